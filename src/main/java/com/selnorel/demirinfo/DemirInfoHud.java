/*
 * Draws an information panel and an optional compass on the in-game HUD, attached before the
 * vanilla chat element. On each frame, render checks DemirInfoConfig and the client state, then
 * updates a horizontal speed estimate from the previous frame's position and time. buildLines then
 * collects the enabled lines, and renderPanel places, scales and colours them. The static prev
 * fields, speed and frameCount carry state from one frame to the next, and frameCount drives the
 * rainbow colour in both the panel and the compass.
 */
package com.selnorel.demirinfo;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class DemirInfoHud {

    /**
     * A 24-hour clock with seconds, such as 14:05:09.
     */
    private static final DateTimeFormatter TIME_FMT = DateTimeFormatter.ofPattern("HH:mm:ss");

    /**
     * Position, world and wall-clock time of the last drawn frame; a prevTime of 0 means there is
     * no sample yet.
     */
    private static double prevX, prevZ;
    private static class_638 prevWorld;
    private static long   prevTime = 0;
    private static double speed    = 0.0;
    /**
     * Advances only on frames that get past the early returns in render, so the rainbow hue holds
     * still while the HUD is hidden.
     */
    private static long   frameCount = 0;

    public static void register() {
        HudElementRegistry.attachElementBefore(
            VanillaHudElements.CHAT,
            class_2960.method_60655("demirinfo", "hud"),
            DemirInfoHud::render
        );
    }

    private static void render(class_332 ctx, class_9779 tickCounter) {
        if (!DemirInfoConfig.showHud) return;

        class_310 mc = class_310.method_1551();
        // An early return here also leaves speed, the prev fields and frameCount untouched.
        if (mc.field_1724 == null || mc.field_1687 == null) return;
        // Hidden while the debug screen is shown
        if (mc.method_53526().method_53536()) return;

        frameCount++;

        class_1657 player = mc.field_1724;
        class_638 world   = mc.field_1687;
        class_2338 pos    = player.method_24515();

        // Speed
        long now = System.currentTimeMillis();
        // The first sample, and the first in a new world, are skipped. Speed is horizontal only,
        // and a zero dt keeps the last value. For example, 0.5 blocks in 0.1 s gives 5.00 m/s.
        if (prevTime > 0 && world == prevWorld) {
            double dx = player.method_23317() - prevX;
            double dz = player.method_23321() - prevZ;
            double dt = (now - prevTime) / 1000.0;
            if (dt > 0) speed = Math.sqrt(dx * dx + dz * dz) / dt;
        }
        // The baseline is stored on every drawn frame, even one where the speed step was skipped,
        // so the next frame has something to compare with.
        prevX    = player.method_23317();
        prevZ    = player.method_23321();
        prevTime = now;
        // Worlds are compared by reference, so a new world object drops the old baseline and a
        // jump between worlds does not show as a huge speed.
        prevWorld = world;

        List<String> lines = buildLines(mc, player, world, pos);
        renderPanel(ctx, mc, lines);

        // The compass is drawn after the panel, so where the two overlap the compass lies on top.
        if (DemirInfoConfig.showCompass) renderCompass(ctx, mc, player);
    }

    // ── Lines ────────────────────────────────────────────────
    private static List<String> buildLines(class_310 mc, class_1657 player,
                                           class_1937 world, class_2338 pos) {
        List<String> lines = new ArrayList<>();

        if (DemirInfoConfig.showCoordinates)
            lines.add(String.format("§eXYZ: §f%.1f / %.1f / %.1f",
                player.method_23317(), player.method_23318(), player.method_23321()));

        // An arithmetic shift by 4 floors to the chunk index, and & 15 gives the offset inside it,
        // also for negatives: block x = -1 gives chunk -1 with offset 15.
        if (DemirInfoConfig.showChunk)
            lines.add(String.format("§eChunk: §f%d, %d [%d, %d]",
                pos.method_10263() >> 4, pos.method_10260() >> 4, pos.method_10263() & 15, pos.method_10260() & 15));

        // An empty Optional from method_40230 shows as Unknown. Underscores become spaces before
        // capitalize, so a path like dark_forest reads Dark Forest.
        if (DemirInfoConfig.showBiome)
            lines.add("§eBiome: §f" + capitalize(
                world.method_23753(pos).method_40230().map(k -> k.method_29177().method_12832().replace("_", " ")).orElse("Unknown")));

        // Only the path of the identifier is used, so the namespace never appears.
        if (DemirInfoConfig.showDimension)
            lines.add("§eDimension: §f" + capitalize(
                world.method_27983().method_29177().method_12832().replace("_", " ")));

        if (DemirInfoConfig.showFps)
            lines.add("§eFPS: §f" + mc.method_47599());

        if (DemirInfoConfig.showSpeed)
            lines.add(String.format("§eSpeed: §f%.2f m/s", speed));

        if (DemirInfoConfig.showLight)
            lines.add(String.format("§eLight: §fBlock %d / Sky %d",
                world.method_8314(class_1944.field_9282, pos),
                world.method_8314(class_1944.field_9284, pos)));

        // Only the game's own server holds the seed, so on a remote server the answer is unknown.
        if (DemirInfoConfig.showSlimeChunk)
            lines.add("§eSlime Chunk: " + (mc.method_1576() == null ? "§7Unknown"
                : isSlimeChunk(pos, mc.method_1576().method_30002().method_8412()) ? "§aYes" : "§cNo"));

        // method_8546 is tested before method_8419, so when both are true the line shows Thunder.
        if (DemirInfoConfig.showWeather)
            lines.add("§eWeather: " + (
                world.method_8546()     ? "§9Thunder" :
                world.method_8419()     ? "§bRaining" : "§aClear"));

        if (DemirInfoConfig.showGameTime) {
            // Tick 0 maps to 06:00, since hours get 6 added and wrap at 24 and each 1000 ticks is
            // an hour. For t = 18500, hours = (18 + 6) % 24 = 0 and minutes = 500 * 60 / 1000 =
            // 30, giving 00:30.
            long t    = world.method_8532() % 24000;
            lines.add(String.format("§eGame Time: §f%02d:%02d",
                (t / 1000 + 6) % 24, t % 1000 * 60 / 1000));
        }

        if (DemirInfoConfig.showRealTime)
            lines.add("§eReal Time: §f" + LocalTime.now().format(TIME_FMT));

        // The int casts truncate, so 19.5 shows as 19.
        if (DemirInfoConfig.showHealth)
            lines.add(String.format("§eHealth: §c%d§e/§c%d",
                (int) player.method_6032(), (int) player.method_6063()));

        if (DemirInfoConfig.showHunger)
            lines.add("§eHunger: §6" + player.method_7344().method_7586());

        if (DemirInfoConfig.showArmor)
            lines.add("§eArmor: §7" + player.method_6096());

        // The pattern binds bhr only when field_1765 is a class_3965, and instanceof is false for
        // null, so no separate null check is needed.
        if (DemirInfoConfig.showTarget && mc.field_1765 instanceof class_3965 bhr
                && bhr.method_17783() == class_239.class_240.field_1332) {
            class_2338 hitPos   = bhr.method_17777();
            String   blockName = world.method_8320(hitPos).method_26204().method_9518().getString();
            lines.add("§eTarget: §f" + blockName);
        }

        return lines;
    }

    // ── Panel renderer ───────────────────────────────────────
    private static void renderPanel(class_332 ctx, class_310 mc, List<String> lines) {
        // An empty list draws nothing, not even the background.
        if (lines.isEmpty()) return;

        // Sizes scale with the setting and truncate to int: at 0.75, lineH = 7 and pad = 3.
        int lineH = (int) (10 * DemirInfoConfig.scale);
        int pad   = (int) (4  * DemirInfoConfig.scale);
        int maxW  = 0;
        for (String l : lines) {
            // Each line's width is scaled the same way as the text drawn below, and the widest
            // line sets the panel width.
            int w = (int)(mc.field_1772.method_1727(l) * DemirInfoConfig.scale);
            if (w > maxW) maxW = w;
        }
        int panelW = maxW + pad * 2;
        int panelH = lines.size() * lineH + pad * 2;
        int sw = mc.method_22683().method_4486();
        int sh = mc.method_22683().method_4502();

        int x = switch (DemirInfoConfig.position) {
            // Right and bottom placements keep the same 2 px margin from the edge as left and top.
            case TOP_RIGHT, BOTTOM_RIGHT -> sw - panelW - 2;
            default                      -> 2;
        };
        int y = switch (DemirInfoConfig.position) {
            case BOTTOM_LEFT, BOTTOM_RIGHT -> sh - panelH - 2;
            default                        -> 2;
        };

        // The background is filled before any text, so the text lands on top of it.
        ctx.method_25294(x, y, x + panelW, y + panelH, DemirInfoConfig.getBackgroundColor());

        int color = DemirInfoConfig.getTextColor(frameCount);
        for (int i = 0; i < lines.size(); i++) {
            // The exact float compare works because scale only takes quarter steps. At 1.0 each
            // line is drawn in place; otherwise each line is translated to its padded spot and
            // then scaled, so the glyphs grow from that corner.
            if (DemirInfoConfig.scale == 1.0f) {
                ctx.method_51433(mc.field_1772, lines.get(i), x + pad, y + pad + i * lineH, color, true);
            } else {
                var matrices = ctx.method_51448();
                // Pushed and popped once per line, so one line's translate and scale never carry
                // into the next line or into later drawing.
                matrices.pushMatrix();
                matrices.translate(x + pad, y + pad + i * lineH);
                matrices.scale(DemirInfoConfig.scale, DemirInfoConfig.scale);
                ctx.method_51433(mc.field_1772, lines.get(i), 0, 0, color, true);
                matrices.popMatrix();
            }
        }
    }

    // ── Compass renderer ─────────────────────────────────────
    private static void renderCompass(class_332 ctx, class_310 mc, class_1657 player) {
        // Folds yaw into the range 0 to 360, also for negative input: -30 gives ((-30 % 360) +
        // 360) % 360 = 330.
        float yaw = ((player.method_36454() % 360) + 360) % 360;
        // Index 0 matches yaw 0, and each later entry is 45 degrees further on.
        String[] dirs = {"S","SW","W","NW","N","NE","E","SE"};
        // Rounding to the nearest 45 degrees and taking % 8 sends yaw near 360 back to S: 350 / 45
        // = 7.78 rounds to 8, and 8 % 8 = 0.
        String   dir  = dirs[Math.round(yaw / 45f) % 8];
        String text   = "§e[ §f" + dir + " §e| §f" + (int) yaw + "° §e]";

        int sw  = mc.method_22683().method_4486();
        int tw  = mc.field_1772.method_1727(text);
        // Centres the text on the screen width; the background box below reaches 3 px past it on
        // each side and runs from y 2 to 13.
        int cx  = (sw / 2) - (tw / 2);
        ctx.method_25294(cx - 3, 2, cx + tw + 3, 13, DemirInfoConfig.getBackgroundColor());
        ctx.method_51433(mc.field_1772, text, cx, 4, DemirInfoConfig.getTextColor(frameCount), true);
    }

    // ── Helpers ──────────────────────────────────────────────
    private static boolean isSlimeChunk(class_2338 pos, long seed) {
        int cx   = pos.method_10263() >> 4;
        int cz   = pos.method_10260() >> 4;
        // ^ binds more loosely than +, so the XOR with 987234911L applies to the whole sum.
        Random r = new Random(seed + (long)(cx * cx * 4987142) + cx * 5947611
            + cz * cz * 4392871L + cz * 389711 ^ 987234911L);
        // Depends on the world seed and the chunk coordinates. nextInt(10) == 0 marks roughly one
        // chunk in ten.
        return r.nextInt(10) == 0;
    }

    /**
     * Upper-cases the first letter of each space-separated word and keeps the rest as is. Empty
     * pieces from repeated spaces are skipped, so "dark  forest" becomes "Dark Forest". A null or
     * empty input comes back unchanged.
     */
    private static String capitalize(String s) {
        if (s == null || s.isEmpty()) return s;
        StringBuilder sb = new StringBuilder();
        for (String w : s.split(" "))
            if (!w.isEmpty())
                sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1)).append(" ");
        return sb.toString().trim();
    }
}
