// Stand-in for Minecraft 1.21.1's Items (class_1802): only what this mod calls (field_8162 is air, field_8255 the shield).
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = new class_1792(new class_1792.class_1793());
    /**
     * Durability is 100 here; Minecraft's shield has 336.
     */
    public static final class_1792 field_8255 = new class_1792(new class_1792.class_1793().maxDamage(100));
    public static final class_1792 field_22020 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_22022 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8301 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8367 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8477 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8613 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8791 = new class_1792(new class_1792.class_1793());
}
