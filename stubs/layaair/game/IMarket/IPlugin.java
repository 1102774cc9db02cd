// Stand-in for the game engine's plug-in interface (the engine is not served by any registry):
// only the members the project calls.
package layaair.game.IMarket;

import android.view.View;

public interface IPlugin {
    void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy);

    void game_plugin_set_option(String key, String value);

    void game_plugin_init(int threadCount);

    View game_plugin_get_view();
}
