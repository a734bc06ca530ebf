// Stand-in for Fabric Loader: the client entry point of a mod, named in fabric.mod.json.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
