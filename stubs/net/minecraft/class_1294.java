// Stand-in for Minecraft 1.21.1's StatusEffects (class_1294): only what this mod calls.
package net.minecraft;

public class class_1294 {
    public static final class_6880<class_1291> field_5904 = of("field_5904");
    public static final class_6880<class_1291> field_5907 = of("field_5907");
    public static final class_6880<class_1291> field_5909 = of("field_5909");
    public static final class_6880<class_1291> field_5910 = of("field_5910");
    public static final class_6880<class_1291> field_5924 = of("field_5924");
    public static final class_6880<class_1291> field_18980 = of("field_18980");

    private static class_6880<class_1291> of(String name) {
        // Ids are built from the field names, not from Minecraft's effect ids.
        return new class_6880<>(class_5321.of("minecraft:" + name), new class_1291());
    }
}
