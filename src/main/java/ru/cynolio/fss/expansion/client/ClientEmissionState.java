/*
 * Static holder for the emission flag and progress on the client; the fog and camera handlers read
 * it on every call.
 */
package ru.cynolio.fss.expansion.client;

public class ClientEmissionState {
    private static boolean active = false;
    private static float progress = 0.0F; // 0..1

    public static void set(boolean activeIn, float progressIn) {
        active = activeIn;
        progress = progressIn;
    }

    public static boolean isActive() {
        return active;
    }

    public static float getProgress() {
        return progress;
    }
}
