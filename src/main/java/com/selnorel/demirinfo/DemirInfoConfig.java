/*
 * Holds the settings as mutable static fields that the config screen writes and the HUD reads on
 * each frame, each starting at the default written here. It also maps the chosen theme to the ARGB
 * colours used for panel backgrounds and text.
 */
package com.selnorel.demirinfo;

import java.awt.Color;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class DemirInfoConfig {

    @Environment(EnvType.CLIENT)
    public enum Theme    { DEFAULT, DARK, RAINBOW, MINIMAL }
    @Environment(EnvType.CLIENT)
    public enum Position { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

    public static Theme    theme    = Theme.DEFAULT;
    public static Position position = Position.TOP_LEFT;
    /**
     * The config screen cycles this from 0.5 to 2.0 in steps of 0.25, and the HUD skips its matrix
     * transform when it is exactly 1.0.
     */
    public static float    scale    = 1.0f;

    public static boolean showHud        = true;
    public static boolean showCompass    = true;
    public static boolean showCoordinates = true;
    public static boolean showChunk      = true;
    public static boolean showBiome      = true;
    public static boolean showDimension  = true;
    public static boolean showFps        = true;
    public static boolean showSpeed      = true;
    public static boolean showLight      = true;
    public static boolean showSlimeChunk = true;
    public static boolean showWeather    = true;
    public static boolean showGameTime   = true;
    public static boolean showRealTime   = true;
    public static boolean showHealth     = true;
    public static boolean showHunger     = true;
    public static boolean showArmor      = true;
    public static boolean showTarget     = true;

    /**
     * Values are ARGB, so the top byte is alpha: DARK at 0xCC is the most opaque and MINIMAL at
     * 0x44 the faintest, while RAINBOW falls to the default.
     */
    public static int getBackgroundColor() {
        return switch (theme) {
            case DARK    -> 0xCC111111;
            case MINIMAL -> 0x44000000;
            default      -> 0x88000000;
        };
    }

    /**
     * frameCount counts rendered HUD frames. RAINBOW repeats its hue every 100 frames, so frame 250
     * gives hue 0.5. Other themes ignore frameCount.
     */
    public static int getTextColor(long frameCount) {
        if (theme == Theme.RAINBOW) {
            // Color.HSBtoRGB sets the alpha byte to 0xFF, so rainbow text is fully opaque, like
            // the fixed colours below.
            float hue = (frameCount % 100) / 100f;
            return Color.HSBtoRGB(hue, 0.8f, 1f);
        }
        return switch (theme) {
            case DARK    -> 0xFFCCCCCC;
            case MINIMAL -> 0xFFAAAAAA;
            default      -> 0xFFFFFFFF;
        };
    }
}
