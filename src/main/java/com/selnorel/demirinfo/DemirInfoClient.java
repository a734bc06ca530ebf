/*
 * Registers three key bindings on C, G and H, attaches the HUD renderer through
 * DemirInfoHud.register, and polls the bindings at the end of every client tick. The first two
 * flip showHud and showCompass in DemirInfoConfig, which the HUD reads on its next frame, and the
 * third opens DemirInfoConfigScreen with a null parent.
 */
package com.selnorel.demirinfo;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class DemirInfoClient implements ClientModInitializer {

    /**
     * Kept in static fields so the tick callback registered below can poll the same instances.
     */
    static class_304 toggleHud;
    static class_304 toggleCompass;
    static class_304 openConfig;

    @Override
    public void onInitializeClient() {
        var misc = class_304.class_11900.field_62556;
        toggleHud      = KeyBindingHelper.registerKeyBinding(
            new class_304("key.demirinfo.toggle_hud",     class_3675.class_307.field_1668, GLFW.GLFW_KEY_C, misc));
        toggleCompass  = KeyBindingHelper.registerKeyBinding(
            new class_304("key.demirinfo.toggle_compass", class_3675.class_307.field_1668, GLFW.GLFW_KEY_G, misc));
        openConfig     = KeyBindingHelper.registerKeyBinding(
            new class_304("key.demirinfo.open_config",    class_3675.class_307.field_1668, GLFW.GLFW_KEY_H, misc));

        DemirInfoHud.register();

        // Each binding is polled in a loop until method_1436 returns false, so each true result
        // flips the flag once and an even number of them in one tick leaves it unchanged.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (toggleHud.method_1436())     DemirInfoConfig.showHud     = !DemirInfoConfig.showHud;
            while (toggleCompass.method_1436()) DemirInfoConfig.showCompass = !DemirInfoConfig.showCompass;
            while (openConfig.method_1436()) {
                // A new screen is opened only while field_1755 is null; presses made while it is
                // set are still drained by the loop but do nothing.
                if (client.field_1755 == null)
                    client.method_1507(new DemirInfoConfigScreen(null));
            }
        });
    }
}
