// Stand-in for Minecraft (not the real class): a player on the server, with op level and chat.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final int opLevel;
    public final List<String> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level, String name, double x, double y, double z, int opLevel) {
        super(level, name);
        this.opLevel = opLevel;
        m_6027_(x, y, z);
    }

    public void m_213846_(Component message) {
        messages.add(message.getString());
        MinecraftServer.log("to " + name + ": " + message.getString());
    }
}
