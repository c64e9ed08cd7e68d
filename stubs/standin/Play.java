// The stand-in host's example session: a player leaves the End and the game runs (server tick, client tick, HUD frame).
package standin;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2596;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_6880;
import net.minecraft.server.MinecraftServer;

public final class Play {
    public static void main(String[] args) {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 600;
        MinecraftServer server = new MinecraftServer();
        Loader.load();
        class_3218 overworld = server.method_30002();
        class_3218 end = server.method_3847(class_1937.field_25181);

        // Plains from x = 300 on, a grass floor at y = 63 there
        class_6880<class_1959> plains = new class_6880<>(class_1972.field_9451, new class_1959());
        overworld.setBiomes((x, z) -> x >= 300 ? plains : null);
        for (int x = 280; x <= 360; x++)
            for (int z = -40; z <= 40; z++) overworld.method_8652(new class_2338(x, 63, z), class_2246.field_10219.method_9564(), 3);

        class_3222 player = new class_3222(server, end, "Player");
        player.setSpawnPoint(class_1937.field_25179, new class_2338(10, 70, -10), 90f);
        server.addPlayer(player);
        class_310 client = Loader.startClient(overworld);

        server.tick();
        System.out.println("[host] the player leaves the End");
        player.method_48105(overworld, 0.5, 64, 0.5, Set.of(), 0f, 0f);

        int packetsSeen = 0, linesSeen = 0;
        String lastHud = "";
        for (int tick = 1; tick <= ticks; tick++) {
            server.tick();
            if (tick == 1) client.field_1724.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
            client.tick();
            class_332 hud = client.renderHud();

            List<class_2596> packets = player.field_13987.packets;
            for (; packetsSeen < packets.size(); packetsSeen++) {
                class_2596 packet = packets.get(packetsSeen);
                if (packet instanceof class_5904 title) System.out.println("[" + tick + "] title: " + title.text.getString());
                if (packet instanceof class_5903 subtitle) System.out.println("[" + tick + "] subtitle: " + subtitle.text.getString());
            }
            for (; linesSeen < player.actionBar.size(); linesSeen++) {
                System.out.println("[" + tick + "] action bar: " + player.actionBar.get(linesSeen).getString());
            }
            String text = hud.texts.stream().map(t -> t.text().getString()).collect(Collectors.joining("\n  "));
            if (!text.equals(lastHud)) {
                System.out.println("[" + tick + "] HUD:" + (text.isEmpty() ? " (none)" : "\n  " + text));
                lastHud = text;
            }
        }
    }
}
