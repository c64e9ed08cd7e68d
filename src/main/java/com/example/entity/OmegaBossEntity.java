package com.example.entity;

import com.example.ExampleMod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1366;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1531;
import net.minecraft.class_1540;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2379;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;

import org.joml.Vector3f;

/**
 * A hostile mob whose fight logic all runs in the tick override on the server. The three tracked
 * values below are the only fight state kept in the entity's data tracker, so the public getters
 * read them from there rather than from the plain fields.
 */
public class OmegaBossEntity extends class_1588 {
    /**
     * Mirrors ticksSinceSpawn during the arrival and is pinned at 140 afterwards. isCutsceneActive
     * treats only 1 to 139 as active, so the default 0 and the final 140 both read as "not in the
     * arrival".
     */
    private static final class_2940<Integer> CUTSCENE_TICKS = class_2945.method_12791(OmegaBossEntity.class, class_2943.field_13327);
    /**
     * Becomes true only at tick 55 of the half-health meteor, or when a saved fight is loaded. It
     * is separate from phase2Triggered, which flips the moment health crosses half; the ticks
     * between the two are the transition.
     */
    private static final class_2940<Boolean> PHASE_2_ACTIVE = class_2945.method_12791(OmegaBossEntity.class, class_2943.field_13323);
    /**
     * Tracker copy of deathCutsceneTicks, rewritten on every step of the death sequence so that
     * isDeathCutsceneActive (1 to 200) gives the same answer as the private counter.
     */
    private static final class_2940<Integer> DEATH_CUTSCENE_TICKS = class_2945.method_12791(OmegaBossEntity.class, class_2943.field_13327);

    /**
     * Created once in the constructor. Its progress is set from health over max health at the end
     * of a normal tick and inside the transition branch. Players are added and removed by the
     * tracking hooks near the end of the class.
     */
    private final class_3213 bossBar;

    /**
     * Counts every tick on both sides, before anything else in tick runs. It drives the arrival
     * (up to 140) and the 10-, 3- and 2-tick cadences of the ambient effects, and it is saved so
     * that a reloaded mob past 140 skips the arrival.
     */
    private int ticksSinceSpawn = 0;
    /**
     * Index 0 to 4 of the phase-one attack in the switch at the end of tick. It advances by one,
     * wrapping after 4, each time phaseTick passes 240.
     */
    private int attackPhase = 0;
    /**
     * Shared clock for whichever attack or transition is running. It is reset to 0 on each
     * phase-one rotation, at the start and end of the transition, and in finishPhase2Attack,
     * because every attack method times its events from 0.
     */
    private int phaseTick = 0;
    /**
     * One-shot latch so the half-health transition starts once. A load restores it from the saved
     * "Phase2" value, which is written from the tracked flag rather than from this field.
     */
    private boolean phase2Triggered = false;
    /**
     * While true, tick hands each server tick to executeHalfHealthMeteor and returns, and the
     * melee and targeting goals refuse to run. It is cleared at tick 195 of the transition and is
     * not written to NBT.
     */
    private boolean executingHalfHealthMeteor = false;
    /**
     * -1 means "not captured yet". The first server tick stores the world's current time here, and
     * the death sequence or onDeath writes it back into the world. It is saved, so a reload keeps
     * the pre-fight time rather than capturing the darkened fight time.
     */
    private long preFightTimeOfDay = -1;
    /**
     * 0 means the death sequence has not begun. startDeathCutscene sets 1 and executeDeathCutscene
     * adds one per tick until 200, where the mob is removed. It is saved together with its tracker
     * copy.
     */
    private int deathCutsceneTicks = 0;

    /**
     * Maps each altered position to the block state it had before the fight first touched it.
     * Writers use putIfAbsent or containsKey, so a spot corrupted again keeps its true original
     * rather than an earlier corrupted block. purifyTerrainWave drains it gradually, and
     * restoreAllRemainingBlocks empties it.
     */
    private final Map<class_2338, class_2680> corruptedBlocks = new HashMap<>();
    /**
     * Armor stands for the phase-one blade attack. They are spawned at its tick 10 and discarded
     * at tick 85 or by cleanupPhaseEntities.
     */
    private final List<class_1531> floatingBlades = new ArrayList<>();
    /**
     * The 14 falling blocks of the phase-one debris vortex. The list is cleared at that attack's
     * tick 80 or by cleanupPhaseEntities.
     */
    private final List<class_1540> vortexBlocks = new ArrayList<>();
    /**
     * Refilled by spawnColossalMeteorCluster, which clears it first, so only the newest meteor's
     * blocks are listed. Both meteor attacks read it for player collisions, trail particles and,
     * in the heatseeking case, steering.
     */
    private final List<class_1540> activeMeteorBlocks = new ArrayList<>(); // Meteor structure storages
    private final List<class_1540> singularityBlocks = new ArrayList<>(); // Black hole singularity structure storage
    private final List<class_1540> satelliteBlocks = new ArrayList<>(); // Orbiting satellite structures storage
    private final List<class_1531> phantomEntities = new ArrayList<>(); // Phantom armor stand slashers

    /**
     * Index 0 to 7 for the phase-two switch. It starts at 0, so the first attack after the
     * transition is the heatseeking meteor; after that, finishPhase2Attack picks a different index
     * each time.
     */
    private int phase2AttackIndex = 0;
    /**
     * Counted down once per tick before any phase-two attack runs, and phaseTick does not move
     * meanwhile. It is set to 40 after the transition and to 50 after each finished attack.
     */
    private int phase2CooldownTicks = 0;

    // ── Stagger / Vulnerability ──────────────────────────────────────────────
    private int staggerTicks = 0;

    /**
     * staggerTicks is set to 70 by the heatseeking meteor and to 75 by the four-hit combo. While
     * it is positive, incoming damage is multiplied by 1.5 and both AI goals decline to run.
     */
    public boolean isStaggered() { return staggerTicks > 0; }

    /**
     * Draws one ring of red dust by placing particleCount points at equal angles around the
     * centre, each spawned singly with no spread so it lands exactly on the circle. With 24 points
     * the points are 15 degrees apart, and at radius 8.5 that is about 2.2 blocks between points
     * (53.4 around / 24). The attacks call this on every tick of a windup, so the ring looks
     * steady and can grow by passing a larger radius each tick.
     */
    private void spawnTelegraphRing(class_3218 world, double centerX, double centerY, double centerZ, double radius, int particleCount) {
        class_2390 redDust = new class_2390(new Vector3f(1.0f, 0.15f, 0.15f), 1.4f);
        for (int i = 0; i < particleCount; i++) {
            double angle = i * Math.PI * 2.0 / particleCount;
            double rx = centerX + Math.cos(angle) * radius;
            double rz = centerZ + Math.sin(angle) * radius;
            // The centre Y is usually a player's or the boss's feet, so the 0.15 lift keeps the
            // ring just above the surface they stand on.
            world.method_14199(redDust, rx, centerY + 0.15, rz, 1, 0, 0, 0, 0);
        }
    }

    // ── Cached pre-cast coordinates to prevent sliding ───────────────────────
    private class_243 cachedTargetPos = null;
    /**
     * Aim point and heading frozen at the start of an attack so the strike lands where it was
     * telegraphed, not where the player moved to. cachedDirection is used only by the ice snake.
     * cachedTargetPos is never set back to null once assigned, so it carries over between attacks
     * until the next attack overwrites it.
     */
    private class_243 cachedDirection = null;

    /**
     * Builds the boss in its pre-arrival state: the boss bar is made, the name is set and shown,
     * AI is switched off until the arrival ends at tick 140, and both hands are equipped.
     */
    public OmegaBossEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // The bar's setter returns the base bar type, so the result is cast back to the server bar
        // kept in the field.
        this.bossBar = (class_3213) new class_3213(class_2561.method_43470("§9§l✦ §b§lDRAGONS'§d§lSOUL §9§l✦"), class_1259.class_1260.field_5780, class_1259.class_1261.field_5791).method_5406(true);
        this.field_6194 = 2500;
        this.method_5665(class_2561.method_43470("§9§l✦ §b§lDragons'§d§lSoul §9§l✦"));
        this.method_5880(true);
        this.method_5977(true);
        
        // Equip both hands; the off-hand item never drops
        this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8162));
        // Off-hand item, paired with the drop chance of 0 set just below.
        this.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8301));
        this.method_5946(class_1304.field_6171, 0.0f);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(CUTSCENE_TICKS, 0);
        builder.method_56912(PHASE_2_ACTIVE, false);
        builder.method_56912(DEATH_CUTSCENE_TICKS, 0);
    }

    // Saved with the entity, so a reloaded fight neither replays its arrival or meteor nor forgets what to restore
    @Override
    public void method_5652(class_2487 nbt) {
        // The corrupted-block map is written as two parallel arrays of one HashMap: positions
        // packed to longs, and states as raw ids. keySet and values of an unchanged HashMap
        // iterate in the same order, so index i of each array describes the same entry.
        super.method_5652(nbt);
        nbt.method_10569("TicksSinceSpawn", ticksSinceSpawn);
        nbt.method_10556("Phase2", isPhase2());
        nbt.method_10544("PreFightTimeOfDay", preFightTimeOfDay);
        nbt.method_10569("DeathCutsceneTicks", deathCutsceneTicks);
        nbt.method_10564("CorruptedPositions", corruptedBlocks.keySet().stream().mapToLong(class_2338::method_10063).toArray());
        nbt.method_10539("CorruptedStates", corruptedBlocks.values().stream().mapToInt(class_2248::method_9507).toArray());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        // Restores the counters and the phase flag, and pushes the phase flag and death counter
        // into the tracker so that the getters agree with the fields at once. Attack index,
        // phaseTick, stagger and the transition flag are not saved, so a loaded fight starts its
        // current phase from a fresh attack.
        super.method_5749(nbt);
        this.ticksSinceSpawn = nbt.method_10550("TicksSinceSpawn");
        this.phase2Triggered = nbt.method_10577("Phase2");
        this.field_6011.method_12778(PHASE_2_ACTIVE, this.phase2Triggered);
        // Reads the key only when present, so a compound without it leaves -1 and the next server
        // tick captures the current time instead of restoring 0.
        if (nbt.method_10545("PreFightTimeOfDay")) this.preFightTimeOfDay = nbt.method_10537("PreFightTimeOfDay");
        this.deathCutsceneTicks = nbt.method_10550("DeathCutsceneTicks");
        this.field_6011.method_12778(DEATH_CUTSCENE_TICKS, this.deathCutsceneTicks);
        long[] corruptedPositions = nbt.method_10565("CorruptedPositions");
        int[] corruptedStates = nbt.method_10561("CorruptedStates");
        // Rebuilds each entry by pairing the i-th packed position with the i-th raw state id, in
        // the order they were written.
        for (int i = 0; i < corruptedPositions.length; i++) {
            corruptedBlocks.put(class_2338.method_10092(corruptedPositions[i]), class_2248.method_9531(corruptedStates[i]));
        }
    }

    public int getCutsceneTicks() { return this.field_6011.method_12789(CUTSCENE_TICKS); }
    /**
     * True only for 1 to 139. Before the first server tick the tracker holds 0, and from the final
     * arrival tick on it holds 140, so damage and the AI goals are unblocked from tick 140.
     */
    public boolean isCutsceneActive() { 
        int ticks = getCutsceneTicks();
        return ticks > 0 && ticks < 140; 
    }
    public int getDeathCutsceneTicks() { return this.field_6011.method_12789(DEATH_CUTSCENE_TICKS); }
    /**
     * Unlike the arrival check, this range includes its last value, so tick 200 (the removal tick)
     * still counts as inside the death sequence.
     */
    public boolean isDeathCutsceneActive() {
        int ticks = getDeathCutsceneTicks();
        return ticks > 0 && ticks <= 200;
    }
    public boolean isPhase2() { return this.field_6011.method_12789(PHASE_2_ACTIVE); }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (isCutsceneActive() || isDeathCutsceneActive()) {
            return false;
        }
        if (isStaggered()) {
            amount *= 1.5f;
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15016, class_3419.field_15251, 1.8f, 0.8f);
        }
        if (this.method_6032() - amount <= 0.0f) {
            // startDeathCutscene resets health to 1, so the caller sees a refused hit and the mob
            // stays alive for the 200-tick sequence.
            startDeathCutscene();
            return false;
        }
        return super.method_5643(source, amount);
    }

    @Override
    protected void method_6099(class_3218 world, class_1282 source, boolean causedByPlayer) {
        super.method_6099(world, source, causedByPlayer);
        this.method_5706(ExampleMod.OMEGA_CORE);
    }

    /**
     * Priority 0 handles swimming and priority 2 handles melee at 1.3 speed. On the target side,
     * retaliation against attackers comes first and nearest-player targeting second.
     */
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // Only melee when no cutscene, half-health meteor or stagger is running
        this.field_6201.method_6277(2, new class_1366(this, 1.3, false) {
            @Override
            public boolean method_6264() {
                return !isCutsceneActive() && !isDeathCutsceneActive() &&
                       !executingHalfHealthMeteor && !isStaggered() && super.method_6264();
            }
            @Override
            public boolean method_6266() {
                return !isCutsceneActive() && !isDeathCutsceneActive() &&
                       !executingHalfHealthMeteor && !isStaggered() && super.method_6266();
            }
        });
        this.field_6185.method_6277(1, new class_1399(this));
        // Same pause rule for acquiring player targets. Without the continue check, a target
        // picked before a stagger would still be held through it.
        this.field_6185.method_6277(2, new class_1400<class_1657>(this, class_1657.class, true) {
            @Override
            public boolean method_6264() {
                return !isCutsceneActive() && !isDeathCutsceneActive() &&
                       !executingHalfHealthMeteor && !isStaggered() && super.method_6264();
            }
            @Override
            public boolean method_6266() {
                return !isCutsceneActive() && !isDeathCutsceneActive() &&
                       !executingHalfHealthMeteor && !isStaggered() && super.method_6266();
            }
        });
    }

    /**
     * Base attributes for the mob. The 900 maximum health sets the phase-two threshold at 450, and
     * the attack damage value is what tryAttack reads for melee hits on players. The scale value
     * set here is overwritten during the arrival, which grows it from 1.0 to 3.5.
     */
    public static class_5132.class_5133 createOmegaBossAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 900.0)
                .method_26868(class_5134.field_23719, 0.38)
                .method_26868(class_5134.field_23721, 12.0)
                .method_26868(class_5134.field_23724, 25.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_47760, 3.5);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        ticksSinceSpawn++;

        if (!this.method_37908().method_8608()) {
            class_3218 serverWorld = (class_3218) this.method_37908();

            // Captures the time only on the first server tick of a fresh mob; a loaded mob keeps
            // its saved value. The death sequence and onDeath later write this value back into the
            // world.
            if (this.preFightTimeOfDay == -1) {
                this.preFightTimeOfDay = serverWorld.method_8532();
            }

            if (isDeathCutsceneActive()) {
                // While the death sequence runs, nothing else in the fight runs: no facing, no
                // attacks and no bar update.
                executeDeathCutscene(serverWorld);
                return;
            }

            // Fallback if health reaches 0 by other damage sources
            if (this.method_6032() <= 0) {
                // startDeathCutscene returns at once if the sequence was already started. Its
                // reset of health to 1 makes the next tick take the death branch above instead of
                // coming back here.
                if (!isDeathCutsceneActive()) {
                    startDeathCutscene();
                    executeDeathCutscene(serverWorld);
                }
                return;
            }

            // ── 7s Locked Cutscene Spawn Sequence (Tick 0 to 140) ────────────────
            if (ticksSinceSpawn <= 140) {
                // Publishes the arrival progress so that isCutsceneActive and the damage override
                // see it on the same tick.
                this.field_6011.method_12778(CUTSCENE_TICKS, ticksSinceSpawn);
                // Held invulnerable, with AI off and collisions off, while drifting up 0.04 per
                // tick, about 5.6 blocks over the 140 ticks. The velocity-changed flag makes the
                // new velocity be sent out.
                this.method_5684(true);
                this.method_5977(true);
                this.field_5960 = true;
                this.method_18800(0, 0.04, 0);
                this.field_6037 = true;

                // Dynamic Boss Scaling
                double scaleVal = Math.min(3.5, 1.0 + (ticksSinceSpawn / 140.0) * 2.5);
                this.method_5996(class_5134.field_47760).method_6192(scaleVal);

                serverWorld.method_14199(ExampleMod.SPAWN_AURA, this.method_23317(), this.method_23318() + 0.1, this.method_23321(), 2, 0.8, 0, 0.8, 0);
                serverWorld.method_14199(ExampleMod.VOID_RIFT, this.method_23317(), this.method_23318() + 1.4, this.method_23321(), 3, 1.2, 0.8, 1.2, 0.01);

                // Squared distance 10000 is a 100-block radius. Players in it get a 40-tick effect
                // at amplifier 4, reapplied every arrival tick so it never lapses, and their fall
                // distance is cleared each tick.
                for (class_3222 player : serverWorld.method_18456()) {
                    if (player.method_5858(this) < 10000.0) {
                        player.method_6092(new class_1293(class_1294.field_5907, 40, 4, false, false));
                        player.field_6017 = 0f;
                    }
                }

                // The midpoint of the arrival: it changes the world time, plays two loud sounds,
                // and shows a title to players within 400 blocks (160000 squared). The timing
                // packet is sent before the title and subtitle so those two use its fade-in, stay
                // and fade-out values.
                if (ticksSinceSpawn == 65) {
                    serverWorld.method_29199(23600); // Set full early dawn sunrise
                    serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                            class_3417.field_19167, class_3419.field_15251, 4.0f, 0.7f);
                    serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                            class_3417.field_26980, class_3419.field_15251, 3.5f, 0.8f);

                    for (class_3222 player : serverWorld.method_18456()) {
                        if (player.method_5858(this) < 160000.0) {
                            player.field_13987.method_14364(new class_5905(10, 50, 20));
                            player.field_13987.method_14364(new class_5904(class_2561.method_43470("§b§l✦  §d§lD R A G O N S '   S O U L  §b§l✦")));
                            player.field_13987.method_14364(new class_5903(class_2561.method_43470("§3§oThe Corrupted Riftwalker awakens at dawn...")));
                        }
                    }
                }

                // Last arrival tick: undoes the invulnerable, no-AI and no-collision states set
                // above and stops the drift, so the fight starts from a standstill. Because
                // isCutsceneActive already reads false at 140, damage is accepted on this tick.
                if (ticksSinceSpawn == 140) {
                    this.field_5960 = false;
                    this.method_5684(false);
                    this.method_5977(false);
                    this.method_18800(0, 0, 0);
                    this.field_6037 = true;

                    serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                            class_3417.field_14671, class_3419.field_15251, 5.0f, 0.5f);
                    serverWorld.method_14199(class_2398.field_11221, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 3, 1.0, 1.0, 1.0, 0.0);
                }
                // Nothing else runs during the arrival, so no attack or facing code can move the
                // boss while it grows.
                return;
            }

            // Runs once after the arrival. It also covers a mob loaded past tick 140: its tracker
            // starts at 0, so this pins the value at 140 and clears the invulnerable and no-AI
            // flags that may have been saved with it.
            if (this.getCutsceneTicks() != 140) {
                this.field_5960 = false;
                this.field_6011.method_12778(CUTSCENE_TICKS, 140);
                this.method_5684(false);
                this.method_5977(false);
            }

            // ── Rage and Growl Ambience ──────────────────────────────────────────
            if (this.field_42108.method_48571() && ticksSinceSpawn % 10 == 0) {
                serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_15233, class_3419.field_15251, 1.6f, 0.5f);
                serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_26941, class_3419.field_15251, 1.2f, 0.7f);
            }

            // ── Boss Auto-Targeting & FPS Camera Smoothing ───────────────────────
            if (!isCutsceneActive() && !isDeathCutsceneActive()) {
                // Keeps the current target if it is alive; otherwise falls back to the closest
                // player within 60 blocks, so the boss turns toward players even before the
                // targeting goal picks one.
                class_1309 lookTarget = this.method_5968();
                if (lookTarget == null || !lookTarget.method_5805()) {
                    lookTarget = serverWorld.method_18460(this, 60.0);
                }
                if (lookTarget != null && lookTarget.method_5805()) {
                    double dx = lookTarget.method_23317() - this.method_23317();
                    double dz = lookTarget.method_23321() - this.method_23321();
                    // atan2 of the offsets gives the angle from the +X axis; subtracting 90
                    // converts it to the entity yaw convention, where 0 faces +Z. Example: a
                    // target straight along +Z gives atan2(5, 0) = 90 degrees, so the yaw is 0.
                    float targetYaw = (float) (class_3532.method_15349(dz, dx) * (180.0 / Math.PI)) - 90.0f;
                    double dy = lookTarget.method_23320() - this.method_23320();
                    double hDist = Math.sqrt(dx * dx + dz * dz);
                    // Pitch is negated so that a target above gives a negative (upward) pitch. The
                    // clamp keeps the head within 30 degrees of level even for targets far above
                    // or below.
                    float targetPitch = (float) -(class_3532.method_15349(dy, hDist) * (180.0 / Math.PI));
                    targetPitch = class_3532.method_15363(targetPitch, -30.0f, 30.0f);

                    // Turn toward the target by at most a fixed step per tick
                    float newYaw = stepAngle(this.method_36454(), targetYaw, 5.0f);
                    this.method_36456(newYaw);
                    // Body and head yaw are set to the same value as the facing, so they turn
                    // together with it instead of catching up over later ticks.
                    this.field_6283 = newYaw;
                    this.field_6241 = newYaw;
                    float newPitch = stepAngle(this.method_36455(), targetPitch, 3.5f);
                    this.method_36457(newPitch);
                } else {
                    // With nothing to face, body and head are snapped to the current facing so
                    // they do not keep turning toward an old direction.
                    this.field_6283 = this.method_36454();
                    this.field_6241 = this.method_36454();
                }
            }

            // ── Phase Transition Sigil Trigger ──────────────────────────────────
            if (!this.phase2Triggered && this.method_6032() <= this.method_6063() * 0.50f) {
                this.phase2Triggered = true;
                this.executingHalfHealthMeteor = true;
                this.phaseTick = 0;
                cleanupPhaseEntities();
            }

            // The transition runs alone and returns, so it updates the bar itself; otherwise the
            // bar would freeze for its roughly 195 ticks.
            if (executingHalfHealthMeteor) {
                executeHalfHealthMeteor(serverWorld);
                bossBar.method_5408(this.method_6032() / this.method_6063());
                return;
            }

            // ── Phase 2 ambient aura ─────────────────────────────────────────────
            if (isPhase2()) {
                if (ticksSinceSpawn % 3 == 0) {
                    serverWorld.method_14199(ExampleMod.MANA_SURGE, this.method_23317(), this.method_23318() + 1.5, this.method_23321(), 2, 0.8, 0.6, 0.8, 0.02);
                    serverWorld.method_14199(ExampleMod.COSMIC_EMBER, this.method_23317(), this.method_23318() + 1.2, this.method_23321(), 1, 0.5, 0.5, 0.5, 0.01);
                }
                if (ticksSinceSpawn % 2 == 0) {
                    corruptTerrainToEnd(serverWorld);
                }
            }

            // ── Staggered: frozen in place, guaranteed hit window ────────────────
            if (isStaggered()) {
                staggerTicks--;
                this.method_18800(0, -0.3, 0);
                this.field_6037 = true;

                // Dizzy orbit particles around head
                if (staggerTicks % 6 == 0) {
                    serverWorld.method_14199(class_2398.field_11205,
                            this.method_23317(), this.method_23318() + 3.2, this.method_23321(),
                            3, 0.4, 0.2, 0.4, 0.02);
                }
                // Broadcast countdown actionbar
                if (staggerTicks % 20 == 0) {
                    serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                            class_3417.field_21076, class_3419.field_15251, 1.4f, 0.6f);
                    // Rounds the remaining time up. With a 70-tick stagger the counter reads 60,
                    // 40, 20 and 0 on the printing ticks, which show 4s, 3s, 2s and 1s; the last
                    // one appears on the same tick the stagger ends.
                    int secsLeft = staggerTicks / 20 + 1;
                    broadcastActionbar(serverWorld,
                            class_2561.method_43470("§6§l✦ SPIRIT STAGGERED! ✦ §e— §f§lSTRIKE NOW! §7(" + secsLeft + "s)"));
                }
                if (staggerTicks <= 0) {
                    serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                            class_3417.field_14671, class_3419.field_15251, 3.5f, 1.1f);
                    // The end of a stagger closes the attack that caused it, so the next phase-two
                    // attack is chosen here and not in the switch below.
                    finishPhase2Attack();
                }
                return;
            }

            if (isPhase2()) {
                // While cooling down, no attack runs and phaseTick does not advance, so the next
                // attack always starts its own timeline at 1.
                if (phase2CooldownTicks > 0) {
                    phase2CooldownTicks--;
                    if (phase2CooldownTicks % 8 == 0) {
                        serverWorld.method_14199(ExampleMod.MANA_SURGE, this.method_23317(), this.method_23318() + 1.5, this.method_23321(), 1, 0.4, 0.4, 0.4, 0.01);
                    }
                    return;
                }
                // Incremented before the call, so an attack first sees 1, and its tick-5 events
                // fire on its fifth call.
                phaseTick++;
                switch (phase2AttackIndex) {
                    // The meteor sets a 70-tick stagger at its tick 70. From then on the stagger
                    // branch above runs instead of this case and ends the attack when the stagger
                    // runs out.
                    case 0 -> {
                        // Heatseeking Massive Meteor
                        executeHeatseekingMassiveMeteor(serverWorld);
                        if (phaseTick > 140 && !isStaggered()) finishPhase2Attack(); // extended for stagger
                    }
                    // Its last ring fires at tick 46, so the rest of the 101 ticks is a quiet gap
                    // before the cooldown.
                    case 1 -> {
                        // Cataclysmic Rupture (Shockwave)
                        executeCataclysmicRupture(serverWorld);
                        if (phaseTick > 100) finishPhase2Attack();
                    }
                    case 2 -> {
                        // Abyssal Singularity Vortex
                        executeAbyssalSingularity(serverWorld);
                        if (phaseTick > 115) finishPhase2Attack();
                    }
                    // The final slam at tick 76 sets a 75-tick stagger, after which the stagger
                    // branch takes over and finishes the attack, as with the meteor.
                    case 3 -> {
                        // Dragon Wrath Combo (4-in-a-row combo)
                        executeDragonWrathCombo(serverWorld);
                        if (phaseTick > 165 && !isStaggered()) finishPhase2Attack(); // extended for grounded stagger
                    }
                    case 4 -> {
                        executeAstralStarfall(serverWorld);
                        if (phaseTick > 95) finishPhase2Attack();
                    }
                    case 5 -> {
                        executePhantomConvergentDash(serverWorld);
                        if (phaseTick > 80) finishPhase2Attack();
                    }
                    case 6 -> {
                        executeVoidflameTempest(serverWorld);
                        if (phaseTick > 90) finishPhase2Attack();
                    }
                    case 7 -> {
                        executeCelestialSatellites(serverWorld);
                        if (phaseTick > 95) finishPhase2Attack();
                    }
                }
            } else {
                // phaseTick reaches 241, is reset to 0, and the next attack is called on that same
                // tick with phaseTick 0. So each phase-one attack owns the ticks 0 to 240, and the
                // order is 0, 1, 2, 3, 4, then 0 again.
                phaseTick++;
                if (phaseTick > 240) { // 12 seconds cycle
                    phaseTick = 0;
                    attackPhase = (attackPhase + 1) % 5;
                    cleanupPhaseEntities();
                }
                switch (attackPhase) {
                    case 0 -> executeGlacialIceSnake(serverWorld);
                    case 1 -> executeArcanistChaosRay(serverWorld);
                    case 2 -> executeRiftWarpDash(serverWorld);
                    case 3 -> executeGravitationalDebrisVortex(serverWorld);
                    case 4 -> executeFloatingJudgmentBlades(serverWorld);
                }
            }
        }
        // The fraction runs from 1 at full health to 0, and is 0.5 at the transition threshold.
        bossBar.method_5408(this.method_6032() / this.method_6063());
    }

    /**
     * Squared distance 6400 is an 80-block radius. The true flag sends the text to the action bar
     * slot rather than the chat.
     */
    private void broadcastActionbar(class_3218 world, class_2561 text) {
        for (class_3222 p : world.method_18456()) {
            if (p.method_5858(this) < 6400.0) {
                p.method_7353(text, true);
            }
        }
    }

    /**
     * Turns from one angle toward another by at most maxStep, going the short way around. The
     * difference is wrapped into the -180 to 180 range first: from 170 to -170 the raw difference
     * of -340 wraps to 20, clamps to 5, and gives 175, rather than swinging 340 degrees the other
     * way.
     */
    private static float stepAngle(float from, float to, float maxStep) {
        float diff = class_3532.method_15393(to - from);
        float step = class_3532.method_15363(diff, -maxStep, maxStep);
        return from + step;
    }

    /**
     * Builds a meteor from the grid points of a 7×7×7 cube that lie inside a squared distance of
     * 14.5. That keeps 251 of the 343 points: the ones dropped have two coordinates of ±3, or one
     * ±3 and two ±2. Each point becomes a falling block moving down at 1.6 per tick. The list is
     * cleared first, so earlier meteor blocks are no longer tracked.
     */
    private void spawnColossalMeteorCluster(class_3218 world, class_243 center, double spawnY, boolean heatseeking) {
        activeMeteorBlocks.clear();
        class_2680[] coreBlocks = {
                class_2246.field_10174.method_9564(),
                class_2246.field_37572.method_9564(),
                class_2246.field_37574.method_9564(),
                class_2246.field_37573.method_9564(),
                class_2246.field_10171.method_9564(),
                class_2246.field_22423.method_9564(),
                class_2246.field_27159.method_9564(),
                class_2246.field_10384.method_9564(),
                class_2246.field_10092.method_9564()
        };

        for (int x = -3; x <= 3; x++) {
            for (int y = -3; y <= 3; y++) {
                for (int z = -3; z <= 3; z++) {
                    double distSq = x * x + y * y + z * z;
                    // Rounded spherical cluster (distance² <= 14.5)
                    if (distSq <= 14.5) {
                        class_2338 bpos = class_2338.method_49637(center.field_1352 + x, spawnY + y, center.field_1350 + z);
                        // Picks the block type from a weighted sum of the offsets, giving a fixed
                        // mixed pattern. Java's % can be negative for negative offsets, so abs
                        // keeps the index in range: x=1, y=0, z=0 gives 3, the fourth entry.
                        class_2680 st = coreBlocks[Math.abs((x * 3 + y * 7 + z * 11) % coreBlocks.length)];
                        // Any solid block at the spawn point is recorded before being replaced
                        // with air, so the death sequence can put it back.
                        rememberBlock(world, bpos);
                        class_1540 fb = class_1540.method_40005(world, bpos, st);
                        world.method_8652(bpos, class_2246.field_10124.method_9564(), 3);
                        fb.field_7193 = false;
                        fb.method_49181();
                        fb.field_7192 = 1;
                        fb.method_5834(true);
                        // Initial downward velocity
                        fb.method_18800(0.0, -1.6, 0.0);
                        activeMeteorBlocks.add(fb);
                    }
                }
            }
        }
    }

    /**
     * Hits a player normally, then undoes most of the durability loss. The four armor stacks and
     * the off-hand are read before the hit, and the same stack objects are checked after it. Each
     * armor piece that lost durability is set back to its earlier damage, plus 1 point 15% of the
     * time. A shield keeps a fifth of its loss, rounded up: a loss of 7 keeps ceil(1.4) = 2.
     * Nothing is restored when the hit is refused, and a stack that became empty is skipped.
     */
    public boolean damagePlayerWithArmorPreservation(class_1657 player, class_1282 source, float amount) {
        if (player == null || player.method_29504()) return false;

        // Save armor damage before
        class_1799[] armorPieces = new class_1799[4];
        int[] preDamages = new int[4];
        class_1304[] armorSlots = {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169};
        for (int i = 0; i < 4; i++) {
            class_1799 stack = player.method_6118(armorSlots[i]);
            armorPieces[i] = stack;
            // Stacks that are empty or cannot take damage record 0 and are skipped again after the
            // hit.
            preDamages[i] = (!stack.method_7960() && stack.method_7963()) ? stack.method_7919() : 0;
        }

        // Save shield damage before
        class_1799 offhand = player.method_6079();
        int preShieldDamage = (!offhand.method_7960() && offhand.method_7963()) ? offhand.method_7919() : 0;

        // Strike player
        boolean damaged = player.method_5643(source, amount);

        if (damaged) {
            // Restore armor durability (15% chance to lose 1 point)
            for (int i = 0; i < 4; i++) {
                class_1799 stack = armorPieces[i];
                if (!stack.method_7960() && stack.method_7963()) {
                    int postDamage = stack.method_7919();
                    int lost = postDamage - preDamages[i];
                    if (lost > 0) {
                        // The kept loss does not depend on how much was lost: a piece that lost 5
                        // points ends up 0 or 1 point worse than before.
                        int keptLoss = (this.field_5974.method_43057() < 0.15f) ? 1 : 0;
                        stack.method_7974(preDamages[i] + keptLoss);
                    }
                }
            }
            // Restore shield durability, keeping only 20% of the loss (rounded up)
            if (!offhand.method_7960() && offhand.method_7963() && offhand.method_31574(class_1802.field_8255)) {
                int postShield = offhand.method_7919();
                int lost = postShield - preShieldDamage;
                if (lost > 0) {
                    offhand.method_7974(preShieldDamage + (int) Math.ceil(lost * 0.2f));
                }
            }
        }
        return damaged;
    }

    /**
     * Routes players through the durability restore and hits other living entities directly. A
     * null target yields false without any call.
     */
    public boolean dealBossDamage(class_1309 target, class_1282 source, float amount) {
        if (target instanceof class_1657 player) {
            return damagePlayerWithArmorPreservation(player, source, amount);
        }
        return target != null && target.method_5643(source, amount);
    }

    /**
     * Removes a fixed number of hearts (2 points each) from a living, non-creative, non-spectator
     * player, however much the normal damage path absorbed. After the regular hit, if health is
     * still above the expected value it is set down to it: at 20 health a 1-heart hit expects 18,
     * so a player left at 19.3 is set to 18. The return value is only the first hit's result.
     */
    public boolean dealTrueDamage(class_1657 player, float hearts) {
        if (player == null || !player.method_5805() || player.method_7337() || player.method_7325()) return false;
        float damagePoints = hearts * 2.0f;
        float initialHealth = player.method_6032();

        // Reset invulnerability to guarantee damage
        player.field_6235 = 0;
        boolean damaged = player.method_5643(this.method_48923().method_48831(), damagePoints);

        // If hit regen or total invulnerability, directly decrement health value
        if (player.method_5805()) {
            float expectedHealth = initialHealth - damagePoints;
            if (player.method_6032() > expectedHealth) {
                // Set player's health manually to ensure they lose the target amount
                float targetHp = Math.max(0.0f, expectedHealth);
                // When the expected health is 0 or less, health is not set to 0 directly; a second
                // 999-point hit of the same source is dealt instead, so the kill goes through the
                // regular damage path.
                if (targetHp <= 0.0f) {
                    player.method_5643(this.method_48923().method_48831(), 999.0f); // Trigger manual death
                } else {
                    player.method_6033(targetHp);
                }
            }
        }
        return damaged;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        if (target instanceof class_1657 player) {
            float amount = (float) this.method_45325(class_5134.field_23721);
            return damagePlayerWithArmorPreservation(player, this.method_48923().method_48812(this), amount);
        }
        return super.method_6121(target);
    }

    /**
     * For each live block in the list, looks for players within 0.6 blocks of its box, leaving out
     * creative and spectator players and any whose field_6235 is above 0. The first player found
     * takes 8 points and is pushed 0.8 horizontally away from the block and 0.35 up, and the block
     * is discarded so it cannot hit again. Removed blocks stay in the list and are skipped by the
     * liveness check.
     */
    private void checkFallingBlockPlayerCollisions(class_3218 world, List<class_1540> blocks) {
        for (int i = 0; i < blocks.size(); i++) {
            class_1540 fb = blocks.get(i);
            if (fb == null || !fb.method_5805()) continue;
            List<class_1657> nearbyPlayers = world.method_8390(class_1657.class,
                    fb.method_5829().method_1014(0.6),
                    candidate -> !candidate.method_7337() && !candidate.method_7325() && candidate.field_6235 <= 0);
            if (nearbyPlayers.isEmpty()) continue;
            // Each block hits only the first eligible player, then breaks
            class_1657 p = nearbyPlayers.get(0);
            dealBossDamage(p, this.method_48923().method_48831(), 8.0f);
            world.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(),
                    class_3417.field_15152.comp_349(), class_3419.field_15248, 1.5f, 1.2f);
            world.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(),
                    class_3417.field_26979, class_3419.field_15248, 2.0f, 0.7f);
            world.method_14199(ExampleMod.ASTRAL_BLAST,
                    p.method_23317(), p.method_23318() + 1.0, p.method_23321(), 1, 0, 0, 0, 0);
            class_243 push = p.method_19538().method_1020(fb.method_19538()).method_1029().method_1021(0.8);
            p.method_5762(push.field_1352, 0.35, push.field_1350);
            p.field_6037 = true;
            fb.method_31472();
        }
    }

    /**
     * Runs the half-health transition on its own clock; it advances phaseTick itself because tick
     * returns before the phase-two switch. The timeline: tick 5 locks the aim; ticks 5 to 54 grow
     * a warning ring; 25 plays warnings; 35 spawns the meteor 42 blocks up; 36 to 54 handle its
     * fall; 55 is the impact, which sets phase two; 56 to 194 lift the boss while players recover;
     * 195 ends the transition with a 40-tick cooldown.
     */
    private void executeHalfHealthMeteor(class_3218 world) {
        phaseTick++;
        // ── Tick 5: Opening sigil — VISUAL ONLY, no gravity, no damage ──────
        if (phaseTick == 5) {
            broadcastActionbar(world, class_2561.method_43470("§4§l✦ MASSIVE METEOR CATACLYSM ✦ §e— §f§lSEEK SHELTER!"));
            // Pick cast centre — locked for the entire attack
            class_1657 target = world.method_18460(this, 50.0);
            // Without a player within 50 blocks, the strike point is 12 blocks along the boss's
            // look direction.
            cachedTargetPos = (target != null ? target.method_19538()
                    : this.method_19538().method_1019(this.method_5720().method_1021(12.0)));
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_38075, class_3419.field_15251, 5.0f, 0.5f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                    class_3417.field_14703, class_3419.field_15251, 4.0f, 1.0f);
        }

        // ── Ticks 5-54: Growing telegraph ring and sigil ─────────────────────
        if (phaseTick >= 5 && phaseTick < 55 && cachedTargetPos != null) {
            // Grows the ring from radius 1 at tick 5 toward 8.5: at tick 30 progress is 0.5, so
            // the radius is 4.75.
            double progress = (phaseTick - 5) / 50.0;
            double radius = 1.0 + progress * 7.5;
            spawnTelegraphRing(world, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, radius, 24);
            
            // Sigil and spread particles at the impact point
            world.method_14199(ExampleMod.METEOR_SIGIL, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 0.15, cachedTargetPos.field_1350, 1, 0, 0, 0, 0);
            world.method_14199(class_2398.field_11207, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 0.15, cachedTargetPos.field_1350, 1, radius * 0.35, 0, radius * 0.35, 0.01);

            if (phaseTick % 10 == 0) {
                // The pitch rises with progress, from 0.8 to almost 1.6 by the last ring tick.
                world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                        class_3417.field_23116, class_3419.field_15251, 2.5f, 0.8f + (float)progress * 0.8f);
            }
        }

        // ── Tick 25: Warning siren before spawn ──────────────────────────────
        if (phaseTick == 25 && cachedTargetPos != null) {
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 40, cachedTargetPos.field_1350,
                    class_3417.field_14865, class_3419.field_15251, 5.0f, 0.4f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                    class_3417.field_14669, class_3419.field_15251, 4.0f, 0.5f);
        }

        // ── Tick 35: METEOR SPAWNS in the sky ───────────────────────────────
        if (phaseTick == 35 && cachedTargetPos != null) {
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 40, cachedTargetPos.field_1350,
                    class_3417.field_15231, class_3419.field_15251, 5.0f, 0.3f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 40, cachedTargetPos.field_1350,
                    class_3417.field_14702, class_3419.field_15251, 5.0f, 0.3f);
            // Spawned 42 blocks above the aim point at 1.6 per tick downward, so the fall takes
            // about 20 ticks, matching the impact scheduled for tick 55.
            spawnColossalMeteorCluster(world, cachedTargetPos, cachedTargetPos.field_1351 + 42.0, false);
        }

        // ── Ticks 36-54: Meteor falling — collisions and trail particles ─────
        if (phaseTick > 35 && phaseTick < 55 && cachedTargetPos != null) {
            checkFallingBlockPlayerCollisions(world, activeMeteorBlocks);
            // Only every third block emits a trail, about 84 of the 251, which keeps the particle
            // count per tick lower.
            for (int i = 0; i < activeMeteorBlocks.size(); i += 3) {
                class_1540 fb = activeMeteorBlocks.get(i);
                if (fb.method_5805()) {
                    world.method_14199(ExampleMod.COSMIC_EMBER, fb.method_23317(), fb.method_23318(), fb.method_23321(), 2, 0.5, 0.5, 0.5, 0.02);
                    world.method_14199(ExampleMod.DRAGON_FIRE, fb.method_23317(), fb.method_23318(), fb.method_23321(), 1, 0.3, 0.3, 0.3, 0.01);
                    world.method_14199(class_2398.field_11240, fb.method_23317(), fb.method_23318(), fb.method_23321(), 1, 0.3, 0.3, 0.3, 0.02);
                    world.method_14199(class_2398.field_11207, fb.method_23317(), fb.method_23318(), fb.method_23321(), 1, 0.3, 0.3, 0.3, 0.01);
                    world.method_14199(class_2398.field_28479, fb.method_23317(), fb.method_23318(), fb.method_23321(), 1, 0.3, 0.3, 0.3, 0.01);
                }
            }
            if (phaseTick % 4 == 0) {
                world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 20.0, cachedTargetPos.field_1350,
                        class_3417.field_14572, class_3419.field_15251, 3.5f, 0.5f);
                world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 20.0, cachedTargetPos.field_1350,
                        class_3417.field_14702, class_3419.field_15251, 3.0f, 0.4f);
            }
        }

        // ── Tick 55 Colossal Primary Impact ──────────────────────────────────
        if (phaseTick == 55 && cachedTargetPos != null) {
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                    class_3417.field_15152.comp_349(), class_3419.field_15251, 5.0f, 0.4f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                    class_3417.field_26979, class_3419.field_15251, 5.0f, 0.5f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                    class_3417.field_38830, class_3419.field_15251, 4.5f, 0.6f);
            world.method_14199(class_2398.field_11221, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 0.5, cachedTargetPos.field_1350, 1, 0, 0, 0, 0);
            world.method_14199(ExampleMod.ASTRAL_BLAST, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 0.5, cachedTargetPos.field_1350, 1, 0, 0, 0, 0);
            world.method_14199(class_2398.field_11207, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 1.0, cachedTargetPos.field_1350, 20, 3.0, 1.5, 3.0, 0.2);

            // Rings of shockwave blocks around the impact
            int impactBlocks = 36;
            for (int i = 0; i < impactBlocks; i++) {
                double angle = (i * Math.PI * 2) / impactBlocks;
                // Cycles the ring distance through 2.5, 4.7, 6.9 and 9.1 blocks as i goes through
                // 0 to 3, so the 36 blocks form four staggered rings.
                double dist = 2.5 + (i % 4) * 2.2;
                double ex = cachedTargetPos.field_1352 + Math.cos(angle) * dist;
                double ez = cachedTargetPos.field_1350 + Math.sin(angle) * dist;
                // spawnShockwaveBlock measures its ground search height and its outward direction
                // from the boss, not from this impact point.
                spawnShockwaveBlock(world, ex, ez, 0.95 + this.field_5974.method_43058() * 0.4, 0.45);
            }

            // Impact knockback & damage with armor preservation
            List<class_1657> victims = world.method_8390(class_1657.class,
                    new class_238(cachedTargetPos.field_1352 - 18.0, cachedTargetPos.field_1351 - 4,
                            cachedTargetPos.field_1350 - 18.0, cachedTargetPos.field_1352 + 18.0,
                            cachedTargetPos.field_1351 + 12.0, cachedTargetPos.field_1350 + 18.0),
                    candidate -> true);
            // Covers an 18-block horizontal box around the impact, from 4 below to 12 above it.
            // Each player takes 14 points and is thrown 2.2 away and 1.4 up. A player exactly at
            // the centre gets a zero horizontal direction after normalising, so only the upward
            // part applies.
            for (class_1657 p : victims) {
                dealBossDamage(p, this.method_48923().method_48812(this), 14.0f); // 7 hearts
                class_243 blast = p.method_19538().method_1020(cachedTargetPos).method_1029().method_1021(2.2);
                p.method_5762(blast.field_1352, 1.4, blast.field_1350);
                p.field_6037 = true;
            }

            // Only the list is cleared here; the cluster blocks keep falling.
            activeMeteorBlocks.clear();
            // The tracked phase flag is set only here, so isPhase2 stays false through the first
            // 54 ticks of the transition.
            this.field_6011.method_12778(PHASE_2_ACTIVE, true);

            for (class_3222 player : world.method_18456()) {
                if (player.method_5858(this) < 160000.0) {
                    // Players within 400 blocks get a 200-tick effect and a 140-tick effect, both
                    // at amplifier 1, to cover the rest period before phase two.
                    player.method_6092(new class_1293(class_1294.field_5907, 200, 1, false, false));
                    player.method_6092(new class_1293(class_1294.field_5924, 140, 1, false, false));
                }
            }
            world.method_29199(14000); // Switch to night for phase 2
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_23118, class_3419.field_15251, 5.0f, 0.6f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14703, class_3419.field_15251, 4.0f, 0.5f);

            for (class_3222 player : world.method_18456()) {
                if (player.method_5858(this) < 160000.0) {
                    player.field_13987.method_14364(new class_5905(10, 80, 20));
                    player.field_13987.method_14364(new class_5904(class_2561.method_43470("§9§l✦ MANA CONVERGENCE ✦")));
                    player.field_13987.method_14364(new class_5903(class_2561.method_43470("§b§oThe spirit absorbs the surrounding mana...")));
                }
            }
            world.method_14199(ExampleMod.MANA_SURGE, this.method_23317(), this.method_23318() + 1.8, this.method_23321(), 5, 2.0, 1.5, 2.0, 0.05);
        }

        // ── Rise phase 55→195 ─────────────────────────────────────────────────
        if (phaseTick > 55 && phaseTick < 195) {
            // Sets a gentle 0.02 upward velocity each tick through tick 194 while the rise lasts.
            this.method_18800(0, 0.02, 0);
            this.field_6037 = true;
            world.method_14199(ExampleMod.MANA_SURGE, this.method_23317(), this.method_23318() + 1.8, this.method_23321(), 3, 1.5, 1.2, 1.5, 0.03);
            if (phaseTick % 20 == 0) {
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_15045, class_3419.field_15251, 3.0f, 1.2f);
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_23115, class_3419.field_15251, 2.5f, 0.8f);
                // Counts down in whole seconds, rounded up: at tick 60 it shows (195 − 60) / 20 +
                // 1 = 7, and at tick 180 it shows 1.
                int secondsLeft = (195 - phaseTick) / 20 + 1;
                broadcastActionbar(world,
                        class_2561.method_43470("§e§l⚠ PREPARE FOR PHASE 2 ⚠ §7— §aHeal & regroup! §7[" + secondsLeft + "s]"));
            }
        }

        // ── End of half-health meteor ─────────────────────────────────────────
        if (phaseTick >= 195) {
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14671, class_3419.field_15251, 5.0f, 0.6f);
            world.method_14199(class_2398.field_11221, this.method_23317(), this.method_23318() + 1.8, this.method_23321(), 3, 1.0, 1.0, 1.0, 0.0);
            // From the next tick, tick runs phase two. phase2AttackIndex is still 0 here, so the
            // heatseeking meteor comes first, after the 40-tick pause.
            executingHalfHealthMeteor = false;
            phaseTick = 0;
            phase2CooldownTicks = 40; // Brief dramatic pause before combos
            broadcastActionbar(world, class_2561.method_43470("§c§l✦ THE VENGEFUL SPIRIT AWAKENS ✦"));
        }
    }

    // ── Heatseeking Meteor — telegraph, slow fall, home toward player ─────────
    private void executeHeatseekingMassiveMeteor(class_3218 world) {
        if (phaseTick == 5) {
            broadcastActionbar(world, class_2561.method_43470("§6§l✦ HEATSEEKING METEOR ✦ §e— §f§lEVADE & SEEK COVER!"));
            // Acquiring lock
            class_1657 target = world.method_18460(this, 64.0);
            cachedTargetPos = (target != null ? target.method_19538()
                    : this.method_19538().method_1019(this.method_5720().method_1021(12.0)));
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14792, class_3419.field_15251, 4.0f, 0.6f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14716, class_3419.field_15251, 3.5f, 0.5f);
        }

        // ── Continuous player tracking during targeting ─────────────────────
        if (phaseTick >= 5 && phaseTick < 70) {
            // Re-reads the closest player each tick but keeps the last known position when none is
            // found, so the ring does not jump back to the boss.
            class_1657 target = world.method_18460(this, 64.0);
            if (target != null) {
                cachedTargetPos = target.method_19538();
            }
            if (cachedTargetPos != null) {
                // The ring grows from radius 2 at tick 5 to nearly 9.5 by tick 69. Progress runs
                // over 65 ticks here, so it reaches 0.5 at about tick 37.
                double progress = (phaseTick - 5) / 65.0;
                double radius = 2.0 + progress * 7.5;
                spawnTelegraphRing(world, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, radius, 24);
                world.method_14199(ExampleMod.METEOR_SIGIL, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 0.15, cachedTargetPos.field_1350, 1, 0, 0, 0, 0);
                if (phaseTick % 12 == 0) {
                    world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                            class_3417.field_14622.comp_349(), class_3419.field_15251, 1.8f, 0.6f + (float)progress);
                }
            }
        }

        // ── Warning sounds high above the target before the meteor forms ────
        if (phaseTick == 25 && cachedTargetPos != null) {
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 45, cachedTargetPos.field_1350,
                    class_3417.field_14865, class_3419.field_15251, 5.0f, 0.4f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 45, cachedTargetPos.field_1350,
                    class_3417.field_14671, class_3419.field_15251, 4.5f, 0.5f);
        }

        // ── Meteor Formation & Smart Tracking ───────────────────────────────
        if (phaseTick == 30 && cachedTargetPos != null) {
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 45, cachedTargetPos.field_1350,
                    class_3417.field_15231, class_3419.field_15251, 5.0f, 0.3f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 45, cachedTargetPos.field_1350,
                    class_3417.field_14702, class_3419.field_15251, 5.0f, 0.3f);
            // The cluster starts 45 blocks above the current aim point. The true argument is not
            // read by the spawner; the homing is done by the steering loop below.
            spawnColossalMeteorCluster(world, cachedTargetPos, cachedTargetPos.field_1351 + 45.0, true);
        }

        // ── Tick 31-69: Smart Cluster Tracking ──────────────────────────────
        if (phaseTick > 30 && phaseTick < 70) {
            checkFallingBlockPlayerCollisions(world, activeMeteorBlocks);
            // Smooth heatseeking: constantly and gently steer velocity toward LIVE player position
            class_1657 currentTarget = world.method_18460(this, 64.0);
            // Aims half a block above the live player's feet. Without a player it falls back to
            // the last aim point, and without that to the boss itself.
            class_243 targetDest = (currentTarget != null) ? currentTarget.method_19538().method_1031(0, 0.5, 0) : (cachedTargetPos != null ? cachedTargetPos : this.method_19538());

            for (int i = 0; i < activeMeteorBlocks.size(); i += 3) {
                class_1540 fb = activeMeteorBlocks.get(i);
                if (fb.method_5805()) {
                    world.method_14199(ExampleMod.COSMIC_EMBER, fb.method_23317(), fb.method_23318(), fb.method_23321(), 2, 0.5, 0.5, 0.5, 0.02);
                    world.method_14199(ExampleMod.DRAGON_FIRE, fb.method_23317(), fb.method_23318(), fb.method_23321(), 1, 0.3, 0.3, 0.3, 0.01);
                    world.method_14199(class_2398.field_22246, fb.method_23317(), fb.method_23318(), fb.method_23321(), 1, 0.3, 0.3, 0.3, 0.02);
                    world.method_14199(class_2398.field_11240, fb.method_23317(), fb.method_23318(), fb.method_23321(), 1, 0.3, 0.3, 0.3, 0.02);
                    world.method_14199(class_2398.field_11207, fb.method_23317(), fb.method_23318(), fb.method_23321(), 1, 0.3, 0.3, 0.3, 0.01);
                    world.method_14199(class_2398.field_28479, fb.method_23317(), fb.method_23318(), fb.method_23321(), 1, 0.3, 0.3, 0.3, 0.01);
                }
            }
            if (phaseTick % 4 == 0 && cachedTargetPos != null) {
                world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 20.0, cachedTargetPos.field_1350,
                        class_3417.field_14572, class_3419.field_15251, 3.5f, 0.5f);
                world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 20.0, cachedTargetPos.field_1350,
                        class_3417.field_14702, class_3419.field_15251, 3.0f, 0.4f);
            }

            // Every live block, not just the trail-emitting third, is steered so the cluster keeps
            // its shape while it turns.
            for (class_1540 fb : activeMeteorBlocks) {
                if (fb.method_5805()) {
                    fb.field_7192 = 1;
                    class_243 curVel = fb.method_18798();
                    class_243 toTarget = targetDest.method_1020(fb.method_19538());
                    double dist = toTarget.method_1033();
                    if (dist > 0.001) {
                        // Blends 82% of the current velocity with 18% of a 1.85-speed push toward
                        // the target, so blocks turn gradually. Falling straight onto a target
                        // below at 1.6, the next speed is 0.82 × 1.6 + 0.18 × 1.85 ≈ 1.645, and
                        // repeated steering settles at 1.85 per tick.
                        class_243 targetDir = toTarget.method_1029().method_1021(1.85);
                        // Blend current velocity with the direction toward the target
                        class_243 guidedVel = curVel.method_1021(0.82).method_1019(targetDir.method_1021(0.18));
                        fb.method_18799(guidedVel);
                        fb.field_6037 = true;
                    }
                }
            }
        }

        // ── Tick 70: Colossal Meteor Impact ──────────────────────────────────
        if (phaseTick == 70) {
            // The impact is placed at the aim point from tick 69, or at the boss when none was
            // ever set, not at wherever the blocks ended up.
            class_243 impactCenter = cachedTargetPos != null ? cachedTargetPos : this.method_19538();
            world.method_43128(null, impactCenter.field_1352, impactCenter.field_1351, impactCenter.field_1350,
                    class_3417.field_15152.comp_349(), class_3419.field_15251, 5.0f, 0.4f);
            world.method_43128(null, impactCenter.field_1352, impactCenter.field_1351, impactCenter.field_1350,
                    class_3417.field_26979, class_3419.field_15251, 5.0f, 0.5f);
            world.method_43128(null, impactCenter.field_1352, impactCenter.field_1351, impactCenter.field_1350,
                    class_3417.field_38830, class_3419.field_15251, 5.0f, 0.5f);
            world.method_14199(class_2398.field_11221, impactCenter.field_1352, impactCenter.field_1351 + 0.5, impactCenter.field_1350, 2, 0, 0, 0, 0);
            world.method_14199(ExampleMod.ASTRAL_BLAST, impactCenter.field_1352, impactCenter.field_1351 + 0.5, impactCenter.field_1350, 1, 0, 0, 0, 0);
            world.method_14199(class_2398.field_11207, impactCenter.field_1352, impactCenter.field_1351 + 1.0, impactCenter.field_1350, 24, 3.5, 2.0, 3.5, 0.25);

            // Remove the remaining meteor blocks
            for (class_1540 fb : activeMeteorBlocks) {
                if (fb.method_5805()) fb.method_31472();
            }
            activeMeteorBlocks.clear();

            // Shockwave blocks expanding
            int impactBlocks = 36;
            for (int i = 0; i < impactBlocks; i++) {
                double angle = (i * Math.PI * 2) / impactBlocks;
                double dist = 2.5 + (i % 4) * 2.2;
                double ex = impactCenter.field_1352 + Math.cos(angle) * dist;
                double ez = impactCenter.field_1350 + Math.sin(angle) * dist;
                spawnShockwaveBlock(world, ex, ez, 0.95 + this.field_5974.method_43058() * 0.4, 0.45);
            }

            // Impact damage and knockback
            List<class_1657> victims = world.method_8390(class_1657.class,
                    new class_238(impactCenter.field_1352 - 18.0, impactCenter.field_1351 - 4,
                            impactCenter.field_1350 - 18.0, impactCenter.field_1352 + 18.0,
                            impactCenter.field_1351 + 12.0, impactCenter.field_1350 + 18.0),
                    candidate -> true);
            // Same blast as the half-health impact, with a slightly stronger throw (2.4
            // horizontal, 1.5 up).
            for (class_1657 p : victims) {
                dealBossDamage(p, this.method_48923().method_48812(this), 14.0f); // deal 7 hearts of damage + preserve armory
                class_243 blast = p.method_19538().method_1020(impactCenter).method_1029().method_1021(2.4);
                p.method_5762(blast.field_1352, 1.5, blast.field_1350);
                p.field_6037 = true;
            }

            // ── Boss is staggered after the impact ──────────────────────────────
            staggerTicks = 70; // 3.5 seconds stagger
            // The downward push and the stagger begin together. From the next tick the stagger
            // branch in tick takes over and this method is not called again for this attack.
            this.method_18800(0, -0.3, 0); // Crash gravity
            this.field_6037 = true;
        }
    }


    // ── Ground Rupture — ring of ground shockwave at 3 escalating radii ───────
    // Players jump over each wave to avoid it; grounded players hit get radial knockback.
    private void executeCataclysmicRupture(class_3218 world) {
        // ── Tick 5: Cast windup ──────────────────────────────────────────────
        if (phaseTick == 5) {
            broadcastActionbar(world, class_2561.method_43470("§e§l✦ CATACLYSMIC RUPTURE ✦ §e— §f§lJUMP OVER SHOCKWAVES!"));
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_38831, class_3419.field_15251, 4.0f, 0.7f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_23116, class_3419.field_15251, 3.5f, 0.6f);
        }

        // ── Ring 1: Close-range wave (radius 4, ticks 5-20) ─────────────────
        if (phaseTick >= 5 && phaseTick < 20) {
            spawnTelegraphRing(world, this.method_23317(), this.method_23318(), this.method_23321(), 4.0, 20);
        }
        if (phaseTick == 20) {
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15152.comp_349(), class_3419.field_15251, 3.5f, 0.6f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_43154, class_3419.field_15251, 3.0f, 0.8f);
            // Spawn ground wave blocks in a tight ring
            int count = 16;
            double radius = 4.0;
            for (int i = 0; i < count; i++) {
                double angle = (i * Math.PI * 2) / count;
                double rx = this.method_23317() + Math.cos(angle) * radius;
                double rz = this.method_23321() + Math.sin(angle) * radius;
                // Upward speed is about 0.85 to 1.1 with a small outward push. The later rings use
                // larger values for a taller, wider wave.
                spawnShockwaveBlock(world, rx, rz, 0.85 + this.field_5974.method_43058() * 0.25, 0.35);
            }
            // Tight close damage
            checkRuptureHit(world, 0, 5.5);
        }

        // ── Ring 2: Mid-range wave (radius 8.5, ticks 20-32) ────────────────
        if (phaseTick >= 20 && phaseTick < 32) {
            spawnTelegraphRing(world, this.method_23317(), this.method_23318(), this.method_23321(), 8.5, 30);
        }
        if (phaseTick == 32) {
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15152.comp_349(), class_3419.field_15251, 4.0f, 0.5f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_19167, class_3419.field_15251, 3.5f, 0.6f);
            int count = 24;
            double radius = 8.5;
            for (int i = 0; i < count; i++) {
                double angle = (i * Math.PI * 2) / count;
                double rx = this.method_23317() + Math.cos(angle) * radius;
                double rz = this.method_23321() + Math.sin(angle) * radius;
                spawnShockwaveBlock(world, rx, rz, 0.95 + this.field_5974.method_43058() * 0.3, 0.45);
            }
            checkRuptureHit(world, 5.5, 10.5);
        }

        // ── Ring 3: Long-range wave (radius 14, ticks 32-46) ────────────────
        if (phaseTick >= 32 && phaseTick < 46) {
            spawnTelegraphRing(world, this.method_23317(), this.method_23318(), this.method_23321(), 14.0, 40);
        }
        if (phaseTick == 46) {
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_38830, class_3419.field_15251, 4.5f, 0.5f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14865, class_3419.field_15251, 4.0f, 0.4f);
            int count = 36;
            double radius = 14.0;
            for (int i = 0; i < count; i++) {
                double angle = (i * Math.PI * 2) / count;
                double rx = this.method_23317() + Math.cos(angle) * radius;
                double rz = this.method_23321() + Math.sin(angle) * radius;
                spawnShockwaveBlock(world, rx, rz, 1.1 + this.field_5974.method_43058() * 0.35, 0.55);
            }
            checkRuptureHit(world, 10.5, 16.5);
        }
    }

    /** Checks and applies ground-rupture shockwave hit within [minR, maxR] blocks from boss centre */
    private void checkRuptureHit(class_3218 world, double minRadius, double maxRadius) {
        // The search box is padded 2 blocks past maxRadius so that players at the band's edge are
        // inside the box before the exact distance test.
        List<class_1657> players = world.method_8390(class_1657.class,
                this.method_5829().method_1014(maxRadius + 2.0),
                candidate -> true);
        for (class_1657 p : players) {
            double dist = Math.sqrt(p.method_5649(this.method_23317(), p.method_23318(), this.method_23321()));
            if (dist >= minRadius && dist <= maxRadius &&
                    (p.method_24828() || p.method_23318() <= this.method_23318() + 0.6)) {
                // Each hit deals 8 points and pushes 1.5 outward from the boss and 1.1 up.
                dealBossDamage(p, this.method_48923().method_48812(this), 8.0f); // 4 hearts of rupture damage + preserve armor
                // Radial knockback from boss centre
                class_243 push = p.method_19538().method_1023(this.method_23317(), p.method_23318(), this.method_23321())
                        .method_1029().method_1021(1.5);
                p.method_5762(push.field_1352, 1.1, push.field_1350);
                p.field_6037 = true;
                world.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(),
                        class_3417.field_15115, class_3419.field_15248, 1.0f, 0.8f);
            }
        }
    }


    // ── Abyssal Singularity — black hole vortex, block ring spins & pulls ─────
    private void executeAbyssalSingularity(class_3218 world) {
        // ── Tick 5: Wind up, spawn the singularity ────────────────────────────
        if (phaseTick == 5) {
            broadcastActionbar(world, class_2561.method_43470("§5§l✦ ABYSSAL SINGULARITY ✦ §e— §f§lFIGHT THE GRAVITY PULL!"));
            // Lock the singularity centre on the target
            class_1657 target = world.method_18460(this, 50.0);
            cachedTargetPos = (target != null ? target.method_19538()
                    : this.method_19538().method_1019(this.method_5720().method_1021(8.0)));
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                    class_3417.field_23116, class_3419.field_15251, 4.0f, 0.5f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                    class_3417.field_15203, class_3419.field_15251, 3.0f, 0.7f);
        }

        // ── Tick 10: Spawn block ring around target ───────────────────────────
        if (phaseTick == 10 && cachedTargetPos != null) {
            singularityBlocks.clear();
            class_2680[] debris = {
                    class_2246.field_22423.method_9564(),
                    class_2246.field_10286.method_9564(),
                    class_2246.field_10092.method_9564(),
                    class_2246.field_37572.method_9564()
            };
            for (int i = 0; i < 12; i++) {
                double angle = (i * Math.PI * 2) / 12.0;
                double sx = cachedTargetPos.field_1352 + Math.cos(angle) * 3.5;
                double sz = cachedTargetPos.field_1350 + Math.sin(angle) * 3.5;
                double sy = cachedTargetPos.field_1351 + 2.5;
                // Each lifted position is recorded first, so any solid block taken from the world
                // comes back in the death sequence.
                class_2338 bp = class_2338.method_49637(sx, sy, sz);
                rememberBlock(world, bp);
                class_1540 fb = class_1540.method_40005(world, bp, debris[i % debris.length]);
                world.method_8652(bp, class_2246.field_10124.method_9564(), 3);
                fb.field_7193 = false;
                fb.method_49181();
                fb.field_7192 = 1;
                fb.method_5834(true);
                singularityBlocks.add(fb);
            }
        }

        // ── Tick 10-64: Vortex motion + gravity pull on all nearby players ────
        if (phaseTick >= 10 && phaseTick < 65 && cachedTargetPos != null) {
            spawnTelegraphRing(world, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                    8.0, 28);

            // The angle grows 0.18 radians per tick, so the ring turns once in about 35 ticks (2π
            // ÷ 0.18).
            double vortexSpeed = phaseTick * 0.18;
            // Spinning block vortex around target
            for (int i = 0; i < singularityBlocks.size(); i++) {
                class_1540 fb = singularityBlocks.get(i);
                if (fb.method_5805()) {
                    fb.field_7192 = 1;
                    double curAngle = vortexSpeed + (i * Math.PI * 2) / 12.0;
                    double radius = 3.2 + Math.sin(phaseTick * 0.2 + i) * 0.5;
                    double targetX = cachedTargetPos.field_1352 + Math.cos(curAngle) * radius;
                    double targetZ = cachedTargetPos.field_1350 + Math.sin(curAngle) * radius;
                    double targetY = cachedTargetPos.field_1351 + 2.2 + Math.sin(phaseTick * 0.15 + i) * 0.6;
                    // Sets velocity to 45% of the gap to the moving orbit point, so each block
                    // eases onto its slot instead of teleporting. The radius wobbles between 2.7
                    // and 3.7 and the height by ±0.6.
                    class_243 vel = new class_243(targetX - fb.method_23317(),
                            targetY - fb.method_23318(),
                            targetZ - fb.method_23321()).method_1021(0.45);
                    fb.method_18799(vel);
                    fb.field_6037 = true;
                }
            }

            // Gravity pull all players within 18 blocks of singularity centre
            List<class_1657> players = world.method_8390(class_1657.class,
                    new class_238(cachedTargetPos.field_1352 - 18.0, cachedTargetPos.field_1351 - 6,
                            cachedTargetPos.field_1350 - 18.0, cachedTargetPos.field_1352 + 18.0,
                            cachedTargetPos.field_1351 + 12.0, cachedTargetPos.field_1350 + 18.0),
                    candidate -> true);
            for (class_1657 p : players) {
                // Adds, rather than sets, a 0.38 push toward a point 1 block above the centre,
                // with the vertical part cut to 40%. The pull builds up over ticks, and players
                // can still walk against it.
                class_243 pull = cachedTargetPos.method_1031(0, 1.0, 0).method_1020(p.method_19538())
                        .method_1029().method_1021(0.38);
                p.method_5762(pull.field_1352, pull.field_1351 * 0.4, pull.field_1350);
                p.field_6037 = true;
            }

            // Vortex particle embers
            if (phaseTick % 2 == 0) {
                world.method_14199(ExampleMod.VORTEX_SWIRL, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 2.2, cachedTargetPos.field_1350, 2, 0.4, 0.4, 0.4, 0.05);
                world.method_14199(ExampleMod.MANA_SURGE, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 2.2, cachedTargetPos.field_1350, 1, 0.2, 0.2, 0.2, 0.02);
            }
            if (phaseTick % 10 == 0) {
                world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 2.2, cachedTargetPos.field_1350,
                        class_3417.field_14802, class_3419.field_15251, 2.0f, 1.2f);
            }
        }

        // ── Tick 65: Collapse — scatter all blocks outward + blast all players ─
        if (phaseTick == 65 && cachedTargetPos != null) {
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                    class_3417.field_38830, class_3419.field_15251, 4.5f, 0.6f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                    class_3417.field_23117.comp_349(), class_3419.field_15251, 4.0f, 0.5f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                    class_3417.field_15152.comp_349(), class_3419.field_15251, 4.0f, 0.5f);
            world.method_14199(class_2398.field_11221, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 2.0, cachedTargetPos.field_1350, 2, 0, 0, 0, 0);
            world.method_14199(ExampleMod.ASTRAL_BLAST, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 2.0, cachedTargetPos.field_1350, 1, 0, 0, 0, 0);

            // Release all blocks as outward projectile shockwave
            for (class_1540 fb : singularityBlocks) {
                if (fb.method_5805()) {
                    // Flings each block along the line from the vortex core through the block, 1.4
                    // horizontally and 0.8 up, so the blocks scatter from where they were
                    // orbiting.
                    class_243 out = fb.method_19538().method_1020(cachedTargetPos.method_1031(0, 2.2, 0))
                            .method_1029().method_1021(1.4);
                    fb.method_18800(out.field_1352, 0.8, out.field_1350);
                    fb.field_6037 = true;
                }
            }
            // The list is cleared after the fling, so the scattered blocks are not removed by
            // cleanupPhaseEntities when this attack ends.
            singularityBlocks.clear();

            // Blast damage: players within 8 blocks of centre get launched
            List<class_1657> victims = world.method_8390(class_1657.class,
                    new class_238(cachedTargetPos.field_1352 - 8.0, cachedTargetPos.field_1351 - 4,
                            cachedTargetPos.field_1350 - 8.0, cachedTargetPos.field_1352 + 8.0,
                            cachedTargetPos.field_1351 + 8.0, cachedTargetPos.field_1350 + 8.0),
                    candidate -> true);
            // Players in a 16-block box around the centre take 12 points and are thrown 2.5
            // outward and 1.2 up.
            for (class_1657 p : victims) {
                dealBossDamage(p, this.method_48923().method_48812(this), 12.0f);
                class_243 blast = p.method_19538().method_1020(cachedTargetPos).method_1029().method_1021(2.5);
                p.method_5762(blast.field_1352, 1.2, blast.field_1350);
                p.field_6037 = true;
            }
        }
    }


    // ── Dragon Wrath Combo — 4 timed hits in sequence ────────────────────────
    // Blink Strike → Skyward Eruption → Aerial Void Cleave → Celestial Meteor Crush
    private void executeDragonWrathCombo(class_3218 world) {
        // ── Tick 5: Opening blink strike setup ───────────────────────────────
        if (phaseTick == 5) {
            broadcastActionbar(world, class_2561.method_43470("§c§l✦ RIFT-REAVER'S WRATH ✦ §e— §f§l4-HIT DRAGON COMBO!"));
            class_1657 target = world.method_18460(this, 40.0);
            cachedTargetPos = (target != null ? target.method_19538() : this.method_19538());
            world.method_14199(ExampleMod.VOID_RIFT, this.method_23317(), this.method_23318() + 1.2, this.method_23321(), 4, 0.5, 0.5, 0.5, 0.05);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14879, class_3419.field_15251, 4.0f, 0.8f);
            // Blink 1: instantly teleport behind target
            if (target != null) {
                class_243 lookDir = target.method_5720();
                // Only the horizontal part of the player's look is used. Reversed and scaled to
                // 2.2 blocks, it puts the boss behind them; a player looking straight up or down
                // (horizontal length under 0.01) gets the boss placed 2.2 blocks along +Z instead.
                double hLen = Math.sqrt(lookDir.field_1352 * lookDir.field_1352 + lookDir.field_1350 * lookDir.field_1350);
                double behindX = hLen > 0.01 ? -lookDir.field_1352 / hLen * 2.2 : 0.0;
                double behindZ = hLen > 0.01 ? -lookDir.field_1350 / hLen * 2.2 : 2.2;
                float targetYaw = target.method_36454();
                this.method_48105(world, target.method_23317() + behindX, target.method_23318(), target.method_23321() + behindZ,
                        Set.of(), targetYaw, 0f);
                // All yaw fields, the previous-tick ones included, are set to the player's yaw, so
                // the boss faces the same way as the player right away instead of turning in over
                // a few ticks.
                this.method_36456(targetYaw);
                this.field_6241 = targetYaw;
                this.field_6259 = targetYaw;
                this.field_6283 = targetYaw;
                this.field_6220 = targetYaw;
                this.method_36457(0f);
                this.method_18800(0,0,0);
                this.field_6037 = true;
            }
        }

        // ── Hit 1: Shadow Blink Strike (T15) ─────────────────────────────────
        if (phaseTick == 15) {
            broadcastActionbar(world, class_2561.method_43470("§c§l[1/4] SHADOW BLINK STRIKE!"));
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14706, class_3419.field_15251, 3.5f, 0.7f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15016, class_3419.field_15251, 3.5f, 0.8f);
            world.method_14199(ExampleMod.BLADE_GLINT, this.method_23317(), this.method_23318() + 1.2, this.method_23321(), 5, 0.8, 0.3, 0.8, 0.05);
            // Tight melee sweep around the boss
            List<class_1657> sweepVictims = world.method_8390(class_1657.class,
                    this.method_5829().method_1014(4.5), candidate -> true);
            // Players within 4.5 blocks of the boss's box lose 1 heart, get a 40-tick effect, and
            // are shoved 1.2 away with a small lift.
            for (class_1657 p : sweepVictims) {
                dealTrueDamage(p, 1.0f); // 1 heart of true damage, bypassing armor
                p.method_6092(new class_1293(class_1294.field_5909, 40, 0, false, false));
                class_243 shove = p.method_19538().method_1020(this.method_19538()).method_1029().method_1021(1.2);
                p.method_5762(shove.field_1352, 0.25, shove.field_1350);
                p.field_6037 = true;
            }
        }

        // ── Hit 2: Ground Eruption (T28) ─────────────────────────────────────
        if (phaseTick >= 18 && phaseTick < 28 && cachedTargetPos != null) {
            // The ring marks the position locked at tick 5, which is also where the eruption at
            // tick 28 lands.
            spawnTelegraphRing(world, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, 3.2, 18);
        }
        if (phaseTick == 28) {
            broadcastActionbar(world, class_2561.method_43470("§6§l[2/4] SKYWARD ERUPTION!"));
            class_1657 target = world.method_18460(this, 35.0);
            // The position is replaced only when none was cached, so after tick 5 the eruption
            // keeps the tick-5 spot even if the player has moved.
            if (cachedTargetPos == null) cachedTargetPos = (target != null ? target.method_19538()
                    : this.method_19538().method_1019(this.method_5720().method_1021(4.0)));
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14833, class_3419.field_15251, 3.5f, 0.7f);
            // Eruption blocks around the target; players are launched upward below
            for (int i = 0; i < 8; i++) {
                double angle = (i * Math.PI * 2) / 8.0;
                double px = cachedTargetPos.field_1352 + Math.cos(angle) * 1.2;
                double pz = cachedTargetPos.field_1350 + Math.sin(angle) * 1.2;
                // Shockwave blocks here have a high upward and low outward speed, a column of
                // blocks rather than a spreading ring.
                spawnShockwaveBlock(world, px, pz, 1.6 + this.field_5974.method_43058() * 0.4, 0.15);
            }
            List<class_1657> launchVictims = world.method_8390(class_1657.class,
                    new class_238(cachedTargetPos.field_1352 - 4.0, cachedTargetPos.field_1351 - 2,
                            cachedTargetPos.field_1350 - 4.0, cachedTargetPos.field_1352 + 4.0,
                            cachedTargetPos.field_1351 + 4.0, cachedTargetPos.field_1350 + 4.0),
                    candidate -> true);
            for (class_1657 p : launchVictims) {
                dealTrueDamage(p, 1.0f); // eruption true damage clean bypass of armor
                // Sets the velocity outright, replacing the player's own motion with a 1.85 upward
                // launch so that they are in the air for the cleave.
                p.method_18800(0, 1.85, 0);
                p.field_6037 = true;
                world.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(),
                        class_3417.field_14649, class_3419.field_15251, 3.0f, 0.7f);
            }
        }

        // ── Hit 3: Aerial Void Cleave (T34+T48) ─────────────────────────────
        if (phaseTick == 34) {
            class_1657 targetAir = world.method_18460(this, 40.0);
            if (targetAir != null) {
                // Teleports 1.8 and 1.2 blocks to the side of and half a block above the nearest
                // player within 40 blocks, keeping the boss's own yaw. With no player nearby the
                // boss stays put, and the cleave at tick 48 hits around wherever it is.
                this.method_48105(world, targetAir.method_23317() + 1.8, targetAir.method_23318() + 0.5,
                        targetAir.method_23321() + 1.2, Set.of(), this.method_36454(), 0f);
                this.field_6241 = this.method_36454();
                this.field_6259 = this.method_36454();
                this.field_6283 = this.method_36454();
                this.field_6220 = this.method_36454();
                this.method_36457(0f);
                this.method_18800(0, 0.04, 0);
                this.field_6037 = true;
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_14879, class_3419.field_15251, 3.5f, 1.3f);
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_14550, class_3419.field_15251, 3.0f, 1.0f);
                world.method_14199(ExampleMod.VOID_RIFT, this.method_23317(), this.method_23318() + 1.2, this.method_23321(), 4, 0.6, 0.6, 0.6, 0.05);
            }
        }
        if (phaseTick >= 36 && phaseTick < 48) {
            world.method_14199(ExampleMod.BLADE_GLINT, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 2, 0.6, 0.4, 0.6, 0.05);
        }
        if (phaseTick == 48) {
            broadcastActionbar(world, class_2561.method_43470("§d§l[3/4] AERIAL VOID CLEAVE!"));
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14706, class_3419.field_15251, 4.0f, 0.6f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15016, class_3419.field_15251, 3.5f, 0.7f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_38830, class_3419.field_15251, 3.5f, 1.4f);
            world.method_14199(ExampleMod.BLADE_GLINT, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 8, 1.2, 0.4, 1.2, 0.08);
            world.method_14199(ExampleMod.WARP_FLASH, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 3, 0.8, 0.8, 0.8, 0.05);

            List<class_1657> airVictims = world.method_8390(class_1657.class,
                    this.method_5829().method_1014(5.5), candidate -> true);
            for (class_1657 p : airVictims) {
                dealTrueDamage(p, 1.0f); // 1 heart of true damage, bypassing armor
                class_243 push = p.method_19538().method_1020(this.method_19538()).method_1029().method_1021(1.5);
                // Sets velocity to 1.5 away from the boss and 0.65 downward, cutting short the
                // upward launch from the eruption.
                p.method_18800(push.field_1352, -0.65, push.field_1350);
                p.field_6037 = true;
            }
        }

        // ── Hit 4 windup: telegraph, charge and dive (T54-T75) ───────────────
        if (phaseTick >= 54 && phaseTick < 75) {
            spawnTelegraphRing(world, this.method_23317(), this.method_23318(), this.method_23321(), 7.0, 24);
        }
        if (phaseTick == 56) {
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_23116, class_3419.field_15251, 4.0f, 1.4f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14703, class_3419.field_15251, 3.5f, 1.5f);
            world.method_14199(ExampleMod.MANA_SURGE, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 5, 0.6, 0.6, 0.6, 0.05);
        }
        if (phaseTick == 68) {
            // A hard downward velocity at tick 68 so the boss is back on the ground for the slam
            // eight ticks later.
            this.method_18800(0, -2.8, 0);
            this.field_6037 = true;
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14702, class_3419.field_15251, 4.0f, 0.4f);
        }

        // ── Hit 4: Celestial Meteor Crush (T76) ──────────────────────────────
        if (phaseTick == 76) {
            broadcastActionbar(world, class_2561.method_43470("§4§l[4/4] CELESTIAL METEOR CRUSH!"));
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15152.comp_349(), class_3419.field_15251, 5.0f, 0.5f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14833, class_3419.field_15251, 5.0f, 0.6f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_38830, class_3419.field_15251, 4.5f, 0.6f);
            world.method_14199(class_2398.field_11221, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 2, 0, 0, 0, 0);
            world.method_14199(ExampleMod.ASTRAL_BLAST, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 1, 0, 0, 0, 0);

            // Crater blocks
            int craterBlocks = 24;
            for (int i = 0; i < craterBlocks; i++) {
                double angle = (i * Math.PI * 2) / craterBlocks;
                // Cycles the crater distance through 2, 3.5 and 5 blocks, giving three staggered
                // rings of 8 blocks each.
                double dist = 2.0 + (i % 3) * 1.5;
                double cx = this.method_23317() + Math.cos(angle) * dist;
                double cz = this.method_23321() + Math.sin(angle) * dist;
                spawnShockwaveBlock(world, cx, cz, 0.95 + this.field_5974.method_43058() * 0.35, 0.45);
            }

            List<class_1657> slamVictims = world.method_8390(class_1657.class,
                    this.method_5829().method_1014(8.0), candidate -> true);
            for (class_1657 p : slamVictims) {
                dealTrueDamage(p, 1.0f); // 1 heart of true damage, bypassing armor
                class_243 fling = p.method_19538().method_1020(this.method_19538()).method_1029().method_1021(2.2);
                p.method_5762(fling.field_1352, 1.0, fling.field_1350);
                p.field_6037 = true;
            }

            // The boss stays staggered for 75 ticks after the slam. Each stagger tick returns
            // before this method, so the combo ends through the stagger branch.
            staggerTicks = 75;
            this.method_18800(0, -0.3, 0);
            this.field_6037 = true;
        }
    }

    /**
     * Ends the current phase-two attack and picks the next one. The loop redraws until the index
     * differs from the current one, so the same attack never runs twice in a row and each of the
     * other seven has a 1 in 7 chance.
     */
    private void finishPhase2Attack() {
        phaseTick = 0;
        cleanupPhaseEntities();
        // Fifty ticks of rest before the next attack, during which tick only counts down.
        phase2CooldownTicks = 50;
        // Pick a different attack than the current one
        int next;
        do {
            next = this.field_5974.method_43048(8);
        } while (next == phase2AttackIndex);
        phase2AttackIndex = next;
    }

    // ─── Astral Starfall — sky beams strike players/areas ─────────────────────
    private void executeAstralStarfall(class_3218 world) {
        if (phaseTick == 5) {
            broadcastActionbar(world, class_2561.method_43470("§b§l✦ ASTRAL STARFALL ✦ §e— §f§lDODGE ORBITAL BEAMS!"));
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14891, class_3419.field_15251, 4.0f, 0.7f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_26980, class_3419.field_15251, 3.5f, 1.2f);
        }

        // Acquire up to 4 target locations at regular intervals
        if (phaseTick >= 15 && phaseTick <= 60 && (phaseTick - 15) % 15 == 0) {
            class_1657 target = world.method_18460(this, 50.0);
            class_243 strikeTarget = target != null 
                    ? target.method_19538().method_1031((this.field_5974.method_43058() * 3.0) - 1.5, 0, (this.field_5974.method_43058() * 3.0) - 1.5)
                    : this.method_19538();
            cachedTargetPos = strikeTarget;
            world.method_43128(null, strikeTarget.field_1352, strikeTarget.field_1351, strikeTarget.field_1350,
                    class_3417.field_23116, class_3419.field_15251, 2.5f, 1.5f);
        }

        // Strike visualization and damage beams
        if (phaseTick >= 15 && phaseTick <= 72 && cachedTargetPos != null) {
            spawnTelegraphRing(world, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, 3.5, 18);
        }
        
        if (phaseTick >= 27 && phaseTick <= 72 && (phaseTick - 27) % 15 == 0 && cachedTargetPos != null) {
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                    class_3417.field_14865, class_3419.field_15251, 3.5f, 0.5f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                    class_3417.field_26979, class_3419.field_15251, 3.0f, 0.8f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                    class_3417.field_15152.comp_349(), class_3419.field_15251, 3.0f, 0.6f);
            
            // Render a vertical column beam from sky
            for (double y = cachedTargetPos.field_1351; y <= cachedTargetPos.field_1351 + 25.0; y += 3.0) {
                world.method_14199(ExampleMod.CHAOS_BEAM, cachedTargetPos.field_1352, y, cachedTargetPos.field_1350, 1, 0, 0, 0, 0);
                world.method_14199(class_2398.field_11207, cachedTargetPos.field_1352, y, cachedTargetPos.field_1350, 1, 0.05, 0.05, 0.05, 0);
            }
            world.method_14199(ExampleMod.ASTRAL_BLAST, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 0.5, cachedTargetPos.field_1350, 1, 0, 0, 0, 0);
            world.method_14199(class_2398.field_28479, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 1.0, cachedTargetPos.field_1350, 8, 1.0, 1.0, 1.0, 0.05);
            
            // Generate impact shockwave blocks
            for (int i = 0; i < 6; i++) {
                double angle = (i * Math.PI * 2) / 6.0;
                double bx = cachedTargetPos.field_1352 + Math.cos(angle) * 2.0;
                double bz = cachedTargetPos.field_1350 + Math.sin(angle) * 2.0;
                spawnShockwaveBlock(world, bx, bz, 0.75 + this.field_5974.method_43058() * 0.25, 0.25);
            }
            
            // Hit targets in radius 3.5
            List<class_1657> victims = world.method_8390(class_1657.class,
                    new class_238(cachedTargetPos.field_1352 - 3.5, cachedTargetPos.field_1351 - 2.0, cachedTargetPos.field_1350 - 3.5,
                                  cachedTargetPos.field_1352 + 3.5, cachedTargetPos.field_1351 + 4.0, cachedTargetPos.field_1350 + 3.5),
                    candidate -> true);
            // The hit box is 3.5 blocks each side, from 2 below to 4 above. Each hit deals 6
            // points and adds a 0.6 upward bump.
            for (class_1657 p : victims) {
                dealBossDamage(p, this.method_48923().method_48812(this), 6.0f); // 3 Hearts
                p.method_5762(0, 0.6, 0);
                p.field_6037 = true;
            }
        }
    }

    // ─── Phantom Convergent Dash — spectral armor stands and the boss dash onto the target ───────────
    private void executePhantomConvergentDash(class_3218 world) {
        if (phaseTick == 5) {
            broadcastActionbar(world, class_2561.method_43470("§d§l✦ SPECTRAL PHANTOMS ✦ §e— §f§lCONVERGING DASH!"));
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14879, class_3419.field_15251, 4.0f, 0.8f);
            
            class_1657 target = world.method_18460(this, 40.0);
            // The convergence point is fixed here, so a player who steps out of the ring before
            // tick 50 escapes the detonation.
            cachedTargetPos = target != null ? target.method_19538() : this.method_19538();
            
            phantomEntities.clear();
            double radius = 8.5;
            for (int i = 0; i < 3; i++) {
                double angle = (i * Math.PI * 2) / 3.0;
                double px = cachedTargetPos.field_1352 + Math.cos(angle) * radius;
                double pz = cachedTargetPos.field_1350 + Math.sin(angle) * radius;
                double py = cachedTargetPos.field_1351;
                
                class_1531 phantom = new class_1531(world, px, py, pz);
                phantom.method_5648(true); // Invisible
                phantom.method_5875(true); // No gravity
                phantom.method_5684(true); // Invulnerable
                phantom.method_5803(true); // Silent
                
                phantom.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8791));
                phantom.method_6925(new class_2379(270f, 0f, 0f));
                
                world.method_8649(phantom);
                phantomEntities.add(phantom);
            }
        }
        
        if (phaseTick >= 5 && phaseTick < 38) {
            for (class_1531 phantom : phantomEntities) {
                world.method_14199(ExampleMod.VOID_RIFT, phantom.method_23317(), phantom.method_23318() + 1.2, phantom.method_23321(), 1, 0.2, 0.4, 0.2, 0.01);
                world.method_14199(class_2398.field_11207, phantom.method_23317(), phantom.method_23318() + 1.2, phantom.method_23321(), 1, 0.1, 0.2, 0.1, 0.01);
            }
        }
        
        if (phaseTick >= 20 && phaseTick < 42 && cachedTargetPos != null) {
            spawnTelegraphRing(world, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, 3.5, 16);
            
            for (class_1531 phantom : phantomEntities) {
                class_243 pPos = phantom.method_19538();
                class_243 toCenter = cachedTargetPos.method_1020(pPos);
                // Dots each guide line at fractions of the way from the stand to the target point,
                // starting a quarter of the way, so the line stops short of the ring's centre.
                for (double f = 0.25; f <= 0.85; f += 0.3) {
                    class_243 linePt = pPos.method_1019(toCenter.method_1021(f));
                    world.method_14199(new class_2390(new Vector3f(1.0f, 0.2f, 0.2f), 0.8f), linePt.field_1352, linePt.field_1351 + 0.5, linePt.field_1350, 1, 0, 0, 0, 0);
                }
            }
        }
        
        if (phaseTick == 38 && cachedTargetPos != null) {
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                    class_3417.field_23116, class_3419.field_15251, 4.0f, 1.8f);
        }
        
        if (phaseTick == 42 && cachedTargetPos != null) {
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                    class_3417.field_38830, class_3419.field_15251, 4.0f, 0.9f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                    class_3417.field_14706, class_3419.field_15251, 4.0f, 0.6f);
            
            for (class_1531 phantom : phantomEntities) {
                // The stands have no gravity, so the 1.8 velocity set once carries them straight
                // toward the point.
                class_243 dir = cachedTargetPos.method_1020(phantom.method_19538()).method_1029().method_1021(1.8);
                phantom.method_18799(dir);
                phantom.field_6037 = true;
            }
            
            // The boss lunges at 1.6 with a 0.2 lift from wherever it stands, so it also closes on
            // the point by tick 50.
            class_243 bossDir = cachedTargetPos.method_1020(this.method_19538()).method_1029().method_1021(1.6);
            this.method_18800(bossDir.field_1352, 0.2, bossDir.field_1350);
            this.field_6037 = true;
        }
        
        if (phaseTick == 50 && cachedTargetPos != null) {
            world.method_14199(class_2398.field_11221, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 1.0, cachedTargetPos.field_1350, 2, 0, 0, 0, 0);
            world.method_14199(ExampleMod.WARP_FLASH, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 1.0, cachedTargetPos.field_1350, 3, 0.5, 0.5, 0.5, 0.06);
            world.method_14199(class_2398.field_11207, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 1.0, cachedTargetPos.field_1350, 12, 1.5, 1.0, 1.5, 0.1);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                    class_3417.field_15152.comp_349(), class_3419.field_15251, 4.0f, 0.6f);
            
            List<class_1657> victims = world.method_8390(class_1657.class,
                    new class_238(cachedTargetPos.field_1352 - 5.5, cachedTargetPos.field_1351 - 2.0, cachedTargetPos.field_1350 - 5.5,
                                  cachedTargetPos.field_1352 + 5.5, cachedTargetPos.field_1351 + 4.0, cachedTargetPos.field_1350 + 5.5),
                    candidate -> true);
            // Players in the 11-block box around the point take 8 points and are knocked 1.8
            // outward and 0.8 up.
            for (class_1657 p : victims) {
                dealBossDamage(p, this.method_48923().method_48812(this), 8.0f); // 4 Hearts
                class_243 knock = p.method_19538().method_1020(cachedTargetPos).method_1029().method_1021(1.8);
                p.method_5762(knock.field_1352, 0.8, knock.field_1350);
                p.field_6037 = true;
            }
            
            phantomEntities.forEach(e -> e.method_31472());
            phantomEntities.clear();
        }
    }

    // ─── Voidflame Tempest — voidflame breath cone ────────────────────────────
    private void executeVoidflameTempest(class_3218 world) {
        if (phaseTick == 5) {
            broadcastActionbar(world, class_2561.method_43470("§3§l✦ VOIDFLAME TEMPEST ✦ §e— §f§lDRAGON BREATH CONE!"));
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14671, class_3419.field_15251, 4.0f, 0.6f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15013, class_3419.field_15251, 3.5f, 0.5f);
        }

        // Fire cone every tick while the breath lasts
        if (phaseTick >= 15 && phaseTick <= 70) {
            class_1657 target = world.method_18460(this, 35.0);
            class_243 lookDir;
            if (target != null) {
                lookDir = target.method_33571().method_1020(this.method_33571()).method_1029();
            } else {
                lookDir = this.method_5720();
            }
            // The cone starts 1.2 blocks in front of the boss's eyes. The hit test measures from
            // this same point.
            class_243 startPos = this.method_33571().method_1019(lookDir.method_1021(1.2));
            double range = 14.0;
            
            // Draw the cone
            for (double d = 2.0; d <= range; d += 2.0) {
                // The random scatter widens with distance: at d = 14 it is 1.8, i.e. ±0.9 on each
                // axis, and at d = 2 about ±0.13.
                double spread = (d / range) * 1.8;
                double rx = (this.field_5974.method_43058() - 0.5) * spread;
                double ry = (this.field_5974.method_43058() - 0.5) * spread;
                double rz = (this.field_5974.method_43058() - 0.5) * spread;
                class_243 pPos = startPos.method_1019(lookDir.method_1021(d)).method_1031(rx, ry, rz);
                
                world.method_14199(ExampleMod.DRAGON_FIRE, pPos.field_1352, pPos.field_1351, pPos.field_1350, 1, 0, 0, 0, 0.01);
                world.method_14199(class_2398.field_11207, pPos.field_1352, pPos.field_1351, pPos.field_1350, 1, 0.05, 0.05, 0.05, 0);
                world.method_14199(class_2398.field_28479, pPos.field_1352, pPos.field_1351, pPos.field_1350, 1, 0.05, 0.05, 0.05, 0);
                // d takes the values 2, 4, …, 14, so the extra particle appears at 4, 8 and 12.
                if (d % 4.0 == 0) {
                    world.method_14199(class_2398.field_11216, pPos.field_1352, pPos.field_1351, pPos.field_1350, 1, 0.1, 0.1, 0.1, 0.01);
                }
            }
            
            if (phaseTick % 8 == 0) {
                // Breath noise
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_14550, class_3419.field_15251, 2.5f, 0.8f);
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_14993, class_3419.field_15251, 2.5f, 1.0f);
            }
            
            // Cone hit detection
            List<class_1657> coneVictims = world.method_8390(class_1657.class,
                    this.method_5829().method_1014(range),
                    candidate -> {
                        // A player is in the cone when their eyes are 1 to 14 blocks from the
                        // start point and the cosine between the cone axis and the direction to
                        // them exceeds 0.72, a half-angle of about 44 degrees.
                        class_243 toP = candidate.method_33571().method_1020(startPos);
                        double dist = toP.method_1033();
                        if (dist > range || dist < 1.0) return false;
                        double dot = toP.method_1029().method_1026(lookDir);
                        return dot > 0.72; // Tight cone threshold
                    });
            for (class_1657 p : coneVictims) {
                // Small per-tick damage with a 30-tick effect and a slight push along the cone's
                // axis.
                dealBossDamage(p, this.method_48923().method_48812(this), 1.2f); // Low per-hit damage (0.6 hearts)
                p.method_6092(new class_1293(class_1294.field_5909, 30, 0, false, false));
                class_243 push = lookDir.method_1021(0.12);
                p.method_5762(push.field_1352, 0.02, push.field_1350);
                p.field_6037 = true;
            }
        }
    }

    // ─── Celestial Satellites — 4 satellite blocks orbit, then launch one after another ────
    private void executeCelestialSatellites(class_3218 world) {
        if (phaseTick == 5) {
            broadcastActionbar(world, class_2561.method_43470("§9§l✦ CELESTIAL SATELLITES ✦ §e— §f§lORBITING BARRAGE!"));
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_23116, class_3419.field_15251, 3.5f, 1.2f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15045, class_3419.field_15251, 3.5f, 1.4f);
            
            // Spawn 4 flying FallingBlock satellites orbiting
            satelliteBlocks.clear();
            class_2680[] satTypes = {
                class_2246.field_10174.method_9564(),
                class_2246.field_22423.method_9564(),
                class_2246.field_37572.method_9564(),
                class_2246.field_37573.method_9564()
            };
            for (int i = 0; i < 4; i++) {
                double angle = (i * Math.PI * 2) / 4.0;
                double sx = this.method_23317() + Math.cos(angle) * 3.0;
                double sz = this.method_23321() + Math.sin(angle) * 3.0;
                double sy = this.method_23318() + 1.8;
                class_2338 bp = class_2338.method_49637(sx, sy, sz);
                // Any solid block taken from the world for a satellite is recorded so that it is
                // restored at the end of the fight.
                rememberBlock(world, bp);
                class_1540 fb = class_1540.method_40005(world, bp, satTypes[i]);
                world.method_8652(bp, class_2246.field_10124.method_9564(), 3);
                fb.field_7193 = false;
                fb.method_49181();
                fb.field_7192 = 1;
                fb.method_5834(true);
                satelliteBlocks.add(fb);
            }
        }
        
        // Orbit satellite blocks around boss
        if (phaseTick >= 5 && phaseTick < 45) {
            // The orbit moves 0.22 radians per tick, about one full turn every 29 ticks.
            double orbitSpeed = phaseTick * 0.22;
            for (int i = 0; i < satelliteBlocks.size(); i++) {
                class_1540 fb = satelliteBlocks.get(i);
                if (fb.method_5805()) {
                    fb.field_7192 = 1;
                    double curAngle = orbitSpeed + (i * Math.PI * 2) / 4.0;
                    double targetX = this.method_23317() + Math.cos(curAngle) * 3.0;
                    double targetZ = this.method_23321() + Math.sin(curAngle) * 3.0;
                    double targetY = this.method_23318() + 1.8 + Math.sin(phaseTick * 0.15 + i) * 0.4;
                    fb.method_18799(new class_243(targetX - fb.method_23317(), targetY - fb.method_23318(), targetZ - fb.method_23321()).method_1021(0.45));
                    fb.field_6037 = true;
                }
            }
        }
        
        // Launch each satellite sequentially at players!
        if (phaseTick >= 45 && phaseTick <= 69 && (phaseTick - 45) % 8 == 0) {
            // Maps ticks 45, 53, 61 and 69 to satellites 0 to 3, so the launches are 8 ticks apart
            // and in spawn order.
            int launchIndex = (phaseTick - 45) / 8;
            if (launchIndex >= 0 && launchIndex < satelliteBlocks.size()) {
                class_1540 fb = satelliteBlocks.get(launchIndex);
                if (fb.method_5805()) {
                    class_1657 target = world.method_18460(this, 40.0);
                    class_243 aim;
                    if (target != null) {
                        // Aims from the block to the player's eyes, taken on the launch tick, so a
                        // player who moves after that can dodge.
                        aim = target.method_33571().method_1020(fb.method_19538()).method_1029().method_1021(1.75);
                    } else {
                        aim = this.method_5720().method_1021(1.75);
                    }
                    fb.method_18799(aim);
                    fb.field_6037 = true;
                    world.method_43128(null, fb.method_23317(), fb.method_23318(), fb.method_23321(),
                            class_3417.field_14702, class_3419.field_15251, 3.5f, 0.6f);
                    world.method_43128(null, fb.method_23317(), fb.method_23318(), fb.method_23321(),
                            class_3417.field_15231, class_3419.field_15251, 3.0f, 0.8f);
                }
            }
        }
        
        // Check impact damage for satellites
        if (phaseTick >= 45 && phaseTick < 80) {
            checkFallingBlockPlayerCollisions(world, satelliteBlocks);
            for (class_1540 fb : satelliteBlocks) {
                if (fb.method_5805()) {
                    world.method_14199(ExampleMod.COSMIC_EMBER, fb.method_23317(), fb.method_23318(), fb.method_23321(), 1, 0.2, 0.2, 0.2, 0.02);
                    world.method_14199(ExampleMod.MANA_SURGE, fb.method_23317(), fb.method_23318(), fb.method_23321(), 1, 0.2, 0.2, 0.2, 0.01);
                }
            }
        }
        
        if (phaseTick == 80) {
            for (class_1540 fb : satelliteBlocks) {
                if (fb.method_5805()) {
                    world.method_14199(class_2398.field_11221, fb.method_23317(), fb.method_23318(), fb.method_23321(), 1, 0, 0, 0, 0);
                    world.method_43128(null, fb.method_23317(), fb.method_23318(), fb.method_23321(),
                            class_3417.field_15152.comp_349(), class_3419.field_15251, 3.0f, 0.7f);
                    fb.method_31472();
                }
            }
            satelliteBlocks.clear();
        }
    }

    // A block about to be taken for a falling block is kept, like corrupted ground, for the restore at defeat
    private void rememberBlock(class_3218 world, class_2338 pos) {
        class_2680 st = world.method_8320(pos);
        if (!st.method_26215()) corruptedBlocks.putIfAbsent(pos, st);
    }

    /**
     * Corrupts the ground in a 3-block disc around the boss's block: 29 columns where dx² + dz² ≤
     * 9. Each column is scanned from 2 above to 3 below, and the first solid block with open space
     * above it is replaced by one of four blocks (68%, 16%, 10%, 6% by the random roll). Any
     * non-solid, non-air block above it, such as a plant, is recorded and removed first. The break
     * stops after one block per column.
     */
    private void corruptTerrainToEnd(class_3218 world) {
        class_2338 center = this.method_24515();
        int radius = 3;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                if (dx * dx + dz * dz <= radius * radius) {
                    for (int dy = 2; dy >= -3; dy--) {
                        class_2338 p = center.method_10069(dx, dy, dz);
                        class_2680 st = world.method_8320(p);
                        if (!st.method_26215() && st.method_26216(world, p)) {
                            class_2338 above = p.method_10084();
                            class_2680 aboveSt = world.method_8320(above);
                            if (aboveSt.method_26215() || !aboveSt.method_26216(world, above)) {
                                if (!aboveSt.method_26215()) {
                                    // Both the covering block and the surface block are recorded
                                    // only the first time. A spot already corrupted is found again
                                    // on later passes and re-rolled, but the map keeps its true
                                    // original state.
                                    if (!corruptedBlocks.containsKey(above.method_10062())) {
                                        corruptedBlocks.put(above.method_10062(), aboveSt);
                                    }
                                    world.method_8652(above, class_2246.field_10124.method_9564(), 3);
                                }
                                if (!corruptedBlocks.containsKey(p.method_10062())) {
                                    corruptedBlocks.put(p.method_10062(), st);
                                }
                                
                                double rnd = world.field_9229.method_43058();
                                class_2680 corrupted;
                                if (rnd < 0.68) corrupted = class_2246.field_10471.method_9564();
                                else if (rnd < 0.84) corrupted = class_2246.field_10462.method_9564();
                                else if (rnd < 0.94) corrupted = class_2246.field_10286.method_9564();
                                else corrupted = class_2246.field_22423.method_9564();
                                
                                world.method_8652(p, corrupted, 3);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    // ── Attack 1: Glacial Serpent ───────────────────────────────────────────
    private void executeGlacialIceSnake(class_3218 world) {
        if (phaseTick == 5) {
            broadcastActionbar(world, class_2561.method_43470("§b§l✦ GLACIAL ICE SNAKE ✦ §e— §f§lJUMP OVER FROST!"));
            class_1657 target = world.method_18460(this, 35.0);
            if (target != null) {
                cachedTargetPos = this.method_19538();
                // The heading is the full 3D unit vector, but only its X and Z are used below, so
                // a player far above or below the boss makes each step shorter than 1.3 blocks
                // across the ground.
                cachedDirection = target.method_19538().method_1020(cachedTargetPos).method_1029();
            } else {
                cachedTargetPos = this.method_19538();
                cachedDirection = this.method_5720();
            }
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14908, class_3419.field_15251, 3.0f, 0.8f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15081, class_3419.field_15251, 3.0f, 0.6f);
        }
        if (phaseTick >= 10 && phaseTick <= 60 && phaseTick % 2 == 0 && cachedTargetPos != null && cachedDirection != null) {
            int step = (phaseTick - 10) / 2;
            double snakeWiggle = Math.sin(step * 0.8) * 1.5;
            // (-z, 0, x) is the heading turned 90 degrees across the ground; multiplying it by the
            // sine gives the sideways sway. Step 2 sways sin(1.6) × 1.5 ≈ 1.5 blocks to one side.
            class_243 perp = new class_243(-cachedDirection.field_1350, 0, cachedDirection.field_1352);
            double fx = cachedTargetPos.field_1352 + cachedDirection.field_1352 * (step * 1.3) + perp.field_1352 * snakeWiggle;
            double fz = cachedTargetPos.field_1350 + cachedDirection.field_1350 * (step * 1.3) + perp.field_1350 * snakeWiggle;
            double fy = this.method_23318();

            // Probes half a block below the boss's current height and drops one more block if that
            // is air, so on a slight downslope the burst still sits on the surface.
            class_2338 groundPos = class_2338.method_49637(fx, fy - 0.5, fz);
            class_2680 state = world.method_8320(groundPos);
            if (state.method_26215()) {
                groundPos = groundPos.method_10074();
            }
            class_2680 iceBlock = (step % 2 == 0) ? class_2246.field_10384.method_9564() : class_2246.field_10225.method_9564();
            class_2338 spawnPos = groundPos.method_10084();
            // The spot above the ground is recorded before being cleared, so a solid block
            // standing there returns in the death sequence.
            rememberBlock(world, spawnPos);
            class_1540 fb = class_1540.method_40005(world, spawnPos, iceBlock);
            world.method_8652(spawnPos, class_2246.field_10124.method_9564(), 3);
            fb.field_7193 = false;
            fb.method_49181();
            fb.field_7192 = 1;
            fb.method_18800(0, 0.6, 0);

            world.method_14199(ExampleMod.GLACIAL_FROST, fx, fy + 0.5, fz, 1, 0, 0, 0, 0);
            world.method_14199(ExampleMod.ICE_SHARD, fx, fy + 0.6, fz, 1, 0, 0, 0, 0);
            world.method_14199(class_2398.field_22246, fx, fy + 0.3, fz, 1, 0.1, 0.1, 0.1, 0.01);
            world.method_14199(class_2398.field_28479, fx, fy + 0.5, fz, 1, 0.1, 0.1, 0.1, 0.01);

            world.method_43128(null, fx, fy, fz, class_3417.field_15081, class_3419.field_15251, 1.8f, 1.2f);
            world.method_43128(null, fx, fy, fz, class_3417.field_27853, class_3419.field_15251, 1.6f, 0.9f);

            // Any player in the 4-block box around the burst point, from 1 below to 3 above, takes
            // 6 points, gets a 60-tick effect at amplifier 3, and is bumped 0.8 up.
            List<class_1657> victims = world.method_8390(class_1657.class,
                    new class_238(fx - 2, fy - 1, fz - 2, fx + 2, fy + 3, fz + 2),
                    candidate -> true);
            for (class_1657 p : victims) {
                dealBossDamage(p, this.method_48923().method_48812(this), 6.0f);
                p.method_6092(new class_1293(class_1294.field_5909, 60, 3, false, false));
                p.method_5762(0, 0.8, 0);
                p.field_6037 = true;
            }
        }
    }

    // ── Attack 2: Arcanist Chaos Ray ─────────────────────────────────────────
    private void executeArcanistChaosRay(class_3218 world) {
        class_1657 target = world.method_18460(this, 40.0);
        if (target == null) return;
        class_243 bossEye = this.method_33571();
        class_243 targetCenter = target.method_33571();
        class_243 beamDir = targetCenter.method_1020(bossEye).method_1029();

        if (phaseTick < 25) {
            if (phaseTick == 5) {
                broadcastActionbar(world, class_2561.method_43470("§c§l✦ ARCANIST CHAOS RAY ✦ §e— §f§lMOVE LATERALLY!"));
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_14891, class_3419.field_15251, 4.0f, 0.7f);
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_26980, class_3419.field_15251, 3.5f, 1.2f);
            }
            if (phaseTick % 2 == 0) {
                class_243 lensPos = bossEye.method_1019(beamDir.method_1021(2.5));
                world.method_14199(ExampleMod.ARCANE_LENS, lensPos.field_1352, lensPos.field_1351, lensPos.field_1350, 1, 0, 0, 0, 0);
                world.method_14199(class_2398.field_11207, lensPos.field_1352, lensPos.field_1351, lensPos.field_1350, 1, 0.1, 0.1, 0.1, 0.01);
            }
            if (phaseTick >= 5) {
                // Dotted aim line from 4 to 28 blocks, every 4 blocks, showing where the beam will
                // fire.
                for (double d = 4; d < 30; d += 4) {
                    class_243 point = bossEye.method_1019(beamDir.method_1021(d));
                    world.method_14199(new class_2390(new Vector3f(1.0f, 0.2f, 0.2f), 0.8f), point.field_1352, point.field_1351, point.field_1350, 1, 0, 0, 0, 0);
                }
            }
        }
        if (phaseTick >= 25 && phaseTick <= 95) {
            if (phaseTick % 12 == 0) {
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_38830, class_3419.field_15251, 3.5f, 0.9f);
            }
            double maxDist = 35.0;
            double step = 2.0;
            for (double d = 2.0; d < maxDist; d += step) {
                class_243 point = bossEye.method_1019(beamDir.method_1021(d));
                world.method_14199(ExampleMod.CHAOS_BEAM, point.field_1352, point.field_1351, point.field_1350, 1, 0, 0, 0, 0);
                world.method_14199(class_2398.field_11207, point.field_1352, point.field_1351, point.field_1350, 1, 0.04, 0.04, 0.04, 0);
                world.method_14199(class_2398.field_28479, point.field_1352, point.field_1351, point.field_1350, 1, 0.04, 0.04, 0.04, 0);
            }

            List<class_1657> victims = world.method_8390(class_1657.class,
                    this.method_5829().method_1014(maxDist),
                    candidate -> {
                        // Projects the player's eye position onto the beam. Players whose
                        // projection is under 1.5 or over 35 are skipped. The rest are hit if
                        // their eyes are closer than √3 ≈ 1.73 blocks to the beam: a player 10
                        // blocks along and 1.5 to the side gives 2.25 < 3, so they are hit.
                        class_243 toVictim = candidate.method_33571().method_1020(bossEye);
                        double proj = toVictim.method_1026(beamDir);
                        if (proj < 1.5 || proj > maxDist) return false;
                        class_243 closestPoint = bossEye.method_1019(beamDir.method_1021(proj));
                        return closestPoint.method_1025(candidate.method_33571()) < 3.0;
                    });
            for (class_1657 p : victims) {
                // 1.2 points per beam tick, plus a small shove along the beam so a player caught
                // in it drifts out.
                dealBossDamage(p, this.method_48923().method_48812(this), 1.2f);
                p.method_5762(beamDir.field_1352 * 0.15, 0.05, beamDir.field_1350 * 0.15);
                p.field_6037 = true;
            }
        }
    }

    // ── Attack 3: Rift Warp Dash ──────────────────────────────────────────────
    private void executeRiftWarpDash(class_3218 world) {
        if (phaseTick == 5) {
            broadcastActionbar(world, class_2561.method_43470("§5§l✦ RIFT WARP DASH ✦ §e— §f§lTELEPORT SLASH!"));
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14716, class_3419.field_15251, 3.0f, 1.4f);
            world.method_14199(ExampleMod.RIFT_SHADOW, this.method_23317(), this.method_23318() + 1.2, this.method_23321(), 2, 0.8, 0.8, 0.8, 0.02);
        }
        if (phaseTick == 25) {
            class_1657 target = world.method_18460(this, 35.0);
            class_243 oldPos = this.method_19538();
            world.method_14199(ExampleMod.RIFT_SHADOW, oldPos.field_1352, oldPos.field_1351 + 1.2, oldPos.field_1350, 4, 1.2, 1.2, 1.2, 0.04);
            world.method_43128(null, oldPos.field_1352, oldPos.field_1351, oldPos.field_1350,
                    class_3417.field_14879, class_3419.field_15251, 4.0f, 0.5f);
            class_243 dest;
            if (target != null) {
                // Uses the player's full look vector, reversed and scaled to 4, but applies only
                // its X and Z, so a player looking steeply up or down gets the boss much closer
                // than 4 blocks.
                class_243 behind = target.method_5720().method_1021(-4.0);
                dest = target.method_19538().method_1031(behind.field_1352, 0, behind.field_1350);
            } else {
                dest = oldPos.method_1031(10, 0, 10);
            }
            this.method_48105(world, dest.field_1352, dest.field_1351, dest.field_1350, Set.of(), this.method_36454(), this.method_36455());
            this.field_6241 = this.method_36454();
            this.field_6259 = this.method_36454();
            this.field_6283 = this.method_36454();
            this.field_6220 = this.method_36454();
            world.method_43128(null, dest.field_1352, dest.field_1351, dest.field_1350,
                    class_3417.field_38830, class_3419.field_15251, 4.0f, 0.8f);
            world.method_43128(null, dest.field_1352, dest.field_1351, dest.field_1350,
                    class_3417.field_26979, class_3419.field_15251, 3.5f, 0.7f);
            world.method_14199(ExampleMod.WARP_FLASH, dest.field_1352, dest.field_1351 + 1.2, dest.field_1350, 3, 1.5, 1.5, 1.5, 0.06);
            // The search box is built from the boss's box after the teleport, so it catches
            // players around the new position. Each takes 6 points and is pushed 2.0 away from the
            // landing point.
            List<class_1657> victims = world.method_8390(class_1657.class, this.method_5829().method_1014(8.0), candidate -> true);
            for (class_1657 p : victims) {
                dealBossDamage(p, this.method_48923().method_48812(this), 6.0f);
                class_243 push = p.method_19538().method_1020(dest).method_1029().method_1021(2.0);
                p.method_5762(push.field_1352, 0.7, push.field_1350);
                p.field_6037 = true;
            }
        }
    }

    // ── Attack 4: Gravitational Vortex ────────────────────────────────────────
    private void executeGravitationalDebrisVortex(class_3218 world) {
        if (phaseTick == 5) {
            broadcastActionbar(world, class_2561.method_43470("§e§l✦ GRAVITATIONAL VORTEX ✦ §e— §f§lDEBRIS HURRICANE!"));
        }
        if (phaseTick == 10) {
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14669, class_3419.field_15251, 3.5f, 0.5f);
            vortexBlocks.clear();
            class_2680[] vBlocks = {class_2246.field_27159.method_9564(), class_2246.field_10384.method_9564(),
                                   class_2246.field_22423.method_9564(), class_2246.field_10540.method_9564()};
            for (int i = 0; i < 14; i++) {
                double angle = (i * Math.PI * 2) / 14.0;
                double radius = 7.0;
                double bx = this.method_23317() + Math.cos(angle) * radius;
                double bz = this.method_23321() + Math.sin(angle) * radius;
                double by = this.method_23318() + 2.0;
                // Each lifted spot is recorded before clearing so the death sequence can restore
                // it.
                class_2338 bPos = class_2338.method_49637(bx, by, bz);
                rememberBlock(world, bPos);
                class_1540 fb = class_1540.method_40005(world, bPos, vBlocks[i % vBlocks.length]);
                world.method_8652(bPos, class_2246.field_10124.method_9564(), 3);
                fb.field_7193 = false;
                fb.method_49181();
                fb.field_7192 = 1;
                fb.method_5834(true);
                vortexBlocks.add(fb);
            }
        }
        if (phaseTick > 10 && phaseTick < 80) {
            double vortexSpeed = 0.16;
            for (int i = 0; i < vortexBlocks.size(); i++) {
                class_1540 fb = vortexBlocks.get(i);
                if (fb != null && fb.method_5805()) {
                    fb.field_7192 = 1;
                    // The angle moves 0.16 radians per tick and the blocks are spread evenly by
                    // list size. The orbit radius shrinks from 6.5 − 11 × 0.035 ≈ 6.1 at tick 11
                    // to about 3.7 at tick 79, tightening the storm.
                    double curAngle = phaseTick * vortexSpeed + (i * Math.PI * 2) / vortexBlocks.size();
                    double radius = 6.5 - phaseTick * 0.035;
                    double targetX = this.method_23317() + Math.cos(curAngle) * radius;
                    double targetZ = this.method_23321() + Math.sin(curAngle) * radius;
                    double targetY = this.method_23318() + 2.0 + Math.sin(phaseTick * 0.2 + i) * 1.5;
                    // Steers each block by 40% of the gap to its orbit point per tick, while its
                    // height sways ±1.5 around 2 blocks above the boss.
                    class_243 vel = new class_243(targetX - fb.method_23317(), targetY - fb.method_23318(), targetZ - fb.method_23321()).method_1021(0.4);
                    fb.method_18799(vel);
                    world.method_14199(ExampleMod.VORTEX_SWIRL, fb.method_23317(), fb.method_23318() + 0.5, fb.method_23321(), 1, 0.1, 0.1, 0.1, 0.02);
                    world.method_14199(class_2398.field_29644, fb.method_23317(), fb.method_23318() + 0.5, fb.method_23321(), 1, 0.1, 0.1, 0.1, 0.01);
                }
            }
            List<class_1657> players = world.method_8390(class_1657.class, this.method_5829().method_1014(22.0), candidate -> true);
            for (class_1657 p : players) {
                // A weak 0.09 pull added each tick, enough to drag players inward over the attack
                // without pinning them.
                class_243 pull = this.method_19538().method_1020(p.method_19538()).method_1029().method_1021(0.09);
                p.method_5762(pull.field_1352, 0.02, pull.field_1350);
                p.field_6037 = true;
            }
        }
        if (phaseTick == 80) {
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15152.comp_349(), class_3419.field_15251, 4.0f, 0.5f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_26979, class_3419.field_15251, 4.0f, 0.8f);
            world.method_14199(class_2398.field_11221, this.method_23317(), this.method_23318() + 2.0, this.method_23321(), 4, 0, 0, 0, 1.0);
            world.method_14199(ExampleMod.VORTEX_SWIRL, this.method_23317(), this.method_23318() + 2.0, this.method_23321(), 10, 3.0, 2.0, 3.0, 0.3);
            world.method_14199(class_2398.field_11207, this.method_23317(), this.method_23318() + 2.0, this.method_23321(), 16, 2.0, 1.5, 2.0, 0.15);
            for (int i = 0; i < vortexBlocks.size(); i++) {
                class_1540 fb = vortexBlocks.get(i);
                if (fb != null && fb.method_5805()) {
                    double angle = (i * Math.PI * 2) / vortexBlocks.size();
                    // Each block is flung outward at its own angle from the list order, 1.3
                    // horizontally and 0.5 up, so the blocks burst evenly in all directions.
                    fb.method_18800(Math.cos(angle) * 1.3, 0.5, Math.sin(angle) * 1.3);
                }
            }
            List<class_1657> nearby = world.method_8390(class_1657.class, this.method_5829().method_1014(10.0), candidate -> true);
            for (class_1657 p : nearby) {
                dealBossDamage(p, this.method_48923().method_48812(this), 6.0f);
                class_243 blast = p.method_19538().method_1020(this.method_19538()).method_1029().method_1021(1.6);
                p.method_5762(blast.field_1352, 0.6, blast.field_1350);
                p.field_6037 = true;
            }
            vortexBlocks.clear();
        }
    }

    // ── Attack 5: Floating Blade Barrage ──────────────────────────────────────
    private void executeFloatingJudgmentBlades(class_3218 world) {
        if (phaseTick == 5) {
            broadcastActionbar(world, class_2561.method_43470("§a§l✦ JUDGMENT BLADES ✦ §e— §f§lSUMMONED SWORDS!"));
        }
        if (phaseTick == 10) {
            floatingBlades.clear();
            for (int i = 0; i < 6; i++) {
                class_1531 blade = new class_1531(world, this.method_23317(), this.method_23318() + 5.0, this.method_23321());
                blade.method_5648(true);
                blade.method_5875(true);
                blade.method_5684(true);
                blade.method_5803(true);
                blade.method_5673(class_1304.field_6173, new class_1799(class_1802.field_22022));
                blade.method_6925(new class_2379(180f, 0f, 0f));
                world.method_8649(blade);
                floatingBlades.add(blade);
            }
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15119, class_3419.field_15251, 3.0f, 1.2f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_26980, class_3419.field_15251, 3.0f, 1.4f);
        }
        if (phaseTick > 10 && phaseTick < 70 && !floatingBlades.isEmpty()) {
            for (int i = 0; i < floatingBlades.size(); i++) {
                class_1531 blade = floatingBlades.get(i);
                // Spreads the six blades 60 degrees apart and turns the circle 0.12 radians per
                // tick. The facing is set from the same angle so that each blade points along its
                // path.
                double angle = phaseTick * 0.12 + (i * Math.PI * 2) / 6.0;
                double bx = this.method_23317() + Math.cos(angle) * 5.0;
                double bz = this.method_23321() + Math.sin(angle) * 5.0;
                double by = this.method_23318() + 4.0 + Math.sin(phaseTick * 0.2 + i) * 0.8;
                blade.method_5859(bx, by, bz);
                blade.method_36456((float)Math.toDegrees(-angle));
                // The pose angle grows 25 degrees per tick, so the held sword visibly spins as it
                // circles.
                blade.method_6925(new class_2379(phaseTick * 25, 0f, 0f));
                world.method_14199(ExampleMod.BLADE_GLINT, bx, by + 1.0, bz, 2, 0.1, 0.1, 0.1, 0.01);
                world.method_14199(class_2398.field_28479, bx, by + 1.0, bz, 1, 0.1, 0.1, 0.1, 0.01);
            }
        }
        if (phaseTick == 70) {
            class_1657 target = world.method_18460(this, 35.0);
            if (target != null) {
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                        class_3417.field_14706, class_3419.field_15251, 3.0f, 0.7f);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                        class_3417.field_26982, class_3419.field_15251, 3.0f, 1.3f);
                for (class_1531 blade : floatingBlades) {
                    blade.method_5859(target.method_23317(), target.method_23318() + 1.2, target.method_23321());
                }
                world.method_14199(class_2398.field_11227, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 8, 1.2, 0.8, 1.2, 0);
                world.method_14199(ExampleMod.BLADE_GLINT, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 6, 1.5, 1.5, 1.5, 0.1);
                world.method_14199(class_2398.field_11207, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 10, 1.0, 1.0, 1.0, 0.1);
                dealBossDamage(target, this.method_48923().method_48812(this), 6.0f);
            }
        }
        if (phaseTick == 85) {
            floatingBlades.forEach(e -> e.method_31472());
            floatingBlades.clear();
        }
    }

    // ── Utility: Shockwave creator ──────────────────────────────────────────
    private void spawnShockwaveBlock(class_3218 world, double x, double z, double upwardVel, double outwardVel) {
        int startY = (int)Math.floor(this.method_23318()) + 2;
        class_2338 foundGround = null;
        for (int y = startY; y >= startY - 6; y--) {
            class_2338 check = new class_2338((int)Math.floor(x), y, (int)Math.floor(z));
            class_2680 st = world.method_8320(check);
            if (!st.method_26215() && world.method_8316(check).method_15769() && st.method_26216(world, check)) {
                foundGround = check;
                break;
            }
        }
        if (foundGround != null) {
            class_2680 groundState = world.method_8320(foundGround);
            class_2338 spawnPos = foundGround.method_10084();
            if (world.method_8320(spawnPos).method_26215()) {
                class_1540 fb = class_1540.method_40005(world, spawnPos, groundState);
                world.method_8652(spawnPos, class_2246.field_10124.method_9564(), 3);
                fb.field_7193 = false;
                fb.method_49181();
                fb.field_7192 = 1;
                double dx = x - this.method_23317();
                double dz = z - this.method_23321();
                double dist = Math.sqrt(dx * dx + dz * dz);
                // For a point right under the boss the horizontal direction would be zero, so it
                // defaults to +X to avoid dividing by zero.
                if (dist < 0.001) {
                    dx = 1.0;
                    dist = 1.0;
                }
                fb.method_18800((dx / dist) * outwardVel, upwardVel, (dz / dist) * outwardVel);
            }
        }
    }

    // ── Cleanup entities between phases ──────────────────────────────────────
    private void cleanupPhaseEntities() {
        floatingBlades.forEach(e -> e.method_31472());
        floatingBlades.clear();
        vortexBlocks.forEach(e -> e.method_31472());
        vortexBlocks.clear();
        activeMeteorBlocks.forEach(e -> e.method_31472());
        activeMeteorBlocks.clear();
        singularityBlocks.forEach(e -> e.method_31472());
        singularityBlocks.clear();
        satelliteBlocks.forEach(e -> e.method_31472());
        satelliteBlocks.clear();
        phantomEntities.forEach(e -> e.method_31472());
        phantomEntities.clear();
    }

    @Override
    public void method_5837(class_3222 player) {
        super.method_5837(player);
        bossBar.method_14088(player);
    }

    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        bossBar.method_14089(player);
    }

    /**
     * Starts the death sequence once; a second call returns at once because the counter is already
     * positive. It sets health to 1 so the mob neither dies nor triggers the zero-health fallback
     * again, and makes it invulnerable, AI-free and gravity-free. The bar is emptied and renamed,
     * and the helpers are cleared. From the next tick, tick calls executeDeathCutscene, which
     * starts counting from 2.
     */
    public void startDeathCutscene() {
        if (this.deathCutsceneTicks > 0) return;
        this.deathCutsceneTicks = 1;
        this.field_6011.method_12778(DEATH_CUTSCENE_TICKS, 1);
        this.method_6033(1.0f);
        this.method_5684(true);
        this.method_5977(true);
        this.method_5875(true);
        bossBar.method_5408(0.0f);
        bossBar.method_5413(class_2561.method_43470("§8§m✦ DRAGONS' SOUL — VANQUISHED ✦"));
        cleanupPhaseEntities();
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14671, class_3419.field_15251, 4.0f, 0.5f);
            serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_23117.comp_349(), class_3419.field_15251, 4.0f, 0.6f);
        }
    }

    /**
     * Runs one tick of the death sequence. The counter starts at 2, because startDeathCutscene
     * already set 1, and this method ends the sequence at 200. The flags are set again each tick
     * in case anything cleared them. Titles come at 20, 65, 110 and 155, terrain heals from 40 to
     * 190, the world time and any remaining blocks are restored at 195, and 200 drops the rewards
     * and removes the mob.
     */
    private void executeDeathCutscene(class_3218 world) {
        this.deathCutsceneTicks++;
        this.field_6011.method_12778(DEATH_CUTSCENE_TICKS, this.deathCutsceneTicks);

        this.method_5684(true);
        this.method_5977(true);
        this.method_5875(true);
        this.field_5960 = true;
        // Drifts up 0.035 per tick, about 7 blocks over the sequence.
        this.method_18800(0, 0.035, 0);
        this.field_6037 = true;

        for (class_3222 player : world.method_18456()) {
            if (player.method_5858(this) < 160000.0) {
                // Same 40-tick, amplifier-4 effect and fall reset as in the arrival, now applied
                // within 400 blocks instead of 100.
                player.method_6092(new class_1293(class_1294.field_5907, 40, 4, false, false));
                player.field_6017 = 0f;
            }
        }

        // Soul effects
        double angle1 = this.deathCutsceneTicks * 0.22;
        double angle2 = angle1 + Math.PI;
        double radius = 1.6 + Math.sin(this.deathCutsceneTicks * 0.06) * 0.5;
        world.method_14199(ExampleMod.MANA_SURGE, this.method_23317() + Math.cos(angle1) * radius, this.method_23318() + 1.2, this.method_23321() + Math.sin(angle1) * radius, 1, 0, 0.02, 0, 0.01);
        world.method_14199(ExampleMod.VOID_RIFT, this.method_23317() + Math.cos(angle2) * radius, this.method_23318() + 1.2, this.method_23321() + Math.sin(angle2) * radius, 1, 0, 0.02, 0, 0.01);
        world.method_14199(class_2398.field_11207, this.method_23317(), this.method_23318() + 1.8, this.method_23321(), 2, 0.6, 0.6, 0.6, 0.02);
        world.method_14199(class_2398.field_11220, this.method_23317(), this.method_23318() + 1.5, this.method_23321(), 2, 0.5, 0.5, 0.5, 0.03);
        world.method_14199(ExampleMod.COSMIC_EMBER, this.method_23317(), this.method_23318() + 1.2, this.method_23321(), 1, 0.4, 0.4, 0.4, 0.01);

        if (this.deathCutsceneTicks % 20 == 0) {
            // The pitch climbs through the sequence: at tick 100 it is 0.8 + 0.5 × 0.5 = 1.05.
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_23117.comp_349(), class_3419.field_15251, 3.5f, 0.8f + (this.deathCutsceneTicks / 200f) * 0.5f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_26980, class_3419.field_15251, 3.0f, 0.7f + (this.deathCutsceneTicks / 200f) * 0.4f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15045, class_3419.field_15251, 3.0f, 1.2f);
        }

        // Cinematic titles on specific ticks for our dialogue
        if (this.deathCutsceneTicks == 20) {
            broadcastTitles(world, "§5§l✦ THE DRAGON'S LAMENT ✦", "§d\"You pierced the void, you slew the skies... where solitary monarchs rise.\"");
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14671, class_3419.field_15251, 4.0f, 0.6f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14700, class_3419.field_15251, 3.5f, 0.8f);
            world.method_14199(ExampleMod.VOID_RIFT, this.method_23317(), this.method_23318() + 1.8, this.method_23321(), 12, 1.2, 1.2, 1.2, 0.05);
        }
        if (this.deathCutsceneTicks == 65) {
            broadcastTitles(world, "§9§l✦ STOLEN REALMS ✦", "§b\"You chained our realm of obsidian spires, and stole the spark of ancient fires.\"");
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14703, class_3419.field_15251, 4.0f, 0.7f);
            world.method_14199(ExampleMod.MANA_SURGE, this.method_23317(), this.method_23318() + 1.8, this.method_23321(), 15, 1.5, 1.5, 1.5, 0.06);
        }
        if (this.deathCutsceneTicks == 110) {
            broadcastTitles(world, "§c§l✦ VENGEFUL GRIEF ✦", "§f\"A shattered soul, in wrathful grief, sought in your world its grim relief...\"");
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_38075, class_3419.field_15251, 3.5f, 0.5f);
            world.method_14199(ExampleMod.DRAGON_FIRE, this.method_23317(), this.method_23318() + 1.8, this.method_23321(), 15, 1.5, 1.5, 1.5, 0.05);
        }
        if (this.deathCutsceneTicks == 155) {
            broadcastTitles(world, "§a§l✦ THE SOUL RESTS ✦", "§e\"Now fade the scars... the rift grows still; the dragon sleeps upon the hill.\"");
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_19167, class_3419.field_15251, 4.0f, 0.8f);
            world.method_14199(ExampleMod.ASTRAL_BLAST, this.method_23317(), this.method_23318() + 1.8, this.method_23321(), 8, 1.0, 1.0, 1.0, 0.04);
        }

        // Terrain healing (lasts from tick 40 to tick 190)
        if (this.deathCutsceneTicks >= 40 && this.deathCutsceneTicks <= 190 && !corruptedBlocks.isEmpty()) {
            // Called on every tick from 40 to 190 while entries remain. Each call restores about a
            // fifteenth of what is left, so most blocks return early and the rest trickle back.
            purifyTerrainWave(world);
        }

        // Restore left over blocks and time instantly at tick 195
        if (this.deathCutsceneTicks == 195) {
            // Puts the world time back to the value captured on the first server tick. It is
            // skipped if the value was never captured.
            if (this.preFightTimeOfDay != -1) world.method_29199(this.preFightTimeOfDay);
            // Whatever the gradual healing did not reach by tick 190 is put back here in one pass.
            restoreAllRemainingBlocks(world);
        }

        if (this.deathCutsceneTicks >= 200) {
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15195, class_3419.field_15248, 5.0f, 1.0f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14709, class_3419.field_15248, 5.0f, 0.8f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14931, class_3419.field_15248, 4.0f, 1.0f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14981, class_3419.field_15251, 3.5f, 1.2f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15152.comp_349(), class_3419.field_15251, 5.0f, 0.4f);
            world.method_14199(class_2398.field_11221, this.method_23317(), this.method_23318() + 2.0, this.method_23321(), 8, 2.0, 2.0, 2.0, 0.1);
            world.method_14199(ExampleMod.ASTRAL_BLAST, this.method_23317(), this.method_23318() + 2.0, this.method_23321(), 15, 3.0, 3.0, 3.0, 0.05);
            world.method_14199(ExampleMod.WARP_FLASH, this.method_23317(), this.method_23318() + 2.0, this.method_23321(), 10, 2.5, 2.5, 2.5, 0.06);
            world.method_14199(class_2398.field_17909, this.method_23317(), this.method_23318() + 2.0, this.method_23321(), 4, 1.0, 1.0, 1.0, 0);
            world.method_14199(class_2398.field_11248, this.method_23317(), this.method_23318() + 2.0, this.method_23321(), 60, 4.0, 4.0, 4.0, 0.3);
            world.method_14199(class_2398.field_11207, this.method_23317(), this.method_23318() + 2.0, this.method_23321(), 50, 3.5, 3.5, 3.5, 0.15);

            for (class_3222 player : world.method_18456()) {
                if (player.method_5858(this) < 160000.0) {
                    player.field_13987.method_14364(new class_5905(10, 80, 20));
                    player.field_13987.method_14364(new class_5904(class_2561.method_43470("§6§l✦ V I C T O R Y ✦")));
                    player.field_13987.method_14364(new class_5903(class_2561.method_43470("§bThe Dragons' Soul has been put to rest.")));
                    player.method_6092(new class_1293(class_1294.field_18980, 1200, 0, false, false));
                    player.method_6092(new class_1293(class_1294.field_5924, 200, 1, false, false));
                    player.method_6092(new class_1293(class_1294.field_5904, 600, 1, false, false));
                }
            }

            // Drops one core item and one each of two other items, four of a third and two of a
            // fourth, each dropped one at a time as separate stacks.
            this.method_5706(ExampleMod.OMEGA_CORE);
            this.method_5706(class_1802.field_8367);
            this.method_5706(class_1802.field_22020);
            for (int i = 0; i < 4; i++) this.method_5706(class_1802.field_8477);
            for (int i = 0; i < 2; i++) this.method_5706(class_1802.field_8613);

            // 3000 experience in total at the boss's position, split across orbs.
            class_1303.method_31493(world, this.method_19538(), 3000);

            broadcastActionbar(world, class_2561.method_43470("§6§l✦ DRAGONS' SOUL HAS BEEN PUT TO REST ✦ §e— §f§lVICTORY!"));
            ExampleMod.onBossDefeated(world);
            // The mob is removed rather than killed, so the vanilla death and its drops do not run
            // on this path.
            this.method_31472();
        }
    }

    /**
     * The 400-block radius matches the other title broadcasts. Fade 10, stay 45 and fade 10 add up
     * to 65 ticks, longer than the 45 ticks between the death titles, so each new title replaces
     * the previous one while it is fading out.
     */
    private void broadcastTitles(class_3218 world, String title, String subtitle) {
        for (class_3222 player : world.method_18456()) {
            if (player.method_5858(this) < 160000.0) {
                player.field_13987.method_14364(new class_5905(10, 45, 10));
                player.field_13987.method_14364(new class_5904(class_2561.method_43470(title)));
                player.field_13987.method_14364(new class_5903(class_2561.method_43470(subtitle)));
            }
        }
    }

    /**
     * Restores up to max(1, size / 15) entries per call, in the map's own iteration order rather
     * than by distance. With 300 entries the first call restores 20 and the next 18 (280 / 15), so
     * the share shrinks as the map empties. The max keeps the count at 1 once fewer than 15
     * remain.
     */
    private void purifyTerrainWave(class_3218 world) {
        int maxPerTick = Math.max(1, corruptedBlocks.size() / 15);
        Iterator<Map.Entry<class_2338, class_2680>> it = corruptedBlocks.entrySet().iterator();
        int restoredThisTick = 0;
        while (it.hasNext() && restoredThisTick < maxPerTick) {
            Map.Entry<class_2338, class_2680> entry = it.next();
            class_2338 pos = entry.getKey();
            class_2680 originalState = entry.getValue();
            
            world.method_8652(pos, originalState, 3);
            world.method_14199(class_2398.field_11211, pos.method_10263() + 0.5, pos.method_10264() + 1.1, pos.method_10260() + 0.5, 1, 0.2, 0.2, 0.2, 0.02);
            
            // Entries are removed through the iterator as they are restored, so a position is
            // never restored twice and the map shrinks as the wave goes on.
            it.remove();
            restoredThisTick++;
        }
    }

    /**
     * Writes every remaining original state back with a particle, then empties the map so a later
     * call has nothing to do.
     */
    private void restoreAllRemainingBlocks(class_3218 world) {
        for (Map.Entry<class_2338, class_2680> entry : corruptedBlocks.entrySet()) {
            world.method_8652(entry.getKey(), entry.getValue(), 3);
            world.method_14199(class_2398.field_11211, entry.getKey().method_10263() + 0.5, entry.getKey().method_10264() + 1.1, entry.getKey().method_10260() + 0.5, 1, 0.2, 0.2, 0.2, 0.02);
        }
        corruptedBlocks.clear();
    }

    @Override
    public void method_6078(class_1282 source) {
        if (!isDeathCutsceneActive()) startDeathCutscene();
        else {
            super.method_6078(source);
            cleanupPhaseEntities();
            if (this.method_37908() instanceof class_3218 serverWorld) {
                if (this.preFightTimeOfDay != -1) serverWorld.method_29199(this.preFightTimeOfDay);
                restoreAllRemainingBlocks(serverWorld);
            }
        }
    }
}
