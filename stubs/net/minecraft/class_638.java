// Stand-in for the game's ClientWorld.
package net.minecraft;

public class class_638 extends class_1937 {
}
