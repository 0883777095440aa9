// Stand-in for Minecraft (not the real class): a flat world, stone below y = 64 and air above.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * The build height is fixed at 320, and the height query scans each column from the top while
 * ignoring the heightmap type. Sounds and added entities are only recorded in lists, unlike
 * Minecraft, which plays and spawns them.
 */
public class Level {
    public static final ResourceLocation f_46428_ = new ResourceLocation("minecraft", "overworld");
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<Entity> entities = new ArrayList<>();

    public ResourceLocation m_46472_() {
        return f_46428_;
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, pos.m_123342_() < 64 ? BlockState.STONE : BlockState.AIR);
    }

    public int m_151558_() {
        return 320;
    }

    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = m_151558_() - 1; y >= -64; y--) {
            if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) return y + 1;
        }
        return -64;
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
        MinecraftServer.log("sound " + sound.location() + " at " + pos + ", volume " + volume);
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        MinecraftServer.log("added " + entity);
        return true;
    }
}
