/*
 * Adds an extra render pass that draws a separate eyes texture over the boss's biped model,
 * handing back one shared render layer.
 */
package com.example.client;

import com.example.entity.OmegaBossEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_4606;
import net.minecraft.class_572;

class OmegaBossEyesFeatureRenderer extends class_4606<OmegaBossEntity, class_572<OmegaBossEntity>> {
    /**
     * Built once when the class loads and returned by every call to method_23193, so frames never
     * rebuild the layer.
     */
    private static final class_1921 EYES_LAYER = class_1921.method_23026(
        class_2960.method_60655("modid", "textures/entity/omega_boss_eyes.png")
    );

    public OmegaBossEyesFeatureRenderer(class_3883<OmegaBossEntity, class_572<OmegaBossEntity>> featureRendererContext) {
        super(featureRendererContext);
    }

    public class_1921 method_23193() {
        return EYES_LAYER;
    }
}
