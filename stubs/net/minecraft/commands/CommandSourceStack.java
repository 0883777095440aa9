// Stand-in for Minecraft (not the real class): who runs a command, the console or a player.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final boolean silent;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player) {
        this(server, player, false);
    }

    private CommandSourceStack(MinecraftServer server, ServerPlayer player, boolean silent) {
        this.server = server;
        this.player = player;
        this.silent = silent;
    }

    public boolean m_6761_(int level) {
        return (player == null ? 4 : player.opLevel) >= level;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * alsoTellOps is ignored here; in Minecraft true also broadcasts the message to operators.
     */
    public void m_288197_(Supplier<Component> message, boolean alsoTellOps) {
        tell(message.get());
    }

    public void m_81352_(Component message) {
        tell(message);
    }

    public CommandSourceStack m_81324_() {
        return new CommandSourceStack(server, player, true);
    }

    private void tell(Component message) {
        if (silent) return;
        if (player != null) player.m_213846_(message);
        else server.m_213846_(message);
    }
}
