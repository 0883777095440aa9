/*
 * Mod entry point: when the mod is constructed it takes the mod event bus from the loading
 * context, registers the sound events on it, and then sets up the network channel.
 */
package ru.cynolio.fss.expansion;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import ru.cynolio.fss.expansion.network.NetworkHandler;
import ru.cynolio.fss.expansion.sound.ModSounds;

@Mod(FssExpansionMod.MODID)
public class FssExpansionMod {
    public static final String MODID = "fss_expansion";

    public FssExpansionMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Регистрируем звуки
        ModSounds.SOUND_EVENTS.register(modBus);

        // Регистрируем сетевой канал
        NetworkHandler.register();
    }
}
