// Stand-in for Minecraft (not the real class): the kinds of height of a column.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { MOTION_BLOCKING }
}
