// Stand-in for Forge (not the real class): a packet's arrival; its work waits for the client's main thread.
package net.minecraftforge.network;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static final Queue<Runnable> CLIENT_WORK = new ConcurrentLinkedQueue<>();

    public static class Context {
        private boolean packetHandled;

        public void enqueueWork(Runnable work) {
            CLIENT_WORK.add(work);
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
