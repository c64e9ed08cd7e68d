/*
 * Client-side setup for the boss: it registers the boss renderer and the particle factories, stops
 * the dragon death sounds, and installs a HUD overlay and an end-of-tick handler. Each client
 * tick, the handler looks for the first OmegaBossEntity near the player. While that boss reports a
 * cutscene, the handler moves the player along a scripted camera path. When the cutscene ends, it
 * puts the player back where they started. The tick handler writes the static flags and the death
 * tick counter, and the HUD callback only reads them to pick which overlay to draw. Outside
 * cutscenes, the boss's steps within 32 blocks briefly shake the player's view.
 */
package com.example.client;

import com.example.ExampleMod;
import com.example.client.particle.AttackParticle;
import com.example.client.particle.CosmicShardParticle;
import com.example.client.particle.DragonFireParticle;
import com.example.client.particle.ManaSparkParticle;
import com.example.client.particle.SoulFrostParticle;
import com.example.client.particle.SpellCircleParticle;
import com.example.client.particle.VoidRuneParticle;
import com.example.entity.OmegaBossEntity;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_5498;

/**
 * All state is static and shared between the HUD lambda and the tick lambda, so only one intro
 * cutscene and one death cutscene can be tracked at a time.
 */
public class ExampleModClient implements ClientModInitializer {
	
	/**
	 * True from the first tick the boss reports an intro cutscene until the first tick it stops,
	 * and the HUD draws the title banner while it is set.
	 */
	private static boolean inCutscene = false;
	/**
	 * Set and cleared the same way for the death cutscene, and it gates the verse panel on the
	 * HUD.
	 */
	private static boolean inDeathCutscene = false;
	/**
	 * Copied each tick from the boss's death cutscene counter, so the HUD can pick a stanza and
	 * the camera can compute its height.
	 */
	private static int deathCutsceneTickClient = 0;
	/**
	 * Player position captured when the intro cutscene begins, so the player can be put back
	 * there. It is cleared only when the cutscene flag drops, so the final phase can keep snapping
	 * to it every tick.
	 */
	private static class_243 initialPlayerPos = null;
	/**
	 * Position captured when the death cutscene begins; it anchors the camera direction and height
	 * and is the return point afterwards.
	 */
	private static class_243 deathInitialPlayerPos = null;
	/**
	 * Last orbit position, rewritten on every orbit tick, so the fly-away phase starts exactly
	 * where the orbit left off.
	 */
	private static class_243 orbitExitPos = null;
	
	// Step shake fields
	private static int shakeTicks = 0;
	/**
	 * Scale from 0.2 to 1.0 applied to the random pitch and yaw jitter while shakeTicks counts
	 * down.
	 */
	private static float shakeIntensity = 0.0f;
	/**
	 * Last step index seen, so one step only triggers the shake once even though it stays the same
	 * over several ticks; -1 lets the first step always count.
	 */
	private static int lastStep = -1;

	@Override
	public void onInitializeClient() {
		EntityRendererRegistry.register(ExampleMod.OMEGA_BOSS, OmegaBossRenderer::new);
		ParticleFactoryRegistry.getInstance().register(ExampleMod.VOID_RUNE, VoidRuneParticle.Factory::new);
		ParticleFactoryRegistry.getInstance().register(ExampleMod.DRAGON_FIRE, DragonFireParticle.Factory::new);
		ParticleFactoryRegistry.getInstance().register(ExampleMod.MANA_SPARK, ManaSparkParticle.Factory::new);
		ParticleFactoryRegistry.getInstance().register(ExampleMod.COSMIC_SHARD, CosmicShardParticle.Factory::new);
		ParticleFactoryRegistry.getInstance().register(ExampleMod.SPELL_CIRCLE, SpellCircleParticle.Factory::new);
		ParticleFactoryRegistry.getInstance().register(ExampleMod.SOUL_FROST, SoulFrostParticle.Factory::new);
		
		// Custom FX Registries
		ParticleFactoryRegistry.getInstance().register(ExampleMod.SPAWN_AURA, sp -> new AttackParticle.GenericFactory(sp, 2.2f, 40, 0.02f, true, true, 0x00F000F0));
		// The effects differ only in the numeric and boolean arguments passed to GenericFactory;
		// the last argument, 0x00F000F0, is the same for every one.
		ParticleFactoryRegistry.getInstance().register(ExampleMod.VOID_RIFT, sp -> new AttackParticle.GenericFactory(sp, 1.6f, 25, 0f, false, false, 0x00F000F0));
		ParticleFactoryRegistry.getInstance().register(ExampleMod.MANA_SURGE, sp -> new AttackParticle.GenericFactory(sp, 1.3f, 25, 0.03f, true, true, 0x00F000F0));
		ParticleFactoryRegistry.getInstance().register(ExampleMod.METEOR_SIGIL, sp -> new AttackParticle.GenericFactory(sp, 3.2f, 45, 0.01f, true, false, 0x00F000F0));
		ParticleFactoryRegistry.getInstance().register(ExampleMod.COSMIC_EMBER, sp -> new AttackParticle.GenericFactory(sp, 1.5f, 25, 0.04f, false, false, 0x00F000F0));
		ParticleFactoryRegistry.getInstance().register(ExampleMod.ASTRAL_BLAST, sp -> new AttackParticle.GenericFactory(sp, 2.2f, 20, 0.06f, true, false, 0x00F000F0));
		ParticleFactoryRegistry.getInstance().register(ExampleMod.GLACIAL_FROST, sp -> new AttackParticle.GenericFactory(sp, 2.0f, 30, 0.02f, true, true, 0x00F000F0));
		ParticleFactoryRegistry.getInstance().register(ExampleMod.ICE_SHARD, sp -> new AttackParticle.GenericFactory(sp, 1.5f, 25, 0.1f, false, false, 0x00F000F0));
		ParticleFactoryRegistry.getInstance().register(ExampleMod.ARCANE_LENS, sp -> new AttackParticle.GenericFactory(sp, 2.8f, 25, 0.03f, false, false, 0x00F000F0));
		ParticleFactoryRegistry.getInstance().register(ExampleMod.CHAOS_BEAM, sp -> new AttackParticle.GenericFactory(sp, 1.6f, 15, 0f, false, false, 0x00F000F0));
		ParticleFactoryRegistry.getInstance().register(ExampleMod.RIFT_SHADOW, sp -> new AttackParticle.GenericFactory(sp, 1.6f, 35, 0.01f, true, false, 0x00F000F0));
		ParticleFactoryRegistry.getInstance().register(ExampleMod.WARP_FLASH, sp -> new AttackParticle.GenericFactory(sp, 2.2f, 15, 0.06f, true, false, 0x00F000F0));
		ParticleFactoryRegistry.getInstance().register(ExampleMod.VORTEX_SWIRL, sp -> new AttackParticle.GenericFactory(sp, 1.5f, 30, 0.08f, false, true, 0x00F000F0));
		ParticleFactoryRegistry.getInstance().register(ExampleMod.BLADE_GLINT, sp -> new AttackParticle.GenericFactory(sp, 1.1f, 20, 0.04f, true, true, 0x00F000F0));

		// Stop the dragon death sound (and the matching event sound) as soon as it starts playing
		ClientLifecycleEvents.CLIENT_STARTED.register(client -> {
			// The stop is passed through method_18858 instead of being made inside the listener
			// callback itself.
			client.method_1483().method_4878((sound, soundSet, range) -> {
				if (sound.method_4775().method_12832().contains("ender_dragon.death") || 
					sound.method_4775().equals(class_3417.field_14773.method_14833())) {
					client.method_18858(() -> client.method_1483().method_4870(sound));
				}
			});
		});

		// Cutscene title and death-cutscene verse overlays
		HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
			class_310 client = class_310.method_1551();
			// Both the world and the player must exist; on a title screen or during loading,
			// nothing is drawn.
			if (client.field_1687 == null || client.field_1724 == null) return;

			if (inCutscene) {
				int w = drawContext.method_51421();
				
				class_2561 borderTop = class_2561.method_43470("§9§m━━━━━━━━━━━━━━━━━§r §b◆ §5§m━━━━━━━━━━━━━━━━━");
				class_2561 title = class_2561.method_43470("§b§l✦   §d§lD  R  A  G  O  N  S  '   S  O  U  L   §b§l✦");
				class_2561 subtitle = class_2561.method_43470("§3§o—  THE CORRUPTED RIFTWALKER  —");
				class_2561 borderBot = class_2561.method_43470("§5§m━━━━━━━━━━━━━━━━━§r §b◆ §9§m━━━━━━━━━━━━━━━━━");

				int topW = client.field_1772.method_27525(borderTop);
				int titleW = client.field_1772.method_27525(title);
				int subW = client.field_1772.method_27525(subtitle);
				int botW = client.field_1772.method_27525(borderBot);

				// Each line is centred with (w - width) / 2, so on a 400-wide screen a 180-wide
				// title starts at x 110; the rows sit at y 14, 25, 38 and 49.
				drawContext.method_27535(client.field_1772, borderTop, (w - topW) / 2, 14, 0x00E5FF);
				drawContext.method_27535(client.field_1772, title, (w - titleW) / 2, 25, 0xFFFFFF);
				drawContext.method_27535(client.field_1772, subtitle, (w - subW) / 2, 38, 0xAA00FF);
				drawContext.method_27535(client.field_1772, borderBot, (w - botW) / 2, 49, 0x00E5FF);
			}

			if (inDeathCutscene) {
				int w = drawContext.method_51421();
				int h = drawContext.method_51443();

				class_2561 stanzaTitle;
				class_2561 line1;
				class_2561 line2;

				// The stanza is chosen by the death tick counter: before 65, then 65 to 109, then
				// 110 to 154, and from 155 on the last stanza stays up until the cutscene ends.
				if (deathCutsceneTickClient < 65) {
					stanzaTitle = class_2561.method_43470("§5§l✦  T H E   D R A G O N ' S   L A M E N T  ✦");
					line1 = class_2561.method_43470("§d\"You pierced the void, you slew the skies,");
					line2 = class_2561.method_43470("§7Where solitary monarchs rise...\"");
				} else if (deathCutsceneTickClient < 110) {
					stanzaTitle = class_2561.method_43470("§9§l✦  S T O L E N   R E A L M S  ✦");
					line1 = class_2561.method_43470("§b\"You chained our realm of obsidian spires,");
					line2 = class_2561.method_43470("§3And stole the spark of ancient fires...\"");
				} else if (deathCutsceneTickClient < 155) {
					stanzaTitle = class_2561.method_43470("§c§l✦  V E N G E F U L   G R I E F  ✦");
					line1 = class_2561.method_43470("§f\"A shattered soul, in wrathful grief,");
					line2 = class_2561.method_43470("§dSought in your world its grim relief...\"");
				} else {
					stanzaTitle = class_2561.method_43470("§a§l✦  T H E   S O U L   R E S T S  ✦");
					line1 = class_2561.method_43470("§e\"Now fade the scars... the rift grows still;");
					line2 = class_2561.method_43470("§aThe dragon sleeps upon the hill.\"");
				}

				class_2561 border = class_2561.method_43470("§5§m━━━━━━━━━━━━━━━━━§r §b◆ §9§m━━━━━━━━━━━━━━━━━");
				int titleW = client.field_1772.method_27525(stanzaTitle);
				int l1W = client.field_1772.method_27525(line1);
				int l2W = client.field_1772.method_27525(line2);
				int bW = client.field_1772.method_27525(border);
				// The backdrop is sized to the widest of the four strings, so a long verse line
				// widens the panel for the whole stanza.
				int maxTextW = Math.max(Math.max(titleW, l1W), Math.max(l2W, bW));

				int baseY = h - 72;
				// The panel adds 12 pixels of padding on each side of the widest text and runs
				// from 6 above baseY to 48 below it. With baseY = h - 72, its bottom edge sits 24
				// pixels above the screen bottom, and 0x90000000 is a partly transparent black.
				drawContext.method_25294((w - maxTextW - 24) / 2, baseY - 6, (w + maxTextW + 24) / 2, baseY + 48, 0x90000000);

				drawContext.method_27535(client.field_1772, border, (w - bW) / 2, baseY, 0x00E5FF);
				drawContext.method_27535(client.field_1772, stanzaTitle, (w - titleW) / 2, baseY + 10, 0xFFFFFF);
				drawContext.method_27535(client.field_1772, line1, (w - l1W) / 2, baseY + 22, 0xFFFFFF);
				drawContext.method_27535(client.field_1772, line2, (w - l2W) / 2, baseY + 32, 0xFFFFFF);
				drawContext.method_27535(client.field_1772, border, (w - bW) / 2, baseY + 42, 0x00E5FF);
			}
		});

		// Lock player movement and trigger step shake
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client.field_1687 == null || client.field_1724 == null) return;

			// Searches the area grown by 75.0 around the player; when several bosses match, only
			// the first one in the returned list drives the cutscenes and the shake.
			List<OmegaBossEntity> nearbyBosses = client.field_1687.method_8390(
				OmegaBossEntity.class,
				client.field_1724.method_5829().method_1014(75.0),
				e -> true
			);
			OmegaBossEntity activeBoss = nearbyBosses.isEmpty() ? null : nearbyBosses.get(0);

			if (activeBoss != null && activeBoss.isCutsceneActive()) {
				int cTicks = activeBoss.getCutsceneTicks();

				// The start position and the method_31043 call happen only on the first cutscene
				// tick, so later ticks do not overwrite the return point with a scripted position.
				if (!inCutscene) {
					inCutscene = true;
					initialPlayerPos = client.field_1724.method_19538();
					client.field_1690.method_31043(class_5498.field_26664);
				}

				double bossCenterX = activeBoss.method_23317();
				double bossCenterY = activeBoss.method_23318() + 3.2;
				double bossCenterZ = activeBoss.method_23321();

				// Phase one, ticks 0 to 70, orbits the boss at radius 9. The angle is cTicks *
				// 0.055, so tick 70 ends near 3.85 radians, a bit over half a circle. The height
				// is boss y + 1.5 plus a swing of up to 1.5 either way, so it ranges over 0 to 3
				// blocks above the boss's feet.
				if (cTicks <= 70) {
					double angle = cTicks * 0.055;
					double orbitRadius = 9.0;
					double px = bossCenterX + Math.cos(angle) * orbitRadius;
					double pz = bossCenterZ + Math.sin(angle) * orbitRadius;
					double py = activeBoss.method_23318() + 1.5 + Math.sin(cTicks * 0.04) * 1.5;

					if (client.field_1687 != null) {
						int ground = client.field_1687.method_8624(
							class_2902.class_2903.field_13197,
							(int)Math.floor(px),
							(int)Math.floor(pz)
						);
						// The height is floored at 1.6 above the height method_8624 returns for
						// that column, so the orbit stays above that column height.
						if (py < ground + 1.6) {
							py = ground + 1.6;
						}
					}

					// The same coordinates are written through method_5814 and directly into
					// field_6014, field_6036 and field_5969, and method_18800 is given zeros, so
					// each tick's position is set outright.
					client.field_1724.field_5960 = true;
					client.field_1724.method_5814(px, py, pz);
					client.field_1724.field_6014 = px;
					client.field_1724.field_6036 = py;
					client.field_1724.field_5969 = pz;
					client.field_1724.method_18800(0, 0, 0);

					double dx = bossCenterX - px;
					double dy = bossCenterY - (py + client.field_1724.method_5751());
					double dz = bossCenterZ - pz;
					double hDist = Math.sqrt(dx * dx + dz * dz);
					// atan2(dz, dx) - 90 turns the direction to the boss into a yaw; a boss
					// straight along +X (dz = 0) gives -90. Pitch is the negated elevation angle,
					// so a boss above eye level gives a negative pitch.
					float targetYaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90f;
					float targetPitch = (float) -Math.toDegrees(Math.atan2(dy, hDist));

					client.field_1724.method_36456(targetYaw);
					client.field_1724.field_5982 = targetYaw;
					client.field_1724.method_36457(targetPitch);
					client.field_1724.field_6004 = targetPitch;

					// Stored every orbit tick so that, on tick 71, the flight begins from the
					// tick-70 point.
					orbitExitPos = new class_243(px, py, pz);
				} else if (cTicks <= 125) {
					// Phase two, ticks 71 to 125: flyProg climbs from about 0.018 to 1.0, moving
					// the player up to 26 blocks along +X and 16 up. The Z offset sin(pi *
					// flyProg) * 3 peaks at 3 near tick 97 or 98 and returns to 0 by tick 125.
					double flyProg = (cTicks - 70) / 55.0;
					// If this phase is entered without an orbit tick having run on this client,
					// the current position is used as the start.
					class_243 start = orbitExitPos != null ? orbitExitPos : client.field_1724.method_19538();

					double flyX = start.field_1352 + flyProg * 26.0;
					double flyY = start.field_1351 + flyProg * 16.0;
					double flyZ = start.field_1350 + Math.sin(flyProg * Math.PI) * 3.0;

					if (client.field_1687 != null) {
						int ground = client.field_1687.method_8624(
							class_2902.class_2903.field_13197,
							(int)Math.floor(flyX),
							(int)Math.floor(flyZ)
						);
						if (flyY < ground + 2.0) {
							flyY = ground + 2.0;
						}
					}

					client.field_1724.field_5960 = true;
					client.field_1724.method_5814(flyX, flyY, flyZ);
					client.field_1724.field_6014 = flyX;
					client.field_1724.field_6036 = flyY;
					client.field_1724.field_5969 = flyZ;
					client.field_1724.method_18800(0, 0, 0);

					float targetSunYaw = -90f;
					float targetSunPitch = -12f;

					// Yaw and pitch ease toward -90 and -12 by 12% and 10% of the remaining gap
					// each tick rather than snapping, which gives a gradual pan during the flight.
					float newYaw = class_3532.method_17821(0.12f, client.field_1724.method_36454(), targetSunYaw);
					float newPitch = class_3532.method_16439(0.1f, client.field_1724.method_36455(), targetSunPitch);

					client.field_1724.method_36456(newYaw);
					client.field_1724.field_5982 = newYaw;
					client.field_1724.method_36457(newPitch);
					client.field_1724.field_6004 = newPitch;
				} else {
					// Phase three, after tick 125: every tick puts the player back at the start
					// point, clears field_5960, and turns the view toward the boss. The inCutscene
					// flag stays set until the boss ends the cutscene.
					if (initialPlayerPos != null) {
						client.field_1724.method_5814(initialPlayerPos.field_1352, initialPlayerPos.field_1351, initialPlayerPos.field_1350);
						client.field_1724.field_6014 = initialPlayerPos.field_1352;
						client.field_1724.field_6036 = initialPlayerPos.field_1351;
						client.field_1724.field_5969 = initialPlayerPos.field_1350;
						client.field_1724.method_18800(0, 0, 0);

						client.field_1724.field_5960 = false;

						double dx = bossCenterX - initialPlayerPos.field_1352;
						double dy = bossCenterY - (initialPlayerPos.field_1351 + client.field_1724.method_5751());
						double dz = bossCenterZ - initialPlayerPos.field_1350;
						double hDist = Math.sqrt(dx * dx + dz * dz);
						float snapYaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90f;
						float snapPitch = (float) -Math.toDegrees(Math.atan2(dy, hDist));
						client.field_1724.method_36456(snapYaw);
						client.field_1724.field_5982 = snapYaw;
						client.field_1724.method_36457(snapPitch);
						client.field_1724.field_6004 = snapPitch;
					}
				}
			} else {
				// This runs once, on the first tick after the boss stops reporting the intro
				// cutscene or is no longer found. It restores the start position again and then
				// drops it, so the next cutscene captures a fresh one.
				if (inCutscene) {
					inCutscene = false;
					client.field_1724.field_5960 = false;
					
					if (initialPlayerPos != null) {
						client.field_1724.method_5814(initialPlayerPos.field_1352, initialPlayerPos.field_1351, initialPlayerPos.field_1350);
						client.field_1724.field_6014 = initialPlayerPos.field_1352;
						client.field_1724.field_6036 = initialPlayerPos.field_1351;
						client.field_1724.field_5969 = initialPlayerPos.field_1350;
						client.field_1724.method_18800(0, 0, 0);
						initialPlayerPos = null;
					}
				}
			}

			// This is checked after the intro block, so if the boss reports both cutscenes, the
			// death camera's writes come last and win.
			if (activeBoss != null && activeBoss.isDeathCutsceneActive()) {
				deathCutsceneTickClient = activeBoss.getDeathCutsceneTicks();

				if (!inDeathCutscene) {
					inDeathCutscene = true;
					deathInitialPlayerPos = client.field_1724.method_19538();
					client.field_1690.method_31043(class_5498.field_26664);
				}

				double bossCenterX = activeBoss.method_23317();
				double bossCenterY = activeBoss.method_23318() + 2.5;
				double bossCenterZ = activeBoss.method_23321();

				class_243 origin = deathInitialPlayerPos != null ? deathInitialPlayerPos : client.field_1724.method_19538();
				double dx = origin.field_1352 - bossCenterX;
				double dz = origin.field_1350 - bossCenterZ;
				double currentDist = Math.sqrt(dx * dx + dz * dz);
				// If the player started within 0.01 of the boss's axis, there is no usable
				// direction, so the camera falls back to the +X side at distance 1 to avoid
				// dividing by zero.
				if (currentDist < 0.01) {
					dx = 1.0;
					dz = 0.0;
					currentDist = 1.0;
				}

				// The camera distance is clamped to 9 to 18 blocks: a start 30 blocks away gives
				// 18, and 5 blocks away gives 9. The camera is placed on the same side of the boss
				// as the player started.
				double camDist = Math.max(9.0, Math.min(18.0, currentDist));
				double camX = bossCenterX + (dx / currentDist) * camDist;
				double camZ = bossCenterZ + (dz / currentDist) * camDist;
				// The camera rises 0.015 per tick from the start height, capped at 2 blocks, which
				// it reaches by about tick 134.
				double camY = origin.field_1351 + Math.min(2.0, deathCutsceneTickClient * 0.015);

				if (client.field_1687 != null) {
					int ground = client.field_1687.method_8624(
						class_2902.class_2903.field_13197,
						(int) Math.floor(camX),
						(int) Math.floor(camZ)
					);
					if (camY < ground + 1.6) camY = ground + 1.6;
				}

				client.field_1724.field_5960 = true;
				client.field_1724.method_5814(camX, camY, camZ);
				client.field_1724.field_6014 = camX;
				client.field_1724.field_6036 = camY;
				client.field_1724.field_5969 = camZ;
				client.field_1724.method_18800(0, 0, 0);

				double lookDx = bossCenterX - camX;
				double lookDy = bossCenterY - (camY + client.field_1724.method_5751());
				double lookDz = bossCenterZ - camZ;
				double hDist = Math.sqrt(lookDx * lookDx + lookDz * lookDz);
				float targetYaw = (float) Math.toDegrees(Math.atan2(lookDz, lookDx)) - 90f;
				float targetPitch = (float) -Math.toDegrees(Math.atan2(lookDy, hDist));

				client.field_1724.method_36456(targetYaw);
				client.field_1724.field_5982 = targetYaw;
				client.field_1724.method_36457(targetPitch);
				client.field_1724.field_6004 = targetPitch;
			} else if (inDeathCutscene) {
				inDeathCutscene = false;
				client.field_1724.field_5960 = false;

				if (deathInitialPlayerPos != null) {
					client.field_1724.method_5814(deathInitialPlayerPos.field_1352, deathInitialPlayerPos.field_1351, deathInitialPlayerPos.field_1350);
					client.field_1724.field_6014 = deathInitialPlayerPos.field_1352;
					client.field_1724.field_6036 = deathInitialPlayerPos.field_1351;
					client.field_1724.field_5969 = deathInitialPlayerPos.field_1350;
					client.field_1724.method_18800(0, 0, 0);
					deathInitialPlayerPos = null;
				}
			}

			// ---------------- CINEMATIC CAMERA SHAKE ON EVERY STEP ----------------
			if (activeBoss != null && !inCutscene && !inDeathCutscene) {
				if (activeBoss.field_42108.method_48571()) {
					// The float from method_48569 is scaled by 1.5 and truncated, so each new
					// whole number counts as one step; for example, 2.0 and 2.6 give 3, and 2.7
					// gives 4.
					int currentStep = (int)(activeBoss.field_42108.method_48569() * 1.5f);
					if (currentStep != lastStep) {
						lastStep = currentStep;

						double dist = client.field_1724.method_5739(activeBoss);
						if (dist < 32.0) {
							shakeTicks = 6;
							// Intensity falls linearly with distance: 8 blocks gives 0.75, and 30
							// blocks would give about 0.06 but is raised to the 0.2 floor. Each
							// qualifying step restarts a 6-tick shake.
							shakeIntensity = (float) Math.max(0.2, 1.0 - (dist / 32.0));
						}
					}
				}
			}

			if (shakeTicks > 0) {
				shakeTicks--;
				// Each shaking tick adds fresh random jitter of up to ±0.7 × intensity to pitch
				// and ±0.45 × intensity to yaw. The offsets are never undone, so the view ends
				// slightly moved from where it started.
				float offsetPitch = (float) ((Math.random() - 0.5) * 1.4 * shakeIntensity);
				float offsetYaw = (float) ((Math.random() - 0.5) * 0.9 * shakeIntensity);

				client.field_1724.method_36457(client.field_1724.method_36455() + offsetPitch);
				client.field_1724.method_36456(client.field_1724.method_36454() + offsetYaw);
			}
		});
	}
}
