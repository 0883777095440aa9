// Stand-in for Minecraft (not the real class): a player's body, its health and effects.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Damage here only subtracts the amount from health, floored at zero, and always returns true,
 * ignoring creative mode, armor and invulnerability, unlike Minecraft's Player.
 */
public class Player extends Entity {
    public final String name;
    public float health = 20.0F;
    public boolean creative;
    public boolean spectator;
    public final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();

    public Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    public boolean m_7500_() {
        return creative;
    }

    public boolean m_5833_() {
        return spectator;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        health = Math.max(0.0F, health - amount);
        MinecraftServer.log(name + " hurt by " + source.msgId() + " for " + amount + ", health " + health);
        return true;
    }

    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.effect(), effect);
        MinecraftServer.log(name + " gets " + effect.effect().name() + " for " + effect.duration() + " ticks");
        return true;
    }
}
