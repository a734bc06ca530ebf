// Stand-in for the game's PlayerEntity.
package net.minecraft;

public class class_1657 {
    public double x, y = 64, z;
    public float yaw;
    public float health = 20, maxHealth = 20;
    public int armor;
    public final class_1702 hunger = new class_1702();

    /** getBlockPos: the block the player stands in, each coordinate floored. */
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return maxHealth;
    }

    public class_1702 method_7344() {
        return hunger;
    }

    /**
     * Armor is a plain settable field in this stub, unlike the game, which takes it from the
     * player's armor attribute.
     */
    public int method_6096() {
        return armor;
    }
}
