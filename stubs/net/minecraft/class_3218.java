// Stand-in for the game's ServerWorld: its seed.
package net.minecraft;

public class class_3218 {
    public long seed;

    /** getSeed */
    public long method_8412() {
        return seed;
    }
}
