// Stand-in for Minecraft (not the real class): the server's overworld and its weather.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public boolean raining;
    public boolean thundering;

    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
        MinecraftServer.log("weather: clear for " + clearTime + ", weather for " + weatherTime
                + ", raining " + raining + ", thundering " + thundering);
    }
}
