// Stand-in for Forge (not the real class): which way a packet goes.
package net.minecraftforge.network;

public enum NetworkDirection { PLAY_TO_CLIENT }
