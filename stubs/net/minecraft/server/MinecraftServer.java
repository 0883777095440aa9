// Stand-in for Minecraft (not the real class): the server, with one overworld.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    /**
     * Static here, so all servers in the process share one count; Minecraft keeps it per server.
     */
    public static int tickCount;
    private final ServerLevel overworld = new ServerLevel();
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    public final List<String> messages = new ArrayList<>();

    // Everything that happens in the stand-in game is printed as one line.
    public static void log(String line) {
        System.out.println("[tick " + tickCount + "] " + line);
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public Commands m_129892_() {
        return commands;
    }

    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(this, null);
    }

    public void m_213846_(Component message) {
        messages.add(message.getString());
        log("to the console: " + message.getString());
    }
}
