/*
 * Drives a spinning particle whose shape over its life is fixed by constructor arguments, usually
 * supplied by GenericFactory, which keeps one configuration and builds a new particle on every
 * method_3090 call. Each method_3070 tick first copies current values into their previous-tick
 * fields, then checks age and removes the particle at field_3847. Otherwise it advances field_3839
 * by spinSpeed, moves by the stored velocity and damps it. It then recomputes field_17867 and
 * field_3841 from t = age / field_3847. Each tick ends by reapplying method_18142 with the same
 * spriteProvider.
 */
package com.example.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * Configurable spinning particle. It can optionally spawn small and expand to its target scale,
 * and fades out either linearly or along a sine curve.
 */
public class AttackParticle extends class_4003 {
    private final class_4002 spriteProvider;
    private final float spinSpeed;
    private final float targetScale;
    private final boolean expands;
    private final boolean fadesSinusoidally;
    private final int glowBrightness;

    public AttackParticle(class_638 world, double x, double y, double z,
                          double vx, double vy, double vz,
                          class_4002 spriteProvider,
                          float baseScale, int maxAge, float spinSpeed,
                          boolean expands, boolean fadesSinusoidally, int glowBrightness) {
        super(world, x, y, z, vx, vy, vz);
        this.spriteProvider = spriteProvider;
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;
        this.targetScale = baseScale;
        // An expanding particle starts at 20% of baseScale, the same value the expansion formula
        // in method_3070 gives at t = 0 (baseScale 1.0 starts at 0.2).
        this.field_17867 = expands ? baseScale * 0.2f : baseScale; // start small if expanding
        this.field_3847 = maxAge;
        this.spinSpeed = spinSpeed;
        this.expands = expands;
        this.fadesSinusoidally = fadesSinusoidally;
        // Values up to 255 fall back to full brightness.
        this.glowBrightness = glowBrightness <= 255 ? 0xF000F0 : glowBrightness;
        this.field_3839 = this.field_3840.method_43057() * (float) Math.PI * 2f;
        // Matching field_3857 to field_3839 keeps the starting previous and current values equal.
        this.field_3857 = this.field_3839;
        method_18142(spriteProvider);
    }

    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Override
    public void method_3070() {
        // These copies must come before any update so the previous-tick fields hold last tick's
        // values.
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;
        this.field_3857 = this.field_3839;

        // The check uses the count before the increment, while t below uses the count after it.
        // With field_3847 = 20, a pre-increment count of 19 still updates with t = 20/20 = 1, so
        // the last update reaches the end of either fade.
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
            return;
        }

        this.field_3839 += this.spinSpeed;
        this.method_3069(this.field_3852, this.field_3869, this.field_3850);
        // Damping of 0.94 per tick leaves about 54% of the starting velocity after 10 ticks
        // (0.94^10 ≈ 0.539).
        this.field_3852 *= 0.94;
        this.field_3869 *= 0.94;
        this.field_3850 *= 0.94;

        float t = (float) this.field_3866 / this.field_3847;
        if (this.expands) {
            // Scale grows linearly from 20% to 100% of targetScale; at t = 0.5 it is 0.6 ×
            // targetScale.
            this.field_17867 = this.targetScale * (0.2f + 0.8f * t);
        }
        if (this.fadesSinusoidally) {
            // The sine fade rises from 0 to a peak of 1 at t = 0.5, then falls back to near 0 at t
            // = 1.
            this.field_3841 = (float) Math.sin(t * Math.PI);
        } else {
            // The linear fade starts at 1; at t = 0.25 it is 0.75.
            this.field_3841 = 1.0f - t;
        }
        method_18142(spriteProvider);
    }

    @Override
    public int method_3068(float tint) {
        // Constant brightness regardless of surrounding light.
        return this.glowBrightness;
    }

    /**
     * Holds one fixed set of particle settings, so each distinct configuration needs its own
     * factory instance.
     */
    public static class GenericFactory implements class_707<class_2400> {
        private final class_4002 spriteProvider;
        private final float scale;
        private final int lifetime;
        private final float spin;
        private final boolean expands;
        private final boolean sinusoidal;
        private final int glow;

        public GenericFactory(class_4002 spriteProvider, float scale, int lifetime, float spin,
                              boolean expands, boolean sinusoidal, int glow) {
            this.spriteProvider = spriteProvider;
            this.scale = scale;
            this.lifetime = lifetime;
            this.spin = spin;
            this.expands = expands;
            this.sinusoidal = sinusoidal;
            this.glow = glow;
        }

        public class_703 method_3090(class_2400 parameters, class_638 world,
                                            double x, double y, double z,
                                            double velocityX, double velocityY, double velocityZ) {
            return new AttackParticle(world, x, y, z, velocityX, velocityY, velocityZ,
                    this.spriteProvider, this.scale, this.lifetime, this.spin,
                    this.expands, this.sinusoidal, this.glow);
        }
    }
}
