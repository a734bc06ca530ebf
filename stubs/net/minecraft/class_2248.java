// Stand-in for the game's Block.
package net.minecraft;

public record class_2248(String name) {
    public class_2561 method_9518() {
        return class_2561.method_43470(name);
    }
}
