// Stand-in for Minecraft (not the real class): the volume slider a sound belongs to.
package net.minecraft.sounds;

public enum SoundSource { AMBIENT }
