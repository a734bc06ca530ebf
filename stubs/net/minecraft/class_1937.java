// Stand-in for the game's World: one biome and one light level everywhere, and placed blocks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
    /** A biome id, or null for a biome entry with no key. */
    public String biome = "plains";
    public String dimension = "overworld";
    public int blockLight, skyLight = 15;
    public boolean raining, thundering;
    public long timeOfDay;
    public final Map<class_2338, String> blocks = new HashMap<>();

    public class_6880 method_23753(class_2338 pos) {
        return new class_6880(biome == null ? null : new class_5321(class_2960.method_60655("minecraft", biome)));
    }

    public class_5321 method_27983() {
        return new class_5321(class_2960.method_60655("minecraft", dimension));
    }

    public int method_8314(class_1944 type, class_2338 pos) {
        return type == class_1944.field_9282 ? blockLight : skyLight;
    }

    public boolean method_8546() {
        return thundering;
    }

    public boolean method_8419() {
        return raining;
    }

    public long method_8532() {
        return timeOfDay;
    }

    /** getBlockState: the block placed there, air otherwise. */
    public class_2680 method_8320(class_2338 pos) {
        return new class_2680(blocks.getOrDefault(pos, "Air"));
    }
}
