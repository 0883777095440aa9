/*
 * Runs the server-side emission cycle as static state, advanced by tick once per server tick.
 * Between emissions it counts ticksUntilNext down, sends a warning and a sound one minute before
 * the start, and sends clients a rising preparation progress. When the count reaches zero,
 * startEmission draws a duration and sends the weather change, the messages and the sounds. While
 * active, tickActive damages unsheltered players once per second and spawns lightning near players
 * every 60 ticks until ticksRemaining runs out. endEmission then announces the end and calls
 * scheduleNext, which draws a new interval, so the cycle repeats.
 */
package ru.cynolio.fss.expansion.emission;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

import ru.cynolio.fss.expansion.network.NetworkHandler;
import ru.cynolio.fss.expansion.sound.ModSounds;

public class EmissionManager {

    private static final int TICKS_PER_SECOND = 20;

    /**
     * Bounds of the pause between emissions, 12000 and 108000 ticks once multiplied by
     * TICKS_PER_SECOND.
     */
    private static final int MIN_INTERVAL_SECONDS = 10 * 60;  // 10 минут
    private static final int MAX_INTERVAL_SECONDS = 90 * 60;  // 90 минут

    /**
     * Bounds of an emission's length, 3600 and 8400 ticks once converted.
     */
    private static final int MIN_DURATION_SECONDS = 3 * 60;   // 3 минуты
    private static final int MAX_DURATION_SECONDS = 7 * 60;   // 7 минут

    private static final int PREPARE_SECONDS = 60;
    /**
     * When ticksUntilNext lands on this value the warning fires, and from then on clients receive
     * a rising progress.
     */
    private static final int PREPARE_TICKS = PREPARE_SECONDS * TICKS_PER_SECOND; // 1200 тиков = 60 сек

    private static final RandomSource RANDOM = RandomSource.m_216327_();

    /**
     * active selects which counter tick advances: ticksUntilNext while false, ticksRemaining while
     * true.
     */
    private static boolean active = false;
    private static int ticksUntilNext = 0;  // сколько тиков до следующего выброса
    private static int ticksRemaining = 0;  // сколько осталось до конца выброса
    /**
     * Length drawn for the current emission; getProgress divides by it, and it is 0 whenever no
     * emission runs.
     */
    private static int totalDuration = 0;

    /**
     * Both counters restart at 0 with each emission, so the first damage comes 20 ticks after the
     * start and the first lightning comes 60 ticks after it.
     */
    private static int damageTickCounter = 0;   // считаем для урона раз в секунду
    private static int lightningTickCounter = 0; // считаем для молний (каждые N тиков)

    /**
     * Планирует первый выброс.
     */
    public static void init(MinecraftServer server) {
        // Until this runs, ticksUntilNext is 0, and the first tick would start an emission at
        // once.
        scheduleNext();
    }

    private static void scheduleNext() {
        int minTicks = MIN_INTERVAL_SECONDS * TICKS_PER_SECOND;
        int maxTicks = MAX_INTERVAL_SECONDS * TICKS_PER_SECOND;

        // The random part uses the bound maxTicks - minTicks + 1 = 96001 and is added on top of
        // minTicks = 12000.
        ticksUntilNext = minTicks + RANDOM.m_188503_(maxTicks - minTicks + 1);
        ticksRemaining = 0;
        totalDuration = 0;
        damageTickCounter = 0;
        lightningTickCounter = 0;
        // Clearing the duration here keeps getProgress at 0 until the next start.
        active = false;

        // Сбрасываем состояние выброса на клиентах
        NetworkHandler.sendEmissionState(false, 0.0F);
    }

    /**
     * Основной тик — вызываем раз в 1 серверный тик.
     */
    public static void tick(MinecraftServer server) {
        if (!active) {
            if (ticksUntilNext > 0) {
                ticksUntilNext--;

                // за минуту до выброса — предупреждение и звук pre_emission
                if (ticksUntilNext == PREPARE_TICKS) {
                    // The check comes after the decrement, so the warning fires once, on the tick
                    // the counter lands on 1200.
                    runImmersiveCommand(
                            server,
                            "immersivemessages send @a 15 PDA » Сталкеры, внимание! Выброс начнётся с минуты- на минуту, ищите глубокую нору, если жить охото!"
                    );
                    playGlobalSound(server, ModSounds.PRE_EMISSION.getId().m_135815_());
                }

                // Пока не наступил момент эмиссии, обновляем "подготовку" на клиенте
                if (ticksUntilNext <= PREPARE_TICKS) {
                    // progress: 0f -> до подготовки, до 1f перед стартом
                    float p = 1.0F - (ticksUntilNext / (float) PREPARE_TICKS);
                    // Example: ticksUntilNext of 600 gives p = 1 - 600/1200 = 0.5, and 0 gives 1.
                    if (p < 0.0F) p = 0.0F;
                    if (p > 1.0F) p = 1.0F;
                    NetworkHandler.sendEmissionState(false, p);
                } else {
                    // Above the preparation window, clients keep receiving a progress of 0 on
                    // every tick.
                    NetworkHandler.sendEmissionState(false, 0.0F);
                }
            }

            // Checked after the decrement, so the emission starts on the same tick the counter
            // reaches 0.
            if (ticksUntilNext <= 0) {
                startEmission(server);
            }
        } else {
            tickActive(server);
        }
    }

    /**
     * Принудительный запуск, например из команды /emission start.
     */
    public static void forceStart(MinecraftServer server) {
        // While an emission runs, both guards make the call a no-op; the pending ticksUntilNext is
        // left alone and is replaced by scheduleNext when that emission ends.
        if (server == null) return;
        if (active) return;

        startEmission(server);
    }

    private static void startEmission(MinecraftServer server) {
        active = true;

        int minTicks = MIN_DURATION_SECONDS * TICKS_PER_SECOND;
        int maxTicks = MAX_DURATION_SECONDS * TICKS_PER_SECOND;

        // Drawn the same way as the interval: 3600 plus a random part with a bound of 4801.
        totalDuration = minTicks + RANDOM.m_188503_(maxTicks - minTicks + 1);
        ticksRemaining = totalDuration;
        damageTickCounter = 0;
        lightningTickCounter = 0;

        // Включаем ванильный дождь + молнии природные (их спавним сами)
        ServerLevel overworld = server.m_129783_();
        if (overworld != null) {
            // The second argument, totalDuration + 200, is 200 ticks longer than the emission
            // itself.
            overworld.m_8606_(0, totalDuration + 200, true, true);
        }

        // Визуальные фичи (тряска + красные сумерки) управляются клиентом через NetworkHandler
        runImmersiveCommand(
                server,
                "immersivemessages send @a 30 PDA » Сталкеры, внимание! Идёт выброс, повторяю, идёт выброс, советую всем срочно подыскать укрытие!"
        );

        // Сообщения игрокам в оверворлде
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        for (ServerPlayer player : players) {
            // Only players in Level.f_46428_ get the chat line and the start sound, which plays at
            // each player's own position.
            if (player.m_9236_().m_46472_() != Level.f_46428_) continue;
            player.m_213846_(Component.m_237113_("НАЧАЛСЯ ВЫБРОС! Срочно ищите укрытие!"));
            // Звук при запуске
            player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.START_EMISSION.get(), SoundSource.AMBIENT, 1.5F, 1.0F);
        }

        NetworkHandler.sendEmissionState(true, 1.0F);
    }

    private static void tickActive(MinecraftServer server) {
        // The guard keeps ticksRemaining from dropping below 0; the end check further down still
        // fires at 0.
        if (ticksRemaining > 0) {
            ticksRemaining--;
        }

        boolean doDamage = false;
        boolean doLightningPulse = false;

        damageTickCounter++;
        // A damage pass runs every 20th tick; the 40-tick effects it applies outlast that gap, so
        // they do not lapse between passes while a player stays exposed.
        if (damageTickCounter >= TICKS_PER_SECOND) {
            damageTickCounter = 0;
            doDamage = true;
        }

        lightningTickCounter++;
        // A lightning pulse runs every 60 ticks, which is 3 seconds at 20 ticks per second.
        if (lightningTickCounter >= 60) {
            lightningTickCounter = 0;
            doLightningPulse = true;
        }

        // Здоровье/эффекты
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        for (ServerPlayer player : players) {
            if (player.m_9236_().m_46472_() != Level.f_46428_) continue;
            // Players matching m_7500_ or m_5833_ are skipped before the shelter check.
            if (player.m_7500_() || player.m_5833_()) continue;

            // Shelter is computed on every tick for each player but only matters on damage ticks.
            boolean sheltered = ShelterUtils.isPlayerSheltered(player);

            if (!sheltered && doDamage) {
                // Each pass deals 4.0 damage, so exposure costs 4.0 per second.
                player.m_6469_(player.m_269291_().m_269425_(), 4.0F);
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0, true, false)); // замедление 2 сек
                player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 40, 0, true, false)); // темнота 2 сек
            }
        }

        // Молнии раз в ~3 секунды возле игроков
        if (doLightningPulse) {
            spawnLightningNearPlayers(server);
        }

        // Конец
        if (ticksRemaining <= 0) {
            // On the last tick the damage and lightning passes still run before the emission ends.
            endEmission(server);
        } else {
            // progress сейчас не в ходу — эффект красных сумерек будет константным
            NetworkHandler.sendEmissionState(true, 1.0F);
        }
    }

    private static void spawnLightningNearPlayers(MinecraftServer server) {
        ServerLevel overworld = server.m_129783_();
        if (overworld == null) return;

        List<ServerPlayer> players = server.m_6846_().m_11314_();
        for (ServerPlayer player : players) {
            if (player.m_9236_().m_46472_() != Level.f_46428_) continue;

            // Each player gets 1 to 3 attempts, and each attempt is skipped with chance 0.1, so a
            // pulse can strike nothing near a player.
            int bolts = 1 + RANDOM.m_188503_(3); // 1–3 удара
            for (int i = 0; i < bolts; i++) {
                // Только 90% шанс, что молния вообще ударит
                if (RANDOM.m_188501_() >= 0.9F) continue;

                BlockPos base = player.m_20183_();
                // Offsets from -15 to 15 cover a 31 by 31 block square centred on the player.
                int dx = RANDOM.m_188503_(31) - 15;
                int dz = RANDOM.m_188503_(31) - 15;
                BlockPos pos = base.m_7918_(dx, 0, dz);

                // находим верхнюю твёрдую точку
                int y = overworld.m_6924_(
                        Heightmap.Types.MOTION_BLOCKING,
                        pos.m_123341_(),
                        pos.m_123343_()
                );
                // Y comes from the MOTION_BLOCKING heightmap at that column, so the bolt lands on
                // the top surface rather than at the player's height.
                pos = new BlockPos(pos.m_123341_(), y, pos.m_123343_());

                LightningBolt bolt = EntityType.f_20465_.m_20615_(overworld);
                if (bolt != null) {
                    // Adding 0.5 centres the bolt in the block column.
                    bolt.m_6027_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
                    bolt.m_20874_(true); // "визуальная" молния, без урона и поджога
                    overworld.m_7967_(bolt);
                }
            }
        }
    }

    private static void endEmission(MinecraftServer server) {
        // The counters are zeroed here, and scheduleNext at the end resets them again and draws a
        // new interval.
        active = false;
        ticksRemaining = 0;
        totalDuration = 0;
        damageTickCounter = 0;
        lightningTickCounter = 0;

        // Выключаем дождь (вернём чистую погоду на 6000 тиков, 0 дождя)
        ServerLevel overworld = server.m_129783_();
        if (overworld != null) {
            overworld.m_8606_(6000, 0, false, false);
        }

        // Сообщение сталкерам
        runImmersiveCommand(
                server,
                "immersivemessages send @a 15 PDA » Ух, всё ребята, выброс, слава богу закончился, надеюсь никто не пострадал?"
        );

        List<ServerPlayer> players = server.m_6846_().m_11314_();
        for (ServerPlayer player : players) {
            if (player.m_9236_().m_46472_() != Level.f_46428_) continue;
            player.m_213846_(Component.m_237113_("Выброс завершён. Можно выходить из укрытия."));
            // звук окончания выброса
            player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.END_EMISSION.get(), SoundSource.AMBIENT, 1.2F, 1.0F);
        }

        NetworkHandler.sendEmissionState(false, 0.0F);

        // Планируем следующий выброс
        scheduleNext();
    }

    // ==== ДОП. МЕТОДЫ ДЛЯ КОМАНД ==== //

    public static boolean isActive() {
        return active;
    }

    public static int getTicksUntilNext() {
        // Each getter returns 0 for the phase that is not running, so the status command reads the
        // count for the current phase only.
        return active ? 0 : ticksUntilNext;
    }

    public static int getTicksRemaining() {
        return active ? ticksRemaining : 0;
    }

    public static float getProgress() {
        if (!active || totalDuration <= 0) return 0f;
        // Example: totalDuration 4000 with ticksRemaining 1000 gives 3000/4000 = 0.75; the guard
        // above avoids dividing by 0.
        float elapsed = totalDuration - ticksRemaining;
        return Math.max(0f, Math.min(1f, elapsed / totalDuration));
    }

    private static void runImmersiveCommand(MinecraftServer server, String command) {
        // Hands the command string to the server's command handling, using the source returned by
        // m_129893_.
        server.m_129892_().m_230957_(
                server.m_129893_().m_81324_(),
                command
        );
    }

    private static void playGlobalSound(MinecraftServer server, String soundIdPath) {
        // Играет звук pre_emission всем игрокам в оверворлде
        ServerLevel overworld = server.m_129783_();
        if (overworld == null) return;

        // Each player in Level.f_46428_ hears PRE_EMISSION at their own position, so how far they
        // are from any fixed spot does not matter.
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        for (ServerPlayer player : players) {
            if (player.m_9236_().m_46472_() != Level.f_46428_) continue;

            player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.PRE_EMISSION.get(), SoundSource.AMBIENT, 1.5F, 1.0F);
        }
    }
}
