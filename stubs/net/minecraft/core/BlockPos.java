// Stand-in for Minecraft (not the real class): a block's position.
package net.minecraft.core;

/**
 * The accessors x(), y() and z() exist only in this stub.
 */
public record BlockPos(int x, int y, int z) {
    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos m_121945_(Direction direction) {
        return m_7918_(direction.stepX, 0, direction.stepZ);
    }

    public BlockPos m_7494_() {
        return m_7918_(0, 1, 0);
    }
}
