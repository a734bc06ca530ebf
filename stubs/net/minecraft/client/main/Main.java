// Stand-in for the game itself: it starts the mods named in fabric.mod.json, puts the player in a
// world and then takes one command a line from standard input (see the README), printing what each
// frame draws.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Enumeration;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_1132;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_4185;
import net.minecraft.class_638;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Main {
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, UTF_8));
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        for (String line; (line = in.readLine()) != null; )
            if (!line.isBlank()) run(line.trim());
    }

    /** Creates the class of each client entry point and initialises it, then enters a world. */
    public static void start() throws Exception {
        Enumeration<URL> mods = Main.class.getClassLoader().getResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            try (var reader = new InputStreamReader(mods.nextElement().openStream(), UTF_8)) {
                var entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                for (JsonElement name : entrypoints.getAsJsonArray("client"))
                    ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance())
                        .onInitializeClient();
            }
        }
        class_310 client = class_310.method_1551();
        client.field_1724 = new class_1657();
        client.field_1687 = new class_638();
        client.server = new class_1132();
    }

    static void run(String line) throws Exception {
        class_310 client = class_310.method_1551();
        String[] words = line.split(" +");
        switch (words[0]) {
            case "key" -> {
                // GLFW's code for a letter key is the letter's upper-case character.
                for (int i = 1; i < words.length; i++)
                    for (class_304 binding : KeyBindingHelper.BINDINGS)
                        if (binding.code == words[i].toUpperCase().charAt(0)) binding.pending++;
                // Each key command runs a single end-of-tick pass, so presses are handled only
                // here, while the game ticks on its own twenty times a second.
                for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners)
                    listener.onEndTick(client);
            }
            case "frame" -> {
                System.out.println("frame");
                var ctx = new class_332();
                // HUD elements get null for the tick counter, where the game passes its
                // RenderTickCounter.
                for (HudElementRegistry.HudElement element : HudElementRegistry.ELEMENTS) element.render(ctx, null);
                // The screen gets mouse (0, 0) and delta 0 instead of the real pointer position
                // and partial tick.
                if (client.field_1755 != null) client.field_1755.method_25394(ctx, 0, 0, 0);
            }
            case "click" -> {
                String label = line.substring(words[0].length()).trim();
                if (client.field_1755 != null)
                    for (class_4185 button : client.field_1755.buttons)
                        if (button.message.getString().replaceAll("§.", "").startsWith(label)) {
                            button.method_25306();
                            break;
                        }
            }
            case "esc" -> {
                if (client.field_1755 != null) client.field_1755.method_25419();
            }
            case "set" -> set(client, words[1], words[2]);
            case "look" -> {
                if (words.length < 5) {
                    client.field_1765 = new class_3965(class_239.class_240.field_1333, null);
                } else {
                    var pos = new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                    client.field_1687.blocks.put(pos, line.split(" +", 5)[4]);
                    client.field_1765 = new class_3965(class_239.class_240.field_1332, pos);
                }
            }
            case "wait" -> Thread.sleep(Long.parseLong(words[1]));
            default -> System.out.println("unknown command: " + line);
        }
    }

    /** Sets the public field at path, from client, player or world, to value parsed by its type. */
    private static void set(class_310 client, String path, String value) throws Exception {
        String[] names = path.split("\\.");
        Object target = switch (names[0]) {
            case "player" -> client.field_1724;
            case "world" -> client.field_1687;
            default -> client;
        };
        for (int i = 1; i < names.length - 1; i++) target = target.getClass().getField(names[i]).get(target);
        Field field = target.getClass().getField(names[names.length - 1]);
        Class<?> type = MethodType.methodType(field.getType()).wrap().returnType();
        field.set(target, value.equals("null") ? null
            : type == String.class ? value : type.getMethod("valueOf", String.class).invoke(null, value));
    }
}
