/*
 * Implements IPluginRuntimeProxy with no methods of its own; the constructor only stores the given
 * MainActivity.
 */
package demo;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * The runtime proxy handed to the engine in MainActivity.initEngine. It keeps the activity that
 * hosts the engine.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
    private MainActivity mMainActivity = null;

    public RuntimeProxy(MainActivity mainActivity) {
        mMainActivity = mainActivity;
    }
}
