// Stand-in for the game's BlockState, here of a block known by its name.
package net.minecraft;

public record class_2680(String name) {
    public class_2248 method_26204() {
        return new class_2248(name);
    }
}
