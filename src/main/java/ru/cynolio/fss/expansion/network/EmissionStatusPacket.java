/*
 * Carries an emission's active flag and progress value from server to client. encode writes the
 * boolean and then the float, and decode must read them back in that same order. handle applies
 * the values to ClientEmissionState, and only on the client.
 */
package ru.cynolio.fss.expansion.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import ru.cynolio.fss.expansion.client.ClientEmissionState;

public class EmissionStatusPacket {
    private final boolean active;
    private final float progress;

    public EmissionStatusPacket(boolean active, float progress) {
        this.active = active;
        this.progress = progress;
    }

    public static void encode(EmissionStatusPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.active);
        buf.writeFloat(msg.progress);
    }

    public static EmissionStatusPacket decode(FriendlyByteBuf buf) {
        boolean active = buf.readBoolean();
        float progress = buf.readFloat();
        return new EmissionStatusPacket(active, progress);
    }

    public static void handle(EmissionStatusPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // enqueueWork moves the update from the network thread to the main thread. The
        // DistExecutor wrapper keeps ClientEmissionState from being touched when this runs on a
        // dedicated server.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
            ClientEmissionState.set(msg.active, msg.progress)
        ));
        ctx.setPacketHandled(true);
    }
}
