// Stand-in for Minecraft (not the real class): the cause of damage.
package net.minecraft.world.damagesource;

public record DamageSource(String msgId) {
}
