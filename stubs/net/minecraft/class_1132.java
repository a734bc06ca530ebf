// Stand-in for the game's IntegratedServer, the server a single-player world runs in.
package net.minecraft;

public class class_1132 {
    public final class_3218 overworld = new class_3218();

    /** getOverworld */
    public class_3218 method_30002() {
        return overworld;
    }
}
