// Stand-in for Minecraft 1.21.1's EntityType (class_1299): only what this mod calls.
package net.minecraft;

public class class_1299<T extends class_1297> {
    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
    }

    /**
     * A type with no factory gives null here, unlike Minecraft's types.
     */
    public T create(class_1937 world) { return factory != null ? factory.create(this, world) : null; }

    public class_1311 getSpawnGroup() { return spawnGroup; }

    public class_4048 getDimensions() { return dimensions; }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
