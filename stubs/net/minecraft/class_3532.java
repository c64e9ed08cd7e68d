// Stand-in for Minecraft 1.21.1's MathHelper (class_3532): only what this mod calls.
package net.minecraft;

/**
 * method_15349 is exact here, while Minecraft's MathHelper.atan2 approximates through a table.
 */
public final class class_3532 {
    public static double method_15349(double y, double x) { return Math.atan2(y, x); }

    public static float method_15363(float value, float min, float max) { return value < min ? min : Math.min(value, max); }

    public static float method_15393(float degrees) {
        float d = degrees % 360.0f;
        if (d >= 180.0f) d -= 360.0f;
        if (d < -180.0f) d += 360.0f;
        return d;
    }

    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }

    public static float method_17821(float delta, float start, float end) { return start + delta * method_15393(end - start); }
}
