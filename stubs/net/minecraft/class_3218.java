// Stand-in for Minecraft 1.21.1's ServerWorld (class_3218): only what this mod calls.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

/**
 * Only entities are ticked here, whereas Minecraft's ServerWorld.tick also advances time, weather,
 * blocks and chunks.
 */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key, false);
        this.server = server;
    }

    public MinecraftServer method_8503() { return server; }

    public void method_29199(long timeOfDay) { storage.timeOfDay = timeOfDay; }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities()) if (e instanceof class_3222 p) players.add(p);
        return players;
    }

    /**
     * The request is only recorded and count returned, whereas Minecraft sends it to nearby
     * players and returns how many received it.
     */
    public int method_14199(class_2394 effect, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        particles.add(new Particle(effect, x, y, z, count, dx, dy, dz, speed));
        return count;
    }

    public Pair<class_2338, class_6880<class_1959>> method_42108(Predicate<class_6880<class_1959>> predicate,
            class_2338 origin, int radius, int horizontalStep, int verticalStep) {
        Pair<class_2338, class_6880<class_1959>> found = null;
        long best = Long.MAX_VALUE;
        for (int r = 0; r * horizontalStep <= radius && (long) r * r <= best; r++) {
            for (int i = -r; i <= r; i++) {
                for (int j = -r; j <= r; j += Math.abs(i) == r ? 1 : 2 * r) {
                    int x = origin.method_10263() + i * horizontalStep, z = origin.method_10260() + j * horizontalStep;
                    class_6880<class_1959> biome = storage.biomes.apply(x, z);
                    if ((long) i * i + (long) j * j < best && biome != null && predicate.test(biome)) {
                        best = (long) i * i + (long) j * j;
                        found = Pair.of(new class_2338(x, origin.method_10264(), z), biome);
                    }
                }
            }
        }
        return found;
    }

    // The chunk holding the entity is saved and loaded again: the entity is written and taken out of the world, and a new
    // one of its type is made, reads what was written and joins the world.
    @SuppressWarnings("unchecked")
    public <T extends class_1297> T reload(T entity) {
        class_2487 nbt = entity.method_5647(new class_2487());
        removeEntity(entity);
        T loaded = (T) entity.getType().create(this);
        loaded.method_5651(nbt);
        method_8649(loaded);
        return loaded;
    }

    public void tick() {
        for (class_1297 e : entities()) {
            if (!e.isRemoved() && storage.entities.contains(e)) e.method_5773();
        }
        for (class_1297 e : entities()) if (e.isRemoved()) removeEntity(e);
    }
}
