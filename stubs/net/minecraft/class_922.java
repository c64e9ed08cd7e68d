// Stand-in for Minecraft 1.21.1's LivingEntityRenderer (class_922): transforms, draws the model, then its features.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws with the fixed default overlay and never calls the model's animation or angle setup first,
 * unlike Minecraft, which tints hurt entities and poses the model every frame.
 */
public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M model;
    private final float shadowRadius;
    private final List<class_3887<T, M>> features = new ArrayList<>();

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    protected final boolean method_4046(class_3887<T, M> feature) { return features.add(feature); }

    @Override
    public M method_4038() { return model; }

    public float getShadowRadius() { return shadowRadius; }

    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        float bodyYaw = class_3532.method_17821(tickDelta, entity.field_6220, entity.field_6283);
        float headYaw = class_3532.method_17821(tickDelta, entity.field_6259, entity.field_6241) - bodyYaw;
        float headPitch = class_3532.method_16439(tickDelta, entity.field_6004, entity.method_36455());
        float animationProgress = entity.field_6012 + tickDelta;
        float scale = (float) entity.method_45325(class_5134.field_47760);
        matrices.method_22905(scale, scale, scale);
        method_4058(entity, matrices, animationProgress, bodyYaw, tickDelta, scale);
        // Model space has y down, in pixels from 24 px (1.5 blocks) above the feet.
        matrices.method_22905(-1.0F, -1.0F, 1.0F);
        matrices.method_46416(0.0F, -1.5F, 0.0F);
        boolean visible = !entity.method_5767();
        class_1921 layer = method_24302(entity, visible, false, false);
        if (layer != null) model.render(matrices, vertexConsumers.getBuffer(layer), light, class_4608.field_21444);
        float limbAngle = entity.field_42108.method_48569();
        for (class_3887<T, M> feature : features) {
            // Limb distance is always 0 here, unlike Minecraft, which passes the limb animator's
            // speed.
            feature.method_4199(matrices, vertexConsumers, light, entity, limbAngle, 0.0F, tickDelta, animationProgress, headYaw, headPitch);
        }
        matrices.method_22909();
    }

    // Turns the model to face the body's yaw.
    protected void method_4058(T entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta, float scale) {
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - bodyYaw));
    }

    protected class_1921 method_24302(T entity, boolean showBody, boolean translucent, boolean showOutline) {
        return showBody || translucent ? class_1921.method_23580(method_3931(entity)) : null;
    }
}
