/*
 * Adds the /emission command. With no argument, any source is told how long it is until the next
 * emission, or until the current one ends, using counts read from EmissionManager. The start child
 * node forces an emission and requires permission level 2. Both handlers return 0 when they cannot
 * act and 1 otherwise.
 */
package ru.cynolio.fss.expansion.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import ru.cynolio.fss.expansion.emission.EmissionManager;

public class EmissionCommand {
    /**
     * Status runs on the root node and start is a child node, so only /emission start applies the
     * stricter permission check.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.m_82127_("emission")
                        .requires(src -> src.m_6761_(0)) // /emission — всем
                        .executes(ctx -> showStatus(ctx.getSource()))
                        .then(
                                Commands.m_82127_("start")
                                        .requires(src -> src.m_6761_(2)) // /emission start — только с OP-уровнем 2
                                        .executes(ctx -> forceStart(ctx.getSource()))
                        )
        );
    }

    private static int showStatus(CommandSourceStack source) {
        MinecraftServer server = source.m_81377_();
        if (server == null) return 0;

        // The status text goes to the player alone, so a source that is not a player gets an error
        // reply and the result 0.
        final ServerPlayer player;
        try {
            player = source.m_81375_();
        } catch (CommandSyntaxException e) {
            source.m_288197_(() -> Component.m_237113_("Только игрок может использовать эту команду."), false);
            return 0;
        }

        if (EmissionManager.isActive()) {
            int ticks = EmissionManager.getTicksRemaining();
            // Example: 2450 ticks becomes 122 seconds, shown as 2 min 02 sec; integer division
            // drops the leftover ticks.
            int seconds = Math.max(0, ticks / 20);
            int minutes = seconds / 60;
            int sec = seconds % 60;
            String text = String.format("Выброс идёт. До окончания: %d мин %02d сек.", minutes, sec);
            player.m_213846_(Component.m_237113_(text));
        } else {
            int ticks = EmissionManager.getTicksUntilNext();
            int seconds = Math.max(0, ticks / 20);
            int minutes = seconds / 60;
            int sec = seconds % 60;
            String text = String.format("Следующий выброс через: %d мин %02d сек.", minutes, sec);
            player.m_213846_(Component.m_237113_(text));
        }

        return 1;
    }

    private static int forceStart(CommandSourceStack source) {
        MinecraftServer server = source.m_81377_();
        if (server == null) return 0;

        // If an emission is already running, the command still returns 1 and does not restart it.
        if (EmissionManager.isActive()) {
            source.m_288197_(() -> Component.m_237113_("Выброс уже идёт."), false);
            return 1;
        }

        EmissionManager.forceStart(server);
        source.m_288197_(() -> Component.m_237113_("Принудительный выброс запущен."), true);
        return 1;
    }
}
