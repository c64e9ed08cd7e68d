// Stand-in for Minecraft 1.21.1's Entity (class_1297): only what this mod calls.
package net.minecraft;

import java.util.Set;
import java.util.UUID;

public abstract class class_1297 {
    private final class_1299<?> type;
    private class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean onGround, removed, invisible, glowing, silent, noGravity, customNameVisible;
    boolean invulnerable;
    private class_2561 customName;
    public double field_6014, field_6036, field_5969;
    public float field_5982, field_6004, field_6017;
    public int field_6012;
    public boolean field_5960, field_6037;
    protected final class_5819 field_5974;
    protected final class_2945 field_6011;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_5974 = new class_5819(world.field_9229.method_43048(Integer.MAX_VALUE));
        class_2945.class_9222 builder = new class_2945.class_9222();
        method_5693(builder);
        this.field_6011 = builder.build();
    }

    protected void method_5693(class_2945.class_9222 builder) {}

    /**
     * Moves the entity here with gravity of 0.08 and a ground check only through the block column
     * under its next x and z, with no side collisions; Minecraft's base entity tick moves nothing
     * and leaves movement and collision to each subclass.
     */
    public void method_5773() {
        field_6012++;
        field_6014 = x; field_6036 = y; field_5969 = z;
        field_5982 = yaw; field_6004 = pitch;
        double vx = velocity.field_1352, vy = velocity.field_1351, vz = velocity.field_1350;
        if (!noGravity && !field_5960) vy -= 0.08;
        double ny = y + vy;
        onGround = false;
        if (!field_5960 && vy <= 0) {
            int bx = (int) Math.floor(x + vx), bz = (int) Math.floor(z + vz);
            for (int by = (int) Math.floor(y); by >= (int) Math.floor(ny); by--) {
                if (!world.method_8320(new class_2338(bx, by, bz)).method_26215()) {
                    ny = by + 1;
                    vy = 0;
                    onGround = true;
                    break;
                }
            }
        }
        if (onGround) field_6017 = 0;
        else if (ny < y) field_6017 += (float) (y - ny);
        x += vx; y = ny; z += vz;
        double h = onGround ? 0.6 * 0.91 : 0.91;
        velocity = new class_243(vx * h, vy * 0.98, vz * h);
    }

    public class_1937 method_37908() { return world; }

    public void setWorld(class_1937 world) { this.world = world; }

    public class_1299<?> getType() { return type; }

    public UUID method_5667() { return uuid; }

    public void method_31472() { removed = true; }

    public boolean isRemoved() { return removed; }

    public boolean method_5805() { return !removed; }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public class_243 method_19538() { return new class_243(x, y, z); }

    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }

    public boolean method_24828() { return onGround; }

    double scale() { return 1; }

    public class_238 method_5829() {
        double w = type.getDimensions().width() * scale() / 2, h = type.getDimensions().height() * scale();
        return new class_238(x - w, y, z - w, x + w, y + h, z + w);
    }

    public float method_5751() { return (float) (0.85 * type.getDimensions().height() * scale()); }

    public double method_23320() { return y + method_5751(); }

    public class_243 method_33571() { return new class_243(x, method_23320(), z); }

    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public void method_5859(double x, double y, double z) { method_5808(x, y, z, yaw, pitch); }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        field_6014 = x; field_6036 = y; field_5969 = z;
        this.yaw = field_5982 = yaw;
        this.pitch = field_6004 = pitch;
    }

    public boolean method_48105(class_3218 target, double x, double y, double z, Set<?> flags, float yaw, float pitch) {
        method_5808(x, y, z, yaw, pitch);
        // The same object moves to the other world here; Minecraft makes a copy in the target
        // world and removes this one.
        if (world != target) {
            world.removeEntity(this);
            world = target;
            target.method_8649(this);
        }
        return true;
    }

    public float method_36454() { return yaw; }

    public float method_36455() { return pitch; }

    public void method_36456(float yaw) { this.yaw = yaw; }

    public void method_36457(float pitch) { this.pitch = pitch; }

    public class_243 method_5720() {
        double p = Math.toRadians(pitch), w = Math.toRadians(yaw);
        return new class_243(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public class_243 method_18798() { return velocity; }

    public void method_18799(class_243 v) { velocity = v; }

    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }

    public void method_5762(double x, double y, double z) { velocity = velocity.method_1031(x, y, z); }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 e) { return method_5649(e.x, e.y, e.z); }

    public float method_5739(class_1297 e) { return (float) Math.sqrt(method_5858(e)); }

    public void method_5648(boolean v) { invisible = v; }

    public boolean method_5767() { return invisible; }

    public void method_5834(boolean v) { glowing = v; }

    public boolean isGlowing() { return glowing; }

    public void method_5803(boolean v) { silent = v; }

    public boolean isSilent() { return silent; }

    public void method_5684(boolean v) { invulnerable = v; }

    public boolean isInvulnerable() { return invulnerable; }

    public void method_5875(boolean v) { noGravity = v; }

    public boolean hasNoGravity() { return noGravity; }

    public void method_5665(class_2561 name) { customName = name; }

    public class_2561 getCustomName() { return customName; }

    public void method_5880(boolean v) { customNameVisible = v; }

    public boolean isCustomNameVisible() { return customNameVisible; }

    public class_8109 method_48923() { return world.method_48963(); }

    public class_1542 method_5706(class_1935 item) { return dropStack(new class_1799(item)); }

    class_1542 dropStack(class_1799 stack) {
        class_1542 e = new class_1542(world, x, y, z, stack);
        world.method_8649(e);
        return e;
    }

    // What the game writes when it saves the entity: its place and facing, then the entity's own data.
    public class_2487 method_5647(class_2487 nbt) {
        // Place and facing go under separate X, Y, Z, Yaw and Pitch keys here; Minecraft saves
        // them as Pos and Rotation lists, with motion, UUID and other fields.
        nbt.method_10549("X", x);
        nbt.method_10549("Y", y);
        nbt.method_10549("Z", z);
        nbt.method_10548("Yaw", yaw);
        nbt.method_10548("Pitch", pitch);
        method_5652(nbt);
        return nbt;
    }

    // What the game does with a saved entity when it loads it again.
    public void method_5651(class_2487 nbt) {
        method_5808(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"), nbt.method_10583("Yaw"), nbt.method_10583("Pitch"));
        method_5749(nbt);
    }

    protected void method_5652(class_2487 nbt) {}

    protected void method_5749(class_2487 nbt) {}

    public void method_5837(class_3222 player) {}

    public void method_5742(class_3222 player) {}
}
