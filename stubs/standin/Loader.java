// The stand-in host's loader: reads fabric.mod.json from the classpath and calls its entrypoints, as Fabric Loader does.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.class_310;
import net.minecraft.class_3218;

public final class Loader {
    private static final Set<String> started = new HashSet<>();

    // Calls the mod's "main" entrypoints, once per game (the JVM), as the game does at start-up.
    public static synchronized void load() {
        run("main");
    }

    // Starts the one client showing the given server world: "client" entrypoints (once), then CLIENT_STARTED.
    public static synchronized class_310 startClient(class_3218 world) {
        load();
        class_310 client = class_310.start(world);
        run("client");
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
        return client;
    }

    private static void run(String kind) {
        if (!started.add(kind)) return;
        try (InputStreamReader in = new InputStreamReader(Loader.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
            for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
                Object entrypoint = Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
                if (entrypoint instanceof ModInitializer main) main.onInitialize();
                else ((ClientModInitializer) entrypoint).onInitializeClient();
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not load the mod's " + kind + " entrypoints", e);
        }
    }
}
