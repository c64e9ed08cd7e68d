// Stand-in for Minecraft 1.21.1's BillboardParticle (class_3940): a particle drawn as a camera-facing square.
package net.minecraft;

public abstract class class_3940 extends class_703 {
    protected float field_17867;

    protected class_3940(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        super(world, x, y, z, vx, vy, vz);
    }

    public float getScale() { return field_17867; }
}
