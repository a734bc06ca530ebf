package com.selnorel.demirinfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonParser;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

class DemirInfoTest {
    /**
     * Start of the info panel's fill at default settings, up to its colour: from (2, 2) to (148,
     * 150), so the box is 146 wide and 148 tall.
     */
    static final String PANEL = "fill 2 2 148 150 ";
    /**
     * The compass label at yaw 0 is 10 characters without its formatting codes, which is 60 px, so
     * centring it on 213 (427 / 2) puts it at x 183.
     */
    static final String COMPASS = "text 183 4 FFFFFFFF \"§e[ §fS §e| §f0° §e]\"\n";

    /** Starts the stand-in game in classes of its own, as a new game would, plays the commands and
     *  returns what each frame drew. */
    static List<String> play(String... commands) throws Exception {
        List<URL> path = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
            path.add(new File(entry).toURI().toURL());
        PrintStream console = System.out;
        InputStream keyboard = System.in;
        var out = new ByteArrayOutputStream();
        // The platform loader as parent cannot see class path classes, so this loader defines them
        // all again instead of delegating to the test's copies.
        try (var loader = new URLClassLoader(path.toArray(URL[]::new), ClassLoader.getPlatformClassLoader())) {
            // One command a line; Main reads until the stream ends, so main returns after the last
            // command.
            System.setIn(new ByteArrayInputStream(String.join("\n", commands).getBytes(UTF_8)));
            System.setOut(new PrintStream(out, true, UTF_8));
            // Main is loaded by name through the new loader so that it runs with the fresh
            // classes. The cast passes the empty array as the single argument instead of spreading
            // it as varargs.
            loader.loadClass(Main.class.getName()).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        } finally {
            // Restored in finally, so a failing run does not leave later tests writing into this
            // buffer.
            System.setOut(console);
            System.setIn(keyboard);
        }
        // Splits at each line that is exactly frame, and the limit of -1 keeps an empty last
        // frame. The first piece holds output printed before any frame and is dropped:
        // frame\nA\nframe\n gives ["", "A\n", ""], which becomes the frames ["A\n", ""].
        var frames = List.of(out.toString(UTF_8).split("(?m)^frame\n", -1));
        return frames.subList(1, frames.size());
    }

    static String last(String... commands) throws Exception {
        List<String> frames = play(commands);
        return frames.get(frames.size() - 1);
    }

    @Test
    void loadRegistersKeysHudElementAndTickListener() throws Exception {
        // Runs in the test's own classes, so the static registries read below are the ones this
        // call filled.
        Main.start();
        assertEquals(List.of("key.demirinfo.toggle_hud C", "key.demirinfo.toggle_compass G", "key.demirinfo.open_config H"),
            KeyBindingHelper.BINDINGS.stream().map(k -> k.key + " " + (char) k.code).toList());
        var names = JsonParser.parseReader(new InputStreamReader(
            getClass().getResourceAsStream("/assets/demirinfo/lang/en_us.json"), UTF_8)).getAsJsonObject();
        for (class_304 binding : KeyBindingHelper.BINDINGS) {
            assertEquals(class_304.class_11900.field_62556, binding.category);
            assertEquals(class_3675.class_307.field_1668, binding.type);
            assertFalse(names.get(binding.key).getAsString().isBlank());
        }
        // Attaching before chat inserts at chat's index, so the mod's element comes first.
        assertEquals(List.of(class_2960.method_60655("demirinfo", "hud"), VanillaHudElements.CHAT), HudElementRegistry.IDS);
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
    }

    @Test
    void infoPanelDrawsBoxAndEnabledLines() throws Exception {
        // The first frame sees the player at rest, and the second comes after a move of 8.5 blocks
        // and 50 ms. Speed and wall-clock time vary between runs, so both are replaced by fixed
        // words.
        String frame = last("frame", "set player.x 8.5", "wait 50", "frame")
            .replaceFirst("Speed: §f[1-9][\\d.]+ m/s", "Speed: moving").replaceFirst("§f\\d\\d:\\d\\d:\\d\\d", "now");
        // x 8.5 floors to block 8, which is chunk 0 at offset 8, giving Chunk: 0, 0 [8, 0].
        String[] lines = {"XYZ: §f8.5 / 64.0 / 0.0", "Chunk: §f0, 0 [8, 0]", "Biome: §fPlains", "Dimension: §fOverworld",
            "FPS: §f60", "Speed: moving", "Light: §fBlock 0 / Sky 15", "Slime Chunk: §cNo", "Weather: §aClear",
            "Game Time: §f06:00", "Real Time: now", "Health: §c20§e/§c20", "Hunger: §620", "Armor: §70"};
        StringBuilder expected = new StringBuilder(PANEL + "88000000\n");
        for (int i = 0; i < lines.length; i++)
            expected.append("text 6 ").append(6 + 10 * i).append(" FFFFFFFF \"§e").append(lines[i]).append("\"\n");
        assertTrue(frame.startsWith(expected.toString()), frame);
    }

    @Test
    void compassShowsFacingAndYawCentredAtTop() throws Exception {
        // The compass box is 66 px wide, 3 px on each side of the 60 px label, and is centred on
        // 213 as the label is.
        assertTrue(last("frame").endsWith("fill 180 2 246 13 88000000\n" + COMPASS));
    }

    @Test
    void keyCTogglesPanelAndCompassTogether() throws Exception {
        // One press hides the panel and compass together, so frame 0 is empty. Two presses in one
        // command cancel out, so the last frame matches the one before it.
        List<String> frames = play("key C", "frame", "key C", "frame", "key C C", "frame");
        assertEquals("", frames.get(0));
        assertTrue(frames.get(1).startsWith(PANEL) && frames.get(1).endsWith(COMPASS));
        assertEquals(frames.get(1).replaceAll("Real Time: §f[\\d:]+", ""), frames.get(2).replaceAll("Real Time: §f[\\d:]+", ""));
    }

    @Test
    void keyGTogglesCompassAlone() throws Exception {
        String frame = last("key G", "frame");
        assertTrue(frame.startsWith(PANEL));
        assertFalse(frame.contains("°"));
    }

    @Test
    void keyHOpensConfigOnlyWhenNoScreenIsOpen() throws Exception {
        List<String> frames = play("key H", "frame", "key G", "key H", "frame");
        // The title is centred: its 16 characters are 96 px, so centring on 213 starts it at 165.
        assertTrue(frames.get(0).contains("text 165 12 FFFFFFFF \"DemirInfo Config\""));
        assertTrue(frames.get(1).contains("\"Compass: §aON\""), "a second screen would read the compass as off");
    }

    @Test
    void configScreenClicksChangeValuesAndDoneOrEscapeLeave() throws Exception {
        List<String> frames = play("key H", "click Theme", "click Coordinates", "frame", "click Done", "frame",
            "key H", "esc", "frame");
        assertTrue(frames.get(0).contains("\"Theme: DARK\"") && frames.get(0).contains("\"Coordinates: §cOFF\""));
        // Button boxes are the fills in button grey; fields 1 to 4 of each such line are x1 y1 x2
        // y2.
        List<int[]> buttons = frames.get(0).lines().filter(l -> l.endsWith(" FF404040"))
            .map(l -> Arrays.stream(l.split(" "), 1, 5).mapToInt(Integer::parseInt).toArray()).toList();
        assertEquals(20, buttons.size());
        // Each box must lie inside the window, and every pair must be apart along x or along y; a
        // box is not compared with itself.
        for (int[] a : buttons)
            for (int[] b : buttons)
                assertTrue(a[0] >= 0 && a[2] <= 427 && a[3] <= 240 && (a == b || a[2] <= b[0] || b[2] <= a[0]
                    || a[3] <= b[1] || b[3] <= a[1]), "buttons overlap or leave the 427 x 240 screen");
        // The panel still draws beneath the open screen, in dark colours. With coordinates off it
        // starts at Chunk and loses one 10 px line, so its bottom moves from 150 to 140.
        assertTrue(frames.get(0).startsWith("fill 2 2 148 140 CC111111\ntext 6 6 FFCCCCCC \"§eChunk"), frames.get(0));
        for (String frame : frames.subList(1, 3)) assertFalse(frame.contains("DemirInfo Config"));
        // Coordinates stays off after the screen is reopened, so settings last for the whole run.
        assertFalse(frames.get(2).contains("XYZ"));
    }

    @Test
    void panelLinesFollowTheWorld() throws Exception {
        // x -17 lies in chunk -2 (blocks -32 to -17) at offset 15. look with a block places the
        // block and aims at it, while look alone aims at nothing. The seed, and then a null
        // server, decide the slime chunk line.
        List<String> frames = play("set player.x -17", "set world.biome dark_forest", "set world.timeOfDay 18000",
            "set world.raining true", "set world.thundering true", "look 1 2 3 Stone", "frame",
            "set world.biome null", "set world.timeOfDay 500", "set world.thundering false", "look",
            "set client.server.overworld.seed 1", "frame", "set client.server null", "frame");
        // Game time 18000 must read 00:00, and 500 reads 06:30 below, while 0 read 06:00 earlier.
        for (String line : List.of("Chunk: §f-2, 0 [15, 0]", "Slime Chunk: §aYes", "Biome: §fDark Forest",
                "Game Time: §f00:00", "Weather: §9Thunder", "Target: §fStone"))
            assertTrue(frames.get(0).contains("\"§e" + line + "\""), line);
        for (String line : List.of("Biome: §fUnknown", "Game Time: §f06:30", "Weather: §bRaining", "Slime Chunk: §cNo"))
            assertTrue(frames.get(1).contains("\"§e" + line + "\""), line);
        assertTrue(frames.get(2).contains("\"§eSlime Chunk: §7Unknown\""), "a remote server has no seed");
        assertFalse(frames.get(1).contains("Target"));
    }

    @Test
    void compassWrapsYaw() throws Exception {
        // Yaw -90 must read 270°, one turn added, facing E; 350 reads S, as yaw 0 does.
        List<String> frames = play("set player.yaw -90", "frame", "set player.yaw 350", "frame");
        assertTrue(frames.get(0).contains("\"§e[ §fE §e| §f270° §e]\""));
        assertTrue(frames.get(1).contains("\"§e[ §fS §e| §f350° §e]\""));
    }

    @Test
    void debugScreenHidesEverything() throws Exception {
        assertEquals("", last("set client.debug true", "frame"));
    }

    @Test
    void themesCycleWithTheirColours() throws Exception {
        // Two clicks reach the rainbow theme, which is then drawn twice in a row. The third click
        // gives another theme and the fourth returns to DEFAULT, so the cycle has four themes.
        List<String> frames = play("key H", "click Theme", "click Theme", "frame", "frame", "click Theme", "frame",
            "click Theme", "frame");
        // The second output line is the first panel text, which follows the box fill.
        String rainbow = frames.get(0).split("\n")[1];
        assertTrue(frames.get(0).startsWith(PANEL + "88000000") && !rainbow.contains("FFFFFFFF"), rainbow);
        assertNotEquals(rainbow, frames.get(1).split("\n")[1]);
        assertTrue(frames.get(2).startsWith(PANEL + "44000000\ntext 6 6 FFAAAAAA"));
        assertTrue(frames.get(3).startsWith(PANEL + "88000000\ntext 6 6 FFFFFFFF") && frames.get(3).contains("\"Theme: DEFAULT\""));
    }

    @Test
    void scaleCyclesAndShrinksLinesAndPadding() throws Exception {
        // Three clicks give 1.75, four give 2.0 and five wrap to 0.5; frame 3 is drawn at the
        // sixth step.
        List<String> frames = play("key H", "click Scale", "click Scale", "click Scale", "frame", "click Scale", "frame",
            "click Scale", "frame", "click Scale", "esc", "frame");
        assertTrue(frames.get(0).contains("\"Scale: 1.75\""));
        assertTrue(frames.get(1).contains("\"Scale: 2.0\""));
        assertTrue(frames.get(2).contains("\"Scale: 0.5\""));
        // At that scale the text sits 3 px inside the box instead of 4, and lines are 7 px apart
        // instead of 10.
        assertTrue(frames.get(3).startsWith("fill 2 2 111 106 88000000\ntext 5 5 FFFFFFFF \"§eXYZ: §f0.0 / 64.0 / 0.0\"\n"
            + "text 5 12 FFFFFFFF \"§eChunk"), frames.get(3));
    }

    @Test
    void positionPutsBoxInEachCorner() throws Exception {
        List<String> frames = play("key H", "click Position", "esc", "frame", "key H", "click Position", "esc", "frame",
            "key H", "click Position", "esc", "frame");
        // Right edge: 427 - 2 - 146 = 279. Bottom: 240 - 2 - 148 = 90.
        assertTrue(frames.get(0).startsWith("fill 279 2 425 150 "));
        assertTrue(frames.get(1).startsWith("fill 2 90 148 238 "));
        assertTrue(frames.get(2).startsWith("fill 279 90 425 238 "));
    }
}
