// Stand-in for the game's DebugHud.
package net.minecraft;

public record class_340(boolean shown) {
    public boolean method_53536() {
        return shown;
    }
}
