// Stand-in for Minecraft 1.21.1's Particle (class_703): position, motion, age and look of one particle.
package net.minecraft;

public abstract class class_703 {
    protected double field_3874, field_3854, field_3871;
    protected double field_3858, field_3838, field_3856;
    protected double field_3852, field_3869, field_3850;
    protected int field_3866, field_3847;
    protected float field_3841 = 1.0F;
    protected float field_3839, field_3857;
    protected final class_5819 field_3840 = new class_5819(System.nanoTime());
    private boolean alive = true;

    protected class_703(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        field_3874 = field_3858 = x;
        field_3854 = field_3838 = y;
        field_3871 = field_3856 = z;
        field_3852 = vx;
        field_3869 = vy;
        field_3850 = vz;
    }

    public abstract class_3999 method_18122();

    protected abstract int method_3068(float tint);

    // Default tick: keeps the previous position, ages (dies past maxAge) and moves by its velocity.
    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        // Minecraft's tick also applies gravityStrength (0 by default) and multiplies velocity by
        // 0.98; here velocity never changes.
        if (field_3866++ >= field_3847) method_3085();
        else method_3069(field_3852, field_3869, field_3850);
    }

    /**
     * Moves with no block collision, unlike Minecraft's move.
     */
    public void method_3069(double dx, double dy, double dz) {
        field_3874 += dx;
        field_3854 += dy;
        field_3871 += dz;
    }

    public void method_3085() { alive = false; }

    public boolean isAlive() { return alive; }

    public class_243 getPos() { return new class_243(field_3874, field_3854, field_3871); }

    public class_243 getVelocity() { return new class_243(field_3852, field_3869, field_3850); }

    public int getMaxAge() { return field_3847; }

    public float getAlpha() { return field_3841; }

    public float getAngle() { return field_3839; }
}
