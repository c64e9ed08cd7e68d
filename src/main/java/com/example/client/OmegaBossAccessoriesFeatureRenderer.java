package com.example.client;

import com.example.entity.OmegaBossEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_630;
import net.minecraft.class_7833;

class OmegaBossAccessoriesFeatureRenderer extends class_3887<OmegaBossEntity, class_572<OmegaBossEntity>> {

    // 64x64 UV texture (Wings, Armor, Horns)
    private static final class_2960 ACCESSORIES_TEXTURE = 
            class_2960.method_60655("modid", "textures/entity/omega_boss_accessories.png");

    // 64x64 Glow UV Texture (For emissive parts)
    private static final class_2960 ACCESSORIES_GLOW_TEXTURE = 
            class_2960.method_60655("modid", "textures/entity/omega_boss_accessories_glow.png");

    private final class_630 headAccessories;
    private final class_630 leftWing;
    private final class_630 rightWing;
    private final class_630 tailSeg1;
    private final class_630 tailSeg2;
    private final class_630 tailSeg3;
    private final class_630 tailBlade;
    private final class_630 leftPauldron;
    private final class_630 rightPauldron;
    private final class_630 crystalShard;

    public OmegaBossAccessoriesFeatureRenderer(class_3883<OmegaBossEntity, class_572<OmegaBossEntity>> context) {
        super(context);
        
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();

        // 1. Head Accessories (Horns & Halo)
        root.method_32117("head_acc", 
            class_5606.method_32108()
                .method_32101(0, 0).method_32097(-4.8f, -9.0f, -2.0f, 2.0f, 4.0f, 3.0f) // Horn Left
                .method_32101(12, 0).method_32097(-5.8f, -13.0f, 0.0f, 2.0f, 5.0f, 2.0f) // Horn segment L2
                .method_32101(22, 0).method_32097(-5.3f, -16.0f, 2.0f, 1.0f, 4.0f, 1.0f) // Horn tip L
                .method_32101(0, 0).method_32097(2.8f, -9.0f, -2.0f, 2.0f, 4.0f, 3.0f) // Horn Right
                .method_32101(12, 0).method_32097(3.8f, -13.0f, 0.0f, 2.0f, 5.0f, 2.0f) // Horn segment R2
                .method_32101(22, 0).method_32097(4.3f, -16.0f, 2.0f, 1.0f, 4.0f, 1.0f) // Horn tip R
                .method_32101(44, 0).method_32097(-1.0f, -11.0f, -4.5f, 2.0f, 4.0f, 1.0f) // Halo segment Center
                .method_32101(44, 0).method_32097(-2.5f, -10.0f, -4.2f, 1.0f, 3.0f, 1.0f) // Halo segment Left
                .method_32101(44, 0).method_32097(1.5f, -10.0f, -4.2f, 1.0f, 3.0f, 1.0f), // Halo segment Right
            class_5603.field_27701);

        // 2. Wings (Left & Right)
        root.method_32117("left_wing",
            class_5606.method_32108()
                .method_32101(0, 12).method_32097(0.0f, -1.5f, -0.5f, 18.0f, 2.5f, 1.5f) // Main Bone
                .method_32101(32, 16).method_32097(16.5f, 0.0f, -0.5f, 1.5f, 5.0f, 1.5f) // Tip Bone
                .method_32101(0, 16).method_32097(1.0f, 0.5f, 0.0f, 17.0f, 14.0f, 0.5f), // Membrane
            class_5603.field_27701);

        root.method_32117("right_wing",
            class_5606.method_32108()
                .method_32101(0, 12).method_32097(-18.0f, -1.5f, -0.5f, 18.0f, 2.5f, 1.5f) // Main Bone
                .method_32101(32, 16).method_32097(-18.0f, 0.0f, -0.5f, 1.5f, 5.0f, 1.5f) // Tip Bone
                .method_32101(0, 16).method_32097(-18.0f, 0.5f, 0.0f, 17.0f, 14.0f, 0.5f), // Membrane
            class_5603.field_27701);

        // 3. Mechanical Tail (Long segments ending in a blade)
        root.method_32117("tail_seg1",
            class_5606.method_32108().method_32101(0, 32).method_32097(-2.5f, 0.0f, -2.0f, 5.0f, 5.5f, 4.0f),
            class_5603.field_27701);

        root.method_32117("tail_seg2",
            class_5606.method_32108().method_32101(18, 32).method_32097(-2.0f, 0.0f, -1.5f, 4.0f, 5.5f, 3.5f),
            class_5603.field_27701);

        root.method_32117("tail_seg3",
            class_5606.method_32108().method_32101(34, 32).method_32097(-1.5f, 0.0f, -1.0f, 3.0f, 5.5f, 2.5f),
            class_5603.field_27701);

        root.method_32117("tail_blade",
            class_5606.method_32108().method_32101(46, 32).method_32097(-0.5f, 0.0f, -1.0f, 1.0f, 7.5f, 5.0f),
            class_5603.field_27701);

        // 4. Armored Shoulder Pauldrons (Left & Right)
        root.method_32117("left_pauldron",
            class_5606.method_32108()
                .method_32101(24, 48).method_32097(-1.0f, -2.0f, -2.5f, 4.5f, 3.0f, 5.0f) // Armor Plate
                .method_32101(24, 48).method_32097(1.0f, -4.0f, -1.0f, 2.0f, 2.5f, 2.0f), // Spike
            class_5603.field_27701);

        root.method_32117("right_pauldron",
            class_5606.method_32108()
                .method_32101(24, 48).method_32097(-3.5f, -2.0f, -2.5f, 4.5f, 3.0f, 5.0f) // Armor Plate
                .method_32101(24, 48).method_32097(-3.0f, -4.0f, -1.0f, 2.0f, 2.5f, 2.0f), // Spike
            class_5603.field_27701);

        // 5. Floating Crystal Shard (Orbiting)
        root.method_32117("crystal_shard",
            class_5606.method_32108().method_32101(0, 48).method_32097(-1.5f, -3.0f, -1.5f, 3.0f, 6.0f, 3.0f),
            class_5603.field_27701);

        class_630 rootPart = root.method_32112(64, 64);
        this.headAccessories = rootPart.method_32086("head_acc");
        this.leftWing = rootPart.method_32086("left_wing");
        this.rightWing = rootPart.method_32086("right_wing");
        this.tailSeg1 = rootPart.method_32086("tail_seg1");
        this.tailSeg2 = rootPart.method_32086("tail_seg2");
        this.tailSeg3 = rootPart.method_32086("tail_seg3");
        this.tailBlade = rootPart.method_32086("tail_blade");
        this.leftPauldron = rootPart.method_32086("left_pauldron");
        this.rightPauldron = rootPart.method_32086("right_pauldron");
        this.crystalShard = rootPart.method_32086("crystal_shard");
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, OmegaBossEntity entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        if (entity.method_5767()) return; // Nothing to draw while invisible

        // 1. Accessories (Base Texture)
        class_4588 baseConsumer = vertexConsumers.getBuffer(class_1921.method_23580(ACCESSORIES_TEXTURE));
        this.renderAccessories(matrices, baseConsumer, light, class_4608.field_21444, entity, tickDelta);

        // 2. Glow Parts (Bright Emissive Texture overlay)
        class_4588 glowConsumer = vertexConsumers.getBuffer(class_1921.method_23026(ACCESSORIES_GLOW_TEXTURE));
        this.renderAccessories(matrices, glowConsumer, 0xF000F0, class_4608.field_21444, entity, tickDelta);
    }

    private void renderAccessories(class_4587 matrices, class_4588 vertices, int light, int overlay, OmegaBossEntity entity, float tickDelta) {
        matrices.method_22903();

        // A. Render Head Accessories (follow the head with clamped yaw/pitch, then restore the head rotation)
        float originalHeadYaw = this.method_17165().field_3398.field_3675;
        float originalHeadPitch = this.method_17165().field_3398.field_3654;
        
        this.method_17165().field_3398.field_3675 = class_3532.method_15363(originalHeadYaw, -0.78f, 0.78f);
        this.method_17165().field_3398.field_3654 = class_3532.method_15363(originalHeadPitch, -0.6f, 0.6f);
        
        this.method_17165().field_3398.method_22703(matrices);
        headAccessories.method_22698(matrices, vertices, light, overlay);
        
        this.method_17165().field_3398.field_3675 = originalHeadYaw;
        this.method_17165().field_3398.field_3654 = originalHeadPitch;
        matrices.method_22909();

        // B. Render Back Wings (attached to the body part, flapping faster and wider in Phase 2)
        float wingSpeed = entity.isPhase2() ? 0.16f : 0.09f;
        float time = (entity.field_6012 + tickDelta) * wingSpeed;
        float flap = (float) Math.sin(time) * (entity.isPhase2() ? 0.4f : 0.25f);

        matrices.method_22903();
        this.method_17165().field_3391.method_22703(matrices);
        matrices.method_22904(0.0, 0.12, 0.14); // Wing pivot on the back
        
        // Draw Left Wing
        matrices.method_22903();
        matrices.method_22904(0.18, 0.05, 0.0); // Move outwards to X=0.18
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-24.0f - flap * 38.0f)); // Backward tilt
        matrices.method_22907(class_7833.field_40718.rotationDegrees(-12.0f - flap * 18.0f)); // Up/Down flap
        matrices.method_22907(class_7833.field_40714.rotationDegrees(8.0f)); // Slight X tilt
        leftWing.method_22698(matrices, vertices, light, overlay);
        matrices.method_22909();

        // Draw Right Wing
        matrices.method_22903();
        matrices.method_22904(-0.18, 0.05, 0.0); // Move outwards to X=-0.18
        matrices.method_22907(class_7833.field_40716.rotationDegrees(24.0f + flap * 38.0f)); // Backward tilt
        matrices.method_22907(class_7833.field_40718.rotationDegrees(12.0f + flap * 18.0f)); // Up/Down flap
        matrices.method_22907(class_7833.field_40714.rotationDegrees(8.0f)); // Slight X tilt
        rightWing.method_22698(matrices, vertices, light, overlay);
        matrices.method_22909();

        // C. Render Pauldron shoulder guards
        matrices.method_22903();
        matrices.method_22904(0.34, -0.06, 0.0); // Left shoulder guard offset
        leftPauldron.method_22698(matrices, vertices, light, overlay);
        matrices.method_22909();

        matrices.method_22903();
        matrices.method_22904(-0.34, -0.06, 0.0); // Right shoulder guard offset
        rightPauldron.method_22698(matrices, vertices, light, overlay);
        matrices.method_22909();

        matrices.method_22909(); // Pop back out of the body transform

        // D. Tail Wagging (each segment is chained onto the previous one with a delayed wave)
        matrices.method_22903();
        this.method_17165().field_3391.method_22703(matrices); // Follow the body part
        matrices.method_22904(0.0, 0.68, -0.02); // Tail root
        
        float tailWave = (entity.field_6012 + tickDelta) * 0.12f;
        // Segment 1: wavy X and Y tilts
        matrices.method_22907(class_7833.field_40714.rotationDegrees(14.0f + (float)Math.sin(tailWave) * 10.0f));
        matrices.method_22907(class_7833.field_40716.rotationDegrees((float)Math.cos(tailWave * 0.7f) * 8.0f));
        tailSeg1.method_22698(matrices, vertices, light, overlay);
        matrices.method_22904(0.0, 0.32, 0.0); // Move to the joint of segment 2

        // Segment 2: sub-delayed wavy tilt
        matrices.method_22907(class_7833.field_40714.rotationDegrees(10.0f + (float)Math.sin(tailWave - 0.4f) * 14.0f));
        matrices.method_22907(class_7833.field_40716.rotationDegrees((float)Math.cos(tailWave * 0.7f - 0.4f) * 12.0f));
        tailSeg2.method_22698(matrices, vertices, light, overlay);
        matrices.method_22904(0.0, 0.32, 0.0); // Move to the joint of segment 3

        // Segment 3: sub-delayed wavy tilt
        matrices.method_22907(class_7833.field_40714.rotationDegrees(10.0f + (float)Math.sin(tailWave - 0.8f) * 18.0f));
        matrices.method_22907(class_7833.field_40716.rotationDegrees((float)Math.cos(tailWave * 0.7f - 0.8f) * 16.0f));
        tailSeg3.method_22698(matrices, vertices, light, overlay);
        matrices.method_22904(0.0, 0.32, 0.0); // Move to the joint of the blade

        // Blade tip: highly delayed swing
        matrices.method_22907(class_7833.field_40714.rotationDegrees(12.0f + (float)Math.sin(tailWave - 1.2f) * 22.0f));
        matrices.method_22907(class_7833.field_40716.rotationDegrees((float)Math.cos(tailWave * 0.7f - 1.2f) * 20.0f));
        tailBlade.method_22698(matrices, vertices, light, overlay);
        matrices.method_22909();

        // E. Orbiting Floating Crystal Shards
        // 4 shards orbiting around the body, bobbing up and down
        for (int i = 0; i < 4; ++i) {
            double orbAngle = (entity.field_6012 + tickDelta) * 0.045 + (i * Math.PI * 0.5);
            double orbDist = 1.35;
            double orbY = Math.sin((entity.field_6012 + tickDelta) * 0.08 + i * 1.5) * 0.28 + 0.55;
            
            matrices.method_22903();
            matrices.method_22904(Math.cos(orbAngle) * orbDist, orbY, Math.sin(orbAngle) * orbDist);
            // Spin the crystal shards
            matrices.method_22907(class_7833.field_40716.rotationDegrees((float)((entity.field_6012 + tickDelta) * 3.5 + i * 90)));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(25.0f));
            matrices.method_22905(0.85f, 1.2f, 0.85f);
            crystalShard.method_22698(matrices, vertices, light, overlay);
            matrices.method_22909();
        }
    }
}
