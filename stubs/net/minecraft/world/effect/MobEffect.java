// Stand-in for Minecraft (not the real class): a kind of status effect.
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
