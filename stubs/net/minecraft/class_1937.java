// Stand-in for Minecraft 1.21.1's World (class_1937): only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = class_5321.of("minecraft:overworld");
    public static final class_5321<class_1937> field_25181 = class_5321.of("minecraft:the_end");
    static final int BOTTOM_Y = -64, TOP_Y = 320;
    private static final class_3610 NO_FLUID = new class_3610(true);

    public final boolean field_9236;
    /**
     * Seeded with 0, so every run repeats the same numbers; Minecraft's world random is not fixed.
     */
    public final class_5819 field_9229 = new class_5819(0L);
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    private final class_5321<class_1937> key;
    private final class_8109 damageSources = new class_8109();
    final Storage storage;

    public record Sound(class_3414 sound, class_3419 category, double x, double y, double z, float volume, float pitch) {}

    public record Particle(class_2394 effect, double x, double y, double z, int count,
                           double dx, double dy, double dz, double speed) {}

    static final class Storage {
        final Map<class_2338, class_2680> blocks = new HashMap<>();
        final List<class_1297> entities = new ArrayList<>();
        BiFunction<Integer, Integer, class_6880<class_1959>> biomes = (x, z) -> null;
        class_2338 spawnPos = new class_2338(0, 64, 0);
        long timeOfDay;
    }

    protected class_1937(class_5321<class_1937> key, boolean isClient) {
        this.key = key;
        this.field_9236 = isClient;
        this.storage = new Storage();
    }

    protected class_1937(class_5321<class_1937> key, boolean isClient, class_1937 shown) {
        this.key = key;
        this.field_9236 = isClient;
        this.storage = shown.storage;
    }

    public boolean method_8608() { return field_9236; }

    public class_5321<class_1937> method_27983() { return key; }

    public class_8109 method_48963() { return damageSources; }

    public long method_8532() { return storage.timeOfDay; }

    public class_2338 method_43126() { return storage.spawnPos; }

    public void setSpawnPos(class_2338 pos) { storage.spawnPos = pos; }

    public void setBiomes(BiFunction<Integer, Integer, class_6880<class_1959>> biomes) { storage.biomes = biomes; }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = storage.blocks.get(pos);
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    @Override
    public class_3610 method_8316(class_2338 pos) { return NO_FLUID; }

    /**
     * flags are ignored: no neighbour or client updates happen, as Minecraft's update flags would
     * cause.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (state.method_26215()) storage.blocks.remove(pos);
        else storage.blocks.put(pos, state);
        return old != state;
    }

    /**
     * The heightmap type is ignored and any non-air block counts, whereas Minecraft's heightmap
     * types skip some blocks.
     */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        for (int y = TOP_Y - 1; y >= BOTTOM_Y; y--) {
            if (!method_8320(new class_2338(x, y, z)).method_26215()) return y + 1;
        }
        return BOTTOM_Y;
    }

    /**
     * Each call makes a new object, so nothing set on it is kept; Minecraft returns the loaded
     * chunk.
     */
    public class_2818 method_8497(int chunkX, int chunkZ) { return new class_2818(); }

    /**
     * except is ignored and every call is recorded; Minecraft leaves that player out.
     */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
                             float volume, float pitch) {
        sounds.add(new Sound(sound, category, x, y, z, volume, pitch));
    }

    public List<class_1297> entities() { return new ArrayList<>(storage.entities); }

    public boolean method_8649(class_1297 e) {
        if (storage.entities.contains(e)) return false;
        storage.entities.add(e);
        for (class_1297 other : entities()) {
            if (other == e) continue;
            if (other instanceof class_3222 p) e.method_5837(p);
            if (e instanceof class_3222 q) other.method_5837(q);
        }
        return true;
    }

    public void removeEntity(class_1297 e) {
        if (!storage.entities.remove(e)) return;
        for (class_1297 other : entities()) {
            if (other instanceof class_3222 p) e.method_5742(p);
            if (e instanceof class_3222 q) other.method_5742(q);
        }
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities()) {
            if (type.isInstance(e) && !e.isRemoved() && e.method_5829().intersects(box) && predicate.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    public class_1657 method_18460(class_1297 from, double maxDistance) {
        class_1657 closest = null;
        double best = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (class_1297 e : entities()) {
            if (!(e instanceof class_1657 p) || p == from || p.isRemoved() || p.method_7325()) continue;
            double dx = p.method_23317() - from.method_23317(), dy = p.method_23318() - from.method_23318();
            double dz = p.method_23321() - from.method_23321(), d = dx * dx + dy * dy + dz * dz;
            // Ties and exactly maxDistance are accepted here, and a tie goes to the later player;
            // Minecraft needs strictly closer and keeps the first.
            if (d <= best) {
                best = d;
                closest = p;
            }
        }
        return closest;
    }
}
