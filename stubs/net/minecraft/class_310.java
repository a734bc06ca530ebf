// Stand-in for the game's MinecraftClient: one instance holding the state the mod reads.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_1657 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public class_239 field_1765;
    /** The single-player world's server; null on a remote server. */
    public class_1132 server;
    public final class_327 field_1772 = new class_327();
    public final class_1041 window = new class_1041();
    public boolean debug;
    public int fps = 60;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** setScreen: opens the screen as the game does, sized to the scaled window. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen == null) return;
        screen.field_22787 = this;
        screen.field_22793 = field_1772;
        screen.field_22789 = window.method_4486();
        screen.field_22790 = window.method_4502();
        screen.buttons.clear();
        screen.method_25426();
    }

    public class_340 method_53526() {
        return new class_340(debug);
    }

    public int method_47599() {
        return fps;
    }

    /** getServer */
    public class_1132 method_1576() {
        return server;
    }

    public class_1041 method_22683() {
        return window;
    }
}
