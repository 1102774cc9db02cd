// Stand-in for the game engine's runtime-proxy interface: nothing on it is called by the project.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
