// Stand-in for Minecraft (not the real class): the block at a position.
package net.minecraft.world.level.block.state;

public class BlockState {
    public static final BlockState AIR = new BlockState();
    public static final BlockState STONE = new BlockState();

    public boolean m_60795_() {
        return this == AIR;
    }
}
