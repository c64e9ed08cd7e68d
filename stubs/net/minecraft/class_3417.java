// Stand-in for Minecraft 1.21.1's SoundEvents (class_3417): only what this mod calls; ids made from the field names.
package net.minecraft;

/**
 * None of these events is put in a registry here, unlike Minecraft's SoundEvents, which registers
 * each one.
 */
public final class class_3417 {
    public static final class_3414 field_14550 = of("field_14550");
    public static final class_3414 field_14572 = of("field_14572");
    public static final class_6880<class_3414> field_14622 = entry("field_14622");
    public static final class_3414 field_14649 = of("field_14649");
    public static final class_3414 field_14669 = of("field_14669");
    public static final class_3414 field_14671 = of("field_14671");
    public static final class_3414 field_14700 = of("field_14700");
    public static final class_3414 field_14702 = of("field_14702");
    public static final class_3414 field_14703 = of("field_14703");
    public static final class_3414 field_14706 = of("field_14706");
    public static final class_3414 field_14709 = of("field_14709");
    public static final class_3414 field_14716 = of("field_14716");
    public static final class_3414 field_14773 = of("field_14773");
    public static final class_3414 field_14792 = of("field_14792");
    public static final class_3414 field_14802 = of("field_14802");
    public static final class_3414 field_14833 = of("field_14833");
    public static final class_3414 field_14865 = of("field_14865");
    public static final class_3414 field_14879 = of("field_14879");
    public static final class_3414 field_14891 = of("field_14891");
    public static final class_3414 field_14908 = of("field_14908");
    public static final class_3414 field_14931 = of("field_14931");
    public static final class_3414 field_14981 = of("field_14981");
    public static final class_3414 field_14993 = of("field_14993");
    public static final class_3414 field_15013 = of("field_15013");
    public static final class_3414 field_15016 = of("field_15016");
    public static final class_3414 field_15045 = of("field_15045");
    public static final class_3414 field_15081 = of("field_15081");
    public static final class_3414 field_15115 = of("field_15115");
    public static final class_3414 field_15119 = of("field_15119");
    public static final class_6880<class_3414> field_15152 = entry("field_15152");
    public static final class_3414 field_15195 = of("field_15195");
    public static final class_3414 field_15203 = of("field_15203");
    public static final class_3414 field_15231 = of("field_15231");
    public static final class_3414 field_15233 = of("field_15233");
    public static final class_3414 field_19167 = of("field_19167");
    public static final class_3414 field_21076 = of("field_21076");
    public static final class_3414 field_23115 = of("field_23115");
    public static final class_3414 field_23116 = of("field_23116");
    public static final class_6880<class_3414> field_23117 = entry("field_23117");
    public static final class_3414 field_23118 = of("field_23118");
    public static final class_3414 field_26941 = of("field_26941");
    public static final class_3414 field_26979 = of("field_26979");
    public static final class_3414 field_26980 = of("field_26980");
    public static final class_3414 field_26982 = of("field_26982");
    public static final class_3414 field_27853 = of("field_27853");
    public static final class_3414 field_38075 = of("field_38075");
    public static final class_3414 field_38830 = of("field_38830");
    public static final class_3414 field_38831 = of("field_38831");
    public static final class_3414 field_43154 = of("field_43154");

    private static class_3414 of(String name) { return new class_3414(class_2960.method_60655("minecraft", name)); }

    private static class_6880<class_3414> entry(String name) { return new class_6880<>(class_5321.of("minecraft:" + name), of(name)); }
}
