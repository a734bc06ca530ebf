// Stand-in for the game's TextRenderer: 6 px a character, formatting codes (§ and the next) none.
package net.minecraft;

public class class_327 {
    public int method_1727(String s) {
        return 6 * s.replaceAll("§.", "").length();
    }
}
