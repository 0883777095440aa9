/*
 * Drives the mod through StandInGame and checks what players, the console, the level and the
 * client state end up with. Each test builds a new game with a server, Alice (op level 2, at
 * 0,64,0) and Bob (op level 0, at 5,40,5), then types commands, ticks the server or renders client
 * frames. Mod loading happens once per process, so registered sounds and event subscribers are
 * shared by all tests. The server, level and players are new in each test, and EmissionManager
 * gets each new server through ServerStartingEvent in start.
 */
package ru.cynolio.fss.expansion;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.StandInGame;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.block.state.BlockState;
import ru.cynolio.fss.expansion.client.ClientEmissionState;
import ru.cynolio.fss.expansion.emission.EmissionManager;
import ru.cynolio.fss.expansion.emission.ShelterUtils;
import ru.cynolio.fss.expansion.network.NetworkHandler;
import ru.cynolio.fss.expansion.sound.ModSounds;

class EmissionModTest {
    private StandInGame game;
    private ServerLevel level;
    private ServerPlayer alice;
    private ServerPlayer bob;

    @BeforeEach
    void startGame() throws Exception {
        game = new StandInGame();
        // Posts RegisterCommandsEvent and then ServerStartingEvent, so /emission exists and
        // EmissionManager.init has run before any player joins.
        game.start();
        level = game.server.m_129783_();
        // The fourth number is the op level; Bob has none, so he gets 0.
        alice = game.join("Alice@0,64,0,2");
        bob = game.join("Bob@5,40,5");
    }

    /**
     * Throws on an empty list, so a test fails here when no message arrived at all.
     */
    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    @Test
    void loadingRegistersTheThreeSoundsThatSoundsJsonDefines() throws Exception {
        // Only checks that each name appears quoted in the file, not the JSON structure.
        String json = new String(getClass().getResourceAsStream("/assets/fss_expansion/sounds.json").readAllBytes(),
                StandardCharsets.UTF_8);
        for (var sound : List.of(ModSounds.PRE_EMISSION, ModSounds.START_EMISSION, ModSounds.END_EMISSION)) {
            String name = sound.getId().m_135815_();
            assertEquals(new ResourceLocation("fss_expansion", name), sound.get().location());
            assertTrue(json.contains("\"" + name + "\""), name);
            assertNotNull(getClass().getResource("/assets/fss_expansion/sounds/" + name + ".ogg"), name);
        }
    }

    @Test
    void serverStartSchedulesTheFirstEmissionAndEachTickCountsOnce() {
        int ahead = EmissionManager.getTicksUntilNext();
        // 12000 to 108000 ticks is 10 to 90 minutes at 20 ticks a second.
        assertTrue(ahead >= 12000 && ahead <= 108000, "ahead " + ahead);
        // One game.tick posts both START and END, so a drop of exactly one shows that only one
        // phase counts.
        game.tick();
        assertEquals(ahead - 1, EmissionManager.getTicksUntilNext());
    }

    @Test
    void emissionCommandTellsPlayersTheTimeAndRefusesTheConsole() {
        // Integer division, for example 12345 ticks gives 617 seconds, which the message shows as
        // 10 min 17 sec.
        int seconds = EmissionManager.getTicksUntilNext() / 20;
        game.type("Alice /emission");
        assertEquals(String.format("Следующий выброс через: %d мин %02d сек.", seconds / 60, seconds % 60),
                last(alice.messages));
        // With no player name the line runs as the console.
        game.type("/emission");
        assertEquals("Только игрок может использовать эту команду.", last(game.server.messages));
        game.type("Alice /emission start");
        game.type("Alice /emission");
        assertTrue(last(alice.messages).matches("Выброс идёт\\. До окончания: \\d+ мин \\d\\d сек\\."));
    }

    @Test
    void emissionStartNeedsOpLevelTwoAndStartsOnlyOnce() {
        // Bob's op level 0 fails the requirement on start, so the dispatcher reports an unknown
        // command instead of the mod sending a refusal.
        game.type("Bob /emission start");
        assertFalse(EmissionManager.isActive());
        assertTrue(last(bob.messages).startsWith("Unknown or incomplete command"));
        game.type("Alice /emission start");
        assertTrue(EmissionManager.isActive());
        assertEquals("Принудительный выброс запущен.", last(alice.messages));
        // A second start while active leaves the running emission alone and only answers.
        game.type("Alice /emission start");
        assertEquals("Выброс уже идёт.", last(alice.messages));
    }

    @Test
    void cycleWarnsThenHurtsOnlyExposedSurvivorsStrikesAndEnds() {
        // Carol stands in the open at y 64 like Alice, but in creative, to show that creative
        // players are spared.
        ServerPlayer carol = game.join("Carol@-5,64,-5");
        carol.creative = true;
        while (EmissionManager.getTicksUntilNext() > 1200) game.tick();
        assertTrue(last(game.server.m_129892_().ran).startsWith("immersivemessages send @a 15 PDA"));
        assertEquals(ModSounds.PRE_EMISSION.get(), last(level.sounds));
        game.tick();
        float progress = ClientEmissionState.getProgress();
        game.tick();
        // Client progress must rise between two consecutive warning ticks.
        assertTrue(progress > 0.0F && ClientEmissionState.getProgress() > progress);

        // Counting the two ticks above, 1200 ticks in all bring the countdown to zero.
        for (int i = 2; i < 1200; i++) game.tick();
        assertTrue(EmissionManager.isActive());
        assertEquals("НАЧАЛСЯ ВЫБРОС! Срочно ищите укрытие!", last(alice.messages));
        assertEquals(ModSounds.START_EMISSION.get(), last(level.sounds));
        assertTrue(level.raining && level.thundering);

        for (int i = 0; i < 20; i++) game.tick();
        // After 20 ticks, one second, Alice is down from 20 to 16 health.
        assertEquals(16.0F, alice.health);
        assertEquals(40, alice.effects.get(MobEffects.f_19597_).duration());
        assertEquals(40, alice.effects.get(MobEffects.f_216964_).duration());
        for (ServerPlayer spared : List.of(bob, carol)) {
            assertEquals(20.0F, spared.health, spared.name);
            assertTrue(spared.effects.isEmpty(), spared.name);
        }

        while (EmissionManager.isActive()) game.tick();
        // Every spawned entity must be a visual-only bolt at y 64 within 15 blocks, on x and z, of
        // some player.
        assertFalse(level.entities.isEmpty());
        for (Entity entity : level.entities) {
            BlockPos at = entity.m_20183_();
            assertTrue(((LightningBolt) entity).visualOnly && at.y() == 64, entity::toString);
            assertTrue(List.of(alice, bob, carol).stream().map(Entity::m_20183_)
                    .anyMatch(p -> Math.abs(p.x() - at.x()) <= 15 && Math.abs(p.z() - at.z()) <= 15), entity::toString);
        }
        assertFalse(level.raining || level.thundering);
        assertEquals("Выброс завершён. Можно выходить из укрытия.", last(alice.messages));
        assertEquals(ModSounds.END_EMISSION.get(), last(level.sounds));
        assertFalse(ClientEmissionState.isActive());
        assertEquals(0.0F, ClientEmissionState.getProgress());
        assertTrue(EmissionManager.getTicksUntilNext() >= 12000);
    }

    @Test
    void shelterNeedsARoofWithinFifteenBlocksAndTwoBlockedSides() {
        BlockPos feet = alice.m_20183_();
        // Alice's feet are at (0,64,0): roof at (0,79,0), and the north wall at (0,64,-1) is the
        // first blocked side.
        level.setBlock(feet.m_7918_(0, 15, 0), BlockState.STONE);
        level.setBlock(feet.m_121945_(Direction.NORTH), BlockState.STONE);
        assertFalse(ShelterUtils.isPlayerSheltered(alice));
        // A second blocked side, east at head height (1,65,0), is enough with the roof.
        level.setBlock(feet.m_7494_().m_121945_(Direction.EAST), BlockState.STONE);
        assertTrue(ShelterUtils.isPlayerSheltered(alice));
        level.setBlock(feet.m_7918_(0, 15, 0), BlockState.AIR);
        // A roof 16 blocks up is too high, so the same walls no longer count.
        level.setBlock(feet.m_7918_(0, 16, 0), BlockState.STONE);
        assertFalse(ShelterUtils.isPlayerSheltered(alice));
    }

    @Test
    void clientEasesTheFogTowardDarkRedAndShakesOnlyDuringAnEmission() {
        // With no emission, the fog stays at the sky colour however many frames pass.
        for (int i = 0; i < 100; i++) game.frame();
        assertArrayEquals(new float[] {0.7F, 0.8F, 1.0F},
                new float[] {game.fog.getRed(), game.fog.getGreen(), game.fog.getBlue()});

        NetworkHandler.sendEmissionState(false, 0.5F);
        // The packet's work runs only in the next frame, so progress has not changed yet.
        assertEquals(0.0F, ClientEmissionState.getProgress());
        game.frame();
        assertEquals(0.5F, ClientEmissionState.getProgress());
        // The expected values step 0.05 then 0.095, a tenth of the remaining gap to 0.5 each
        // frame; red is 1 - 0.7 times that step and green 0.25 times one minus it.
        assertEquals(1.0F - 0.7F * 0.05F, game.fog.getRed(), 1e-4F);
        game.frame();
        assertEquals(1.0F - 0.7F * 0.095F, game.fog.getRed(), 1e-4F);
        assertEquals(0.25F * (1.0F - 0.095F), game.fog.getGreen(), 1e-4F);
        assertEquals(0.0F, game.camera.getYaw());

        NetworkHandler.sendEmissionState(true, 1.0F);
        // Only an active emission shakes the camera: yaw moves off 0, within 1.5, and pitch stays
        // within 1.05.
        game.frame();
        assertNotEquals(0.0F, game.camera.getYaw());
        assertTrue(Math.abs(game.camera.getYaw()) <= 1.5F && Math.abs(game.camera.getPitch()) <= 1.05F);
    }
}
