// Stand-in for the game's DrawContext, the renderer: it prints each draw as one line,
// "fill x1 y1 x2 y2 AARRGGBB" or "text x y AARRGGBB "string"", each point passed through the
// matrix stack.
package net.minecraft;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        System.out.printf("fill %s %s %08X%n", at(x1, y1), at(x2, y2), argb);
    }

    /** drawText: as in the game, text whose alpha is 0 is not drawn. */
    public void method_51433(class_327 renderer, String text, int x, int y, int argb, boolean shadow) {
        if (argb >>> 24 != 0) System.out.printf("text %s %08X \"%s\"%n", at(x, y), argb, text);
    }

    public void method_25300(class_327 renderer, String text, int centreX, int y, int argb) {
        method_51433(renderer, text, centreX - renderer.method_1727(text) / 2, y, argb, true);
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    private String at(int x, int y) {
        Vector2f p = matrices.transformPosition(x, y, new Vector2f());
        return Math.round(p.x) + " " + Math.round(p.y);
    }
}
