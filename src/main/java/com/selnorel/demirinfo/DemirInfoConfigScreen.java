/*
 * Builds a settings screen whose buttons take their labels from DemirInfoConfig when laid out and
 * write back on each click. method_25426 adds three cycling buttons, sixteen on/off toggles
 * through addToggle, and a Done button. addToggle shares the toggles counter with method_25426 to
 * pick each toggle's column and row. Done and method_25419 both pass the parent given to the
 * constructor to method_1507.
 */
package com.selnorel.demirinfo;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Buttons stack 22 px apart in a 200-wide column centred on the screen, and the toggles under
 * them sit four to a row, so all fit above Done on a 240-high screen. Every click writes straight
 * into DemirInfoConfig.
 */
@Environment(EnvType.CLIENT)
public class DemirInfoConfigScreen extends class_437 {

    /**
     * May be null, as DemirInfoClient passes it; Done and method_25419 then hand null to
     * method_1507.
     */
    private final class_437 parent;
    /**
     * Number of toggles placed in the current layout pass; toggles % 4 picks the column for the
     * next one.
     */
    private int toggles;

    public DemirInfoConfigScreen(class_437 parent) {
        super(class_2561.method_43470("DemirInfo Config"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int x = this.field_22789 / 2 - 100;
        int y = 30;
        int step = 22;
        // Reset so each layout pass starts its toggles at column 0, whatever an earlier pass left
        // behind.
        toggles = 0;

        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Theme: " + DemirInfoConfig.theme.name()),
            btn -> {
                var vals = DemirInfoConfig.Theme.values();
                // Moves to the next constant by ordinal and wraps: MINIMAL has ordinal 3, and (3 +
                // 1) % 4 = 0 gives DEFAULT.
                DemirInfoConfig.theme = vals[(DemirInfoConfig.theme.ordinal() + 1) % vals.length];
                // The label is rebuilt by hand, because the text given when the button was built
                // does not follow the field.
                btn.method_25355(class_2561.method_43470("Theme: " + DemirInfoConfig.theme.name()));
            }
        ).method_46434(x, y, 200, 20).method_46431());
        y += step;

        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Position: " + DemirInfoConfig.position.name()),
            btn -> {
                var vals = DemirInfoConfig.Position.values();
                // Same wrap as the theme, so BOTTOM_RIGHT goes back to TOP_LEFT.
                DemirInfoConfig.position = vals[(DemirInfoConfig.position.ordinal() + 1) % vals.length];
                btn.method_25355(class_2561.method_43470("Position: " + DemirInfoConfig.position.name()));
            }
        ).method_46434(x, y, 200, 20).method_46431());
        y += step;

        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Scale: " + DemirInfoConfig.scale),
            btn -> {
                // Quarter steps are exact in float, so the walk runs 0.5, 0.75 up to 2.0, and the
                // >= test then sends 2.0, or any larger value, back to 0.5.
                DemirInfoConfig.scale = DemirInfoConfig.scale >= 2.0f ? 0.5f
                    : DemirInfoConfig.scale + 0.25f;
                btn.method_25355(class_2561.method_43470("Scale: " + DemirInfoConfig.scale));
            }
        ).method_46434(x, y, 200, 20).method_46431());
        y += step;

        // Sixteen toggles fill exactly four rows of four, since y only moves down after every
        // fourth one.
        y = addToggle(x, y, "Coordinates",  () -> DemirInfoConfig.showCoordinates,  v -> DemirInfoConfig.showCoordinates = v);
        y = addToggle(x, y, "Biome",        () -> DemirInfoConfig.showBiome,        v -> DemirInfoConfig.showBiome       = v);
        y = addToggle(x, y, "Dimension",    () -> DemirInfoConfig.showDimension,    v -> DemirInfoConfig.showDimension   = v);
        y = addToggle(x, y, "Compass",      () -> DemirInfoConfig.showCompass,      v -> DemirInfoConfig.showCompass     = v);
        y = addToggle(x, y, "Chunk",        () -> DemirInfoConfig.showChunk,        v -> DemirInfoConfig.showChunk       = v);
        y = addToggle(x, y, "FPS",          () -> DemirInfoConfig.showFps,          v -> DemirInfoConfig.showFps         = v);
        y = addToggle(x, y, "Speed",        () -> DemirInfoConfig.showSpeed,        v -> DemirInfoConfig.showSpeed       = v);
        y = addToggle(x, y, "Light Level",  () -> DemirInfoConfig.showLight,        v -> DemirInfoConfig.showLight       = v);
        y = addToggle(x, y, "Slime Chunk",  () -> DemirInfoConfig.showSlimeChunk,   v -> DemirInfoConfig.showSlimeChunk  = v);
        y = addToggle(x, y, "Weather",      () -> DemirInfoConfig.showWeather,      v -> DemirInfoConfig.showWeather     = v);
        y = addToggle(x, y, "Game Time",    () -> DemirInfoConfig.showGameTime,     v -> DemirInfoConfig.showGameTime    = v);
        y = addToggle(x, y, "Real Time",    () -> DemirInfoConfig.showRealTime,     v -> DemirInfoConfig.showRealTime    = v);
        y = addToggle(x, y, "Health",       () -> DemirInfoConfig.showHealth,       v -> DemirInfoConfig.showHealth      = v);
        y = addToggle(x, y, "Hunger",       () -> DemirInfoConfig.showHunger,       v -> DemirInfoConfig.showHunger      = v);
        y = addToggle(x, y, "Armor",        () -> DemirInfoConfig.showArmor,        v -> DemirInfoConfig.showArmor       = v);
        // Each addToggle call returns the y of the next toggle. This last result is dropped because
        // nothing follows.
        addToggle(x, y, "Target Block", () -> DemirInfoConfig.showTarget,          v -> DemirInfoConfig.showTarget      = v);

        // Placed 28 px above the bottom edge rather than after the last toggle, so its place does
        // not depend on how many toggles there are.
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Done"),
            btn -> field_22787.method_1507(parent)
        ).method_46434(this.field_22789 / 2 - 50, this.field_22790 - 28, 100, 20).method_46431());
    }

    /**
     * With x = width / 2 - 100, the columns start at x - 103, x - 1, x + 101 and x + 203, so four
     * 100-wide buttons with 2 px gaps span x - 103 to x + 303, centred on the same middle as the
     * column above. The fourth call raises toggles from 3 to 4, and 4 % 4 == 0 moves y down one
     * row.
     */
    private int addToggle(int x, int y, String label,
                          Supplier<Boolean> getter,
                          Consumer<Boolean>  setter) {
        // The flag is read from getter only once and kept in a one-element array so the click
        // lambda can change it. A change made elsewhere after layout does not reach the label, and
        // the next click writes the inverse of this copy.
        boolean[] val = { getter.get() };
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470(label + ": " + (val[0] ? "§aON" : "§cOFF")),
            btn -> {
                val[0] = !val[0];
                setter.accept(val[0]);
                btn.method_25355(class_2561.method_43470(label + ": " + (val[0] ? "§aON" : "§cOFF")));
            }
        ).method_46434(x - 103 + toggles % 4 * 102, y, 100, 20).method_46431());
        // This must match step in method_25426 so the rows keep the same spacing.
        return ++toggles % 4 == 0 ? y + 22 : y;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Background and title come first and the super call last, so whatever the super call
        // draws lies over them.
        method_25420(ctx, mouseX, mouseY, delta);
        ctx.method_25300(this.field_22793, "DemirInfo Config",
            this.field_22789 / 2, 12, 0xFFFFFFFF);
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // Does the same as the Done button.
        this.field_22787.method_1507(parent);
    }
}
