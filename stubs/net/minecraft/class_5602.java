// Stand-in for Minecraft 1.21.1's EntityModelLayers (class_5602): only what this mod calls.
package net.minecraft;

public final class class_5602 {
    public static final class_5601 field_27631 = new class_5601(class_2960.method_60655("minecraft", "field_27631"), "main");
}
