// Stand-in for the game's Window: its scaled size.
package net.minecraft;

public class class_1041 {
    public int width = 427;
    public int height = 240;

    public int method_4486() {
        return width;
    }

    public int method_4502() {
        return height;
    }
}
