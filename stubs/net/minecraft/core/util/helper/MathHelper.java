// Stand-in for the game's maths helper.
package net.minecraft.core.util.helper;

public class MathHelper {

    public static float abs(float value) {
        return Math.abs(value);
    }

    public static float sin(float value) {
        return (float) Math.sin(value);
    }
}
