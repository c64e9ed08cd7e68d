// Stand-in for Minecraft 1.21.1's Blocks (class_2246): only what this mod calls.
package net.minecraft;

public final class class_2246 {
    /**
     * Each block's id is its field name rather than Minecraft's block id.
     */
    public static final class_2248 field_10124 = new class_2248("minecraft:field_10124");
    public static final class_2248 field_10092 = new class_2248("minecraft:field_10092");
    public static final class_2248 field_10171 = new class_2248("minecraft:field_10171");
    public static final class_2248 field_10174 = new class_2248("minecraft:field_10174");
    public static final class_2248 field_10219 = new class_2248("minecraft:field_10219");
    public static final class_2248 field_10225 = new class_2248("minecraft:field_10225");
    public static final class_2248 field_10286 = new class_2248("minecraft:field_10286");
    public static final class_2248 field_10384 = new class_2248("minecraft:field_10384");
    public static final class_2248 field_10462 = new class_2248("minecraft:field_10462");
    public static final class_2248 field_10471 = new class_2248("minecraft:field_10471");
    public static final class_2248 field_10540 = new class_2248("minecraft:field_10540");
    public static final class_2248 field_10566 = new class_2248("minecraft:field_10566");
    public static final class_2248 field_22423 = new class_2248("minecraft:field_22423");
    public static final class_2248 field_27159 = new class_2248("minecraft:field_27159");
    public static final class_2248 field_37572 = new class_2248("minecraft:field_37572");
    public static final class_2248 field_37573 = new class_2248("minecraft:field_37573");
    public static final class_2248 field_37574 = new class_2248("minecraft:field_37574");
}
