/*
 * Drives a spinning particle whose scale, lifetime, starting field_3839 and spin rate are drawn
 * from field_3840 in the constructor. Each tick it records previous values, removes itself once
 * its age reaches field_3847, then spins, moves, pulls velocity downward and damps it. field_3841
 * stays at 1 for the first 70% of life and then falls linearly to 0. method_3068 always returns
 * 0xF000F0.
 */
package com.example.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class CosmicShardParticle extends class_4003 {
    private final class_4002 spriteProvider;
    private final float spinSpeed;

    public CosmicShardParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz, class_4002 spriteProvider) {
        super(world, x, y, z, vx, vy, vz);
        this.spriteProvider = spriteProvider;
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;
        // Scale is 0.45 plus 0.3 times a draw from field_3840.
        this.field_17867 = 0.45f + this.field_3840.method_43057() * 0.3f;
        this.field_3847 = 35 + this.field_3840.method_43048(25);
        this.field_3839 = this.field_3840.method_43057() * (float) Math.PI * 2f;
        this.field_3857 = this.field_3839;
        // Subtracting 0.5 centres the draw on zero, so the spin can go either way. A draw of 0.8
        // gives 0.06 per tick; a draw of 0.2 gives -0.06.
        this.spinSpeed = (this.field_3840.method_43057() - 0.5f) * 0.2f;
        method_18142(spriteProvider);
    }

    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Override
    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;
        this.field_3857 = this.field_3839;

        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
            return;
        }

        this.field_3839 += this.spinSpeed;
        this.method_3069(this.field_3852, this.field_3869, this.field_3850);
        // Slight downward pull, then decelerate
        this.field_3869 -= 0.005;
        // The downward pull is added before damping, so it is damped on the same tick.
        this.field_3852 *= 0.94;
        this.field_3869 *= 0.94;
        this.field_3850 *= 0.94;

        float t = (float) this.field_3866 / this.field_3847;
        // The fade is continuous at t = 0.7, where (1 - 0.7) / 0.3 = 1. At t = 0.85 the value is
        // 0.5, and at t = 1 it is 0.
        if (t > 0.7f) {
            this.field_3841 = (1.0f - t) / 0.3f;
        } else {
            this.field_3841 = 1.0f;
        }
        method_18142(spriteProvider);
    }

    @Override
    public int method_3068(float tint) {
        // This is the same fixed value AttackParticle uses when its glow argument is 255 or less.
        return 0xF000F0;
    }

    public static class Factory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public Factory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        public class_703 method_3090(class_2400 parameters, class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            // Only the sprite provider is passed on, since every other setting is drawn from
            // field_3840 per particle.
            return new CosmicShardParticle(world, x, y, z, velocityX, velocityY, velocityZ, spriteProvider);
        }
    }
}
