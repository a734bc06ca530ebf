// Stand-in for the game's Screen: it keeps its buttons and draws them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    public final List<class_4185> buttons = new ArrayList<>();
    public class_310 field_22787;
    public class_327 field_22793;
    public int field_22789, field_22790;

    /** The title is the screen's own to draw. */
    protected class_437(class_2561 title) {
    }

    /** init: adds the buttons; the game calls it when the screen opens. */
    protected void method_25426() {
    }

    protected void method_37063(class_4185 button) {
        buttons.add(button);
    }

    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        for (class_4185 button : buttons) button.method_25394(ctx, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    /** close */
    public void method_25419() {
        field_22787.method_1507(null);
    }
}
