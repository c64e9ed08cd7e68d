/*
 * Draws the boss as a biped model with one body texture, then adds the eyes and accessories
 * feature renderers in that order. Each frame both legs are hidden before the parent draw. The
 * transform step adds a hover bob, roll and pitch rocking, and a breathing scale on top of the
 * parent's transforms. All of this motion follows the entity's tick count plus the partial tick,
 * so it stays smooth between ticks.
 */
package com.example.client;

import com.example.entity.OmegaBossEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_7833;
import net.minecraft.class_909;

class OmegaBossRenderer extends class_909<OmegaBossEntity, class_572<OmegaBossEntity>> {
    public OmegaBossRenderer(class_5617.class_5618 context) {
        super(context, new class_572(context.method_32167(class_5602.field_27631)), 1.8F);
        this.method_4046(new OmegaBossEyesFeatureRenderer(this));
        this.method_4046(new OmegaBossAccessoriesFeatureRenderer(this));
    }

    @Override
    protected class_1921 method_24302(OmegaBossEntity entity, boolean showBody, boolean translucent, boolean showOutline) {
        // Uses the same texture that method_3931 returns, so the body layer and the texture lookup
        // cannot drift apart.
        return class_1921.method_23580(this.method_3931(entity));
    }

    @Override
    public void method_4054(OmegaBossEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // The boss hovers, so both legs are always hidden
        this.method_4038().field_3397.field_3665 = false; // leftLeg
        this.method_4038().field_3392.field_3665 = false; // rightLeg

        // The legs are flagged hidden before this call, so the parent draw runs with them hidden.
        super.method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    protected void method_4058(OmegaBossEntity entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta, float scale) {
        // The parent's transforms run first, so the offsets below are applied on top of them.
        super.method_4058(entity, matrices, animationProgress, bodyYaw, tickDelta, scale);

        // Smooth floating motion (Sine wave & slow rolling tilts)
        float time = (entity.field_6012 + tickDelta) * 0.08f;
        // time grows by 0.08 per tick, so one full bob takes about 2π/0.08 ≈ 78.5 ticks and hoverY
        // stays between -0.45 and 0.45.
        float hoverY = (float) Math.sin(time) * 0.45f; // Up-and-down bounce
        float tiltZ = (float) Math.sin(time * 0.6f) * 6.0f; // Rocking roll
        float tiltX = (float) Math.cos(time * 0.5f) * 4.0f; // Rocking pitch

        // The extra -0.25 centers the bob below the parent's position, giving an offset between
        // -0.70 and 0.20.
        matrices.method_46416(0.0f, hoverY - 0.25f, 0.0f); // Lifting and lowering gracefully
        matrices.method_22907(class_7833.field_40718.rotationDegrees(tiltZ)); // Slight roll tilt
        matrices.method_22907(class_7833.field_40714.rotationDegrees(tiltX)); // Slight pitch tilt

        // Breathing scale effect
        float breathe = 1.0f + (float) Math.sin(time * 0.6f) * 0.04f;
        // Uses the same sine as the roll, so the model is largest just as the roll tilt reaches
        // its 6-degree peak.
        matrices.method_22905(breathe, breathe, breathe); // Breathe size 0.96f ~ 1.04f
    }

    @Override
    public class_2960 method_3931(OmegaBossEntity entity) {
        return class_2960.method_60655("modid", "textures/entity/omega_boss.png");
    }
}
