// Stand-in for the game's RenderTickCounter, only passed through.
package net.minecraft;

public interface class_9779 {
}
