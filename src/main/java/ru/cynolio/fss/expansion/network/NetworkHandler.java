/*
 * Sets up the mod's single network channel and broadcasts emission state over it to every
 * connected player. register must run before sendEmissionState so that EmissionStatusPacket has an
 * id on CHANNEL.
 */
package ru.cynolio.fss.expansion.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import ru.cynolio.fss.expansion.FssExpansionMod;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server accept each other only when both report the same version string.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation(FssExpansionMod.MODID, "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );
    /**
     * Ids are assigned in registration order, starting at 0, so both sides must register messages
     * in the same order.
     */
    private static int packetId = 0;

    public static void register() {
        CHANNEL.registerMessage(packetId++, EmissionStatusPacket.class,
            EmissionStatusPacket::encode,
            EmissionStatusPacket::decode,
            EmissionStatusPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
    }

    public static void sendEmissionState(boolean active, float progress) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), new EmissionStatusPacket(active, progress));
    }
}
