// Stand-in for Minecraft 1.21.1's SpawnEggItem (class_1826): only what this mod calls.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<? extends class_1308> type;
    private final int primaryColor;
    private final int secondaryColor;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1793 settings) {
        super(settings);
        this.type = type;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    public class_1299<? extends class_1308> getEntityType() { return type; }

    public int getColor(int tintIndex) { return tintIndex == 0 ? primaryColor : secondaryColor; }

    // Used on a block: its type's entity is made on top of that block and spawned.
    public class_1297 useOnBlock(class_1937 world, class_2338 pos) {
        class_1297 entity = type.create(world);
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5, 0, 0);
        world.method_8649(entity);
        return entity;
    }
}
