/*
 * Declares three sound events under the mod id in a deferred register. SOUND_EVENTS must be
 * registered with the mod event bus for these entries to exist, and until then the RegistryObject
 * fields cannot be resolved.
 */
package ru.cynolio.fss.expansion.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import ru.cynolio.fss.expansion.FssExpansionMod;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, FssExpansionMod.MODID);

    /**
     * The registry name equals the location path, so this entry resolves as the mod id with
     * pre_emission. The supplier passes that location to SoundEvent.m_262824_ and runs only when
     * registration fires.
     */
    public static final RegistryObject<SoundEvent> PRE_EMISSION = SOUND_EVENTS.register(
        "pre_emission",
        () -> SoundEvent.m_262824_(new ResourceLocation(FssExpansionMod.MODID, "pre_emission"))
    );
    public static final RegistryObject<SoundEvent> START_EMISSION = SOUND_EVENTS.register(
        "start_emission",
        () -> SoundEvent.m_262824_(new ResourceLocation(FssExpansionMod.MODID, "start_emission"))
    );
    public static final RegistryObject<SoundEvent> END_EMISSION = SOUND_EVENTS.register(
        "end_emission",
        () -> SoundEvent.m_262824_(new ResourceLocation(FssExpansionMod.MODID, "end_emission"))
    );
}
