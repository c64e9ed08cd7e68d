// Stand-in for Minecraft 1.21.1's MinecraftClient (class_310): only what this mod calls.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
    private static class_310 instance;
    public class_638 field_1687;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private final class_1144 soundManager = new class_1144();
    private final Map<class_2396<?>, class_707<?>> particleFactories = new HashMap<>();
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private final List<class_703> particles = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();

    // Makes the one client: its world shows the given server world, its own player is not in the entity list.
    public static class_310 start(class_3218 shown) {
        class_310 client = new class_310();
        client.field_1687 = new class_638(shown);
        client.field_1724 = new class_746(client.field_1687, "Player");
        instance = client;
        return client;
    }

    public static class_310 method_1551() { return instance; }

    public class_1144 method_1483() { return soundManager; }

    // Queues a task for the client's next frame.
    public void method_18858(Runnable task) { tasks.add(task); }

    // One client tick: the queued tasks run, live particles tick (dead ones are dropped), then END_CLIENT_TICK.
    public void tick() {
        List<Runnable> queued = new ArrayList<>(tasks);
        tasks.clear();
        queued.forEach(Runnable::run);
        for (class_703 particle : new ArrayList<>(particles)) if (particle.isAlive()) particle.method_3070();
        particles.removeIf(particle -> !particle.isAlive());
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    // One frame of the HUD, drawn on a 427x240 scaled window; the DrawContext it recorded is returned.
    public class_332 renderHud() {
        // Fixed size in this stub; Minecraft's scaled size follows the window and GUI scale.
        class_332 hud = new class_332(427, 240);
        HudRenderCallback.EVENT.invoker().onHudRender(hud, new class_9779());
        return hud;
    }

    public List<class_703> getParticles() { return particles; }

    // Makes a particle through the factory registered for the effect's type (null if none) and keeps it.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_703 addParticle(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_2396<?> type = effect.getType();
        ParticleFactoryRegistry.PendingParticleFactory pending = ParticleFactoryRegistry.getInstance().get(type);
        if (pending == null) return null;
        class_707 factory = particleFactories.computeIfAbsent(type, t -> pending.create(getSprites(t)));
        class_703 particle = factory.method_3090(effect, field_1687, x, y, z, vx, vy, vz);
        if (particle != null) particles.add(particle);
        return particle;
    }

    // The sprites of a particle type, from its assets/<ns>/particles/<path>.json {"textures": [...]}.
    public class_4002 getSprites(class_2396<?> type) {
        class_2960 id = class_7923.field_41180.getId(type);
        String file = "assets/" + id.getNamespace() + "/particles/" + id.method_12832() + ".json";
        InputStream in = class_310.class.getClassLoader().getResourceAsStream(file);
        if (in == null) throw new IllegalStateException("Missing particle definition " + file + " for " + id);
        List<class_1058> sprites = new ArrayList<>();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (JsonElement texture : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("textures")) {
                sprites.add(new class_1058(class_2960.of(texture.getAsString())));
            }
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Bad particle definition " + file, e);
        }
        if (sprites.isEmpty()) throw new IllegalStateException("No textures in particle definition " + file);
        return new class_4002(sprites);
    }

    // The renderer of an entity type, built once through its registered factory (null if none).
    @SuppressWarnings("unchecked")
    public <E extends class_1297> class_897<E> getRenderer(class_1299<E> type) {
        if (!renderers.containsKey(type)) {
            class_5617<E> factory = (class_5617<E>) EntityRendererRegistry.get(type);
            renderers.put(type, factory == null ? null : factory.create(new class_5617.class_5618()));
        }
        return (class_897<E>) renderers.get(type);
    }
}
