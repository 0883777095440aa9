// Stand-in for Minecraft (not the real class): the causes of damage.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource m_269425_() {
        return new DamageSource("magic");
    }
}
