// Stand-in for Minecraft 1.21.1's ServerBossBar (class_3213): only what this mod calls.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Adding or removing a player sends no packet here, unlike Minecraft's ServerBossBar.
 */
public class class_3213 extends class_1259 {
    private final Set<class_3222> players = new LinkedHashSet<>();

    public class_3213(class_2561 name, class_1260 color, class_1261 style) { super(name, color, style); }

    public void method_14088(class_3222 player) { if (players.add(player)) player.bossBars.add(this); }

    public void method_14089(class_3222 player) { if (players.remove(player)) player.bossBars.remove(this); }

    public Set<class_3222> getPlayers() { return players; }
}
