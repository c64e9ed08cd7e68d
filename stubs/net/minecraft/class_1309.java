// Stand-in for Minecraft 1.21.1's LivingEntity (class_1309): only what this mod calls.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private class_1309 attacker;
    public int field_6235;
    public float field_6283, field_6220, field_6241, field_6259;
    public final class_8080 field_42108 = new class_8080();

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = FabricDefaultAttributeRegistry.get(type);
        if (defaults != null) defaults.values.forEach((a, v) -> attributes.put(a, new class_1324(v)));
        health = method_6063();
    }

    @Override
    public void method_5773() {
        field_6220 = field_6283;
        field_6259 = field_6241;
        super.method_5773();
        if (field_6235 > 0) field_6235--;
        effects.values().removeIf(e -> !e.tickDown());
        double dx = method_23317() - field_6014, dz = method_23321() - field_5969;
        field_42108.update((float) Math.min(Math.sqrt(dx * dx + dz * dz) * 4, 1));
    }

    @Override
    double scale() { return method_45325(class_5134.field_47760); }

    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }

    public double method_45325(class_6880<class_1320> attribute) {
        class_1324 i = attributes.get(attribute);
        return i != null ? i.getValue() : attribute.comp_349().defaultValue;
    }

    public float method_6032() { return health; }

    public void method_6033(float health) { this.health = Math.max(0, Math.min(health, method_6063())); }

    public float method_6063() { return (float) method_45325(class_5134.field_23716); }

    public boolean method_29504() { return health <= 0; }

    @Override
    public boolean method_5805() { return super.method_5805() && !method_29504(); }

    public class_1309 getAttacker() { return attacker; }

    @Override
    public void method_5652(class_2487 nbt) { nbt.method_10548("Health", health); }

    @Override
    public void method_5749(class_2487 nbt) { method_6033(nbt.method_10583("Health")); }

    /**
     * Any hit within 10 ticks of the last one is refused here, and the raw amount is taken;
     * Minecraft lets a stronger hit through in that window for the difference, and lowers damage
     * by armor and effects.
     */
    public boolean method_5643(class_1282 source, float amount) {
        if (invulnerable || method_29504() || field_6235 > 0) return false;
        method_6033(health - amount);
        field_6235 = 10;
        if (source.getAttacker() instanceof class_1309 a && a != this) attacker = a;
        if (method_29504()) method_6078(source);
        return true;
    }

    public void method_6078(class_1282 source) {
        if (method_37908() instanceof class_3218 world) method_6099(world, source, source.getAttacker() instanceof class_1657);
    }

    protected void method_6099(class_3218 world, class_1282 source, boolean causedByPlayer) {}

    /**
     * A weaker effect is refused here; Minecraft keeps a weaker but longer one hidden, to resume
     * after the stronger one ends.
     */
    public boolean method_6092(class_1293 effect) {
        class_1293 old = effects.get(effect.getEffectType());
        if (old != null && (old.getAmplifier() > effect.getAmplifier()
                || old.getAmplifier() == effect.getAmplifier() && old.getDuration() >= effect.getDuration())) return false;
        effects.put(effect.getEffectType(), effect);
        return true;
    }

    public class_1293 getStatusEffect(class_6880<class_1291> type) { return effects.get(type); }

    public boolean hasStatusEffect(class_6880<class_1291> type) { return effects.containsKey(type); }

    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }

    public class_1799 method_6118(class_1304 slot) {
        class_1799 stack = equipment.get(slot);
        return stack != null ? stack : new class_1799(class_1802.field_8162);
    }

    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.MAIN_HAND ? class_1304.field_6173 : class_1304.field_6171);
    }
}
