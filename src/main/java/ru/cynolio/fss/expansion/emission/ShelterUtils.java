package ru.cynolio.fss.expansion.emission;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class ShelterUtils {

    /**
     * Sheltered needs a roof and at least two blocked sides. A level that is not a ServerLevel
     * always counts as exposed.
     */
    public static boolean isPlayerSheltered(ServerPlayer player) {
        if (player.m_9236_() instanceof ServerLevel level) {
            var pos = player.m_20183_();

            // Проверка верхней крыши — есть ли блоки над головой (до 15 блоков вверх)
            boolean hasRoof = false;
            // Scans up to 15 blocks above the feet block, capped by the level's height limit. Any
            // non-air state counts as roof.
            for (int y = pos.m_123342_() + 1; y <= Math.min(level.m_151558_(), pos.m_123342_() + 15); y++) {
                var check = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
                var state = level.m_8055_(check);
                if (!state.m_60795_()) { // не воздух
                    hasRoof = true;
                    break;
                }
            }

            // Проверка стен — сторона засчитывается, если занят блок на уровне ног или головы
            int walls = 0;
            // A side counts if either the feet-level or the head-level neighbour is not air. For
            // example, a corridor with a roof and walls on both sides passes.
            for (Direction dir : Direction.Plane.HORIZONTAL) {
                var p1 = pos.m_121945_(dir);
                var p2 = pos.m_7494_().m_121945_(dir); // уровень головы
                if (!level.m_8055_(p1).m_60795_() || !level.m_8055_(p2).m_60795_()) {
                    walls++;
                }
            }

            return hasRoof && walls >= 2;
        }
        return false;
    }
}
