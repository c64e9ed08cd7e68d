// Stand-in for Minecraft 1.21.1's EntityAttributes (class_5134): only what this mod calls.
package net.minecraft;

public class class_5134 {
    public static final class_6880<class_1320> field_23716 = of("field_23716", 20);
    public static final class_6880<class_1320> field_23719 = of("field_23719", 0.1);
    public static final class_6880<class_1320> field_23721 = of("field_23721", 1);
    public static final class_6880<class_1320> field_23724 = of("field_23724", 0);
    public static final class_6880<class_1320> field_23718 = of("field_23718", 0);
    public static final class_6880<class_1320> field_47760 = of("field_47760", 1);
    /**
     * Default 16 here; Minecraft's follow range defaults to 32.
     */
    public static final class_6880<class_1320> FOLLOW_RANGE = of("follow_range", 16);

    private static class_6880<class_1320> of(String name, double defaultValue) {
        return new class_6880<>(class_5321.of("minecraft:" + name), new class_1320(defaultValue));
    }
}
