// Stand-in for Minecraft 1.21.1's ItemStack (class_1799): only what this mod calls.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;
    /**
     * Fixed at creation here; Minecraft's stacks can grow, shrink and be set.
     */
    private final int count;
    private int damage;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public class_1792 getItem() { return item; }

    public int getCount() { return count; }

    public int getMaxDamage() { return item.getMaxDamage(); }

    public boolean method_7960() { return item == class_1802.field_8162 || count <= 0; }

    public boolean method_7963() { return getMaxDamage() > 0; }

    public int method_7919() { return damage; }

    public void method_7974(int damage) { this.damage = Math.max(0, Math.min(damage, getMaxDamage())); }

    public boolean method_31574(class_1792 item) { return this.item == item; }
}
