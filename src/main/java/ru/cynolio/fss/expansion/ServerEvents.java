package ru.cynolio.fss.expansion;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ru.cynolio.fss.expansion.command.EmissionCommand;
import ru.cynolio.fss.expansion.emission.EmissionManager;

@Mod.EventBusSubscriber(modid = FssExpansionMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerEvents {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        EmissionCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        EmissionManager.init(event.getServer());
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The event comes at the START and the END of every server tick; EmissionManager counts
        // calls, so it ticks in one phase only.
        if (event.phase == TickEvent.Phase.END) {
            EmissionManager.tick(event.getServer());
        }
    }
}
