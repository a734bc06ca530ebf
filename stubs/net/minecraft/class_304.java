// Stand-in for the game's KeyBinding: a press of its key leaves one pending press.
package net.minecraft;

public class class_304 {
    public final String key;
    public final class_3675.class_307 type;
    public final int code;
    public final class_11900 category;
    public int pending;

    public class_304(String key, class_3675.class_307 type, int code, class_11900 category) {
        this.key = key;
        this.type = type;
        this.code = code;
        this.category = category;
    }

    /** wasPressed: true once for each pending press. */
    public boolean method_1436() {
        if (pending == 0) return false;
        pending--;
        return true;
    }

    /** KeyBinding.Category */
    public enum class_11900 { field_62556 }
}
