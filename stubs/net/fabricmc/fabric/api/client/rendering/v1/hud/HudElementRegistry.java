// Stand-in for Fabric API: the ordered HUD element list that the game renders each frame.
// It starts with the chat element, which draws nothing here.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class HudElementRegistry {
    public static final List<class_2960> IDS = new ArrayList<>(List.of(VanillaHudElements.CHAT));
    public static final List<HudElement> ELEMENTS = new ArrayList<>(List.of((ctx, tickCounter) -> { }));

    public static void attachElementBefore(class_2960 before, class_2960 id, HudElement element) {
        int i = IDS.indexOf(before);
        IDS.add(i, id);
        ELEMENTS.add(i, element);
    }

    public interface HudElement {
        void render(class_332 ctx, class_9779 tickCounter);
    }
}
