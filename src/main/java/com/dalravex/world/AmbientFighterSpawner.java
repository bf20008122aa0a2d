/*
 * Places ambient fighters. findSafeGroundAround picks a standing spot near a point, and spawnAt
 * builds the fighter there, rolls its battle power and adds it to the level.
 */
package com.dalravex.world;

import com.dalravex.entity.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

public final class AmbientFighterSpawner {
    private AmbientFighterSpawner() {
    }

    /**
     * Each attempt searches a spot minRadius to maxRadius blocks from center, 8 below to 8 above it, for an
     * empty block with an empty one above and a solid one below.
     */
    public static BlockPos findSafeGroundAround(ServerLevel level, BlockPos center, RandomSource r, int minRadius,
            int maxRadius, int attempts) {
        for (int i = 0; i < attempts; i++) {
            int dx, dz, squared;
            // Uses rejection sampling: offsets are drawn from a square of side 2*maxRadius+1 until
            // the squared distance lies in the ring. With radii 7 and 16, (3,4) gives 25 < 49 and
            // is redrawn, while (10,10) gives 200 and is kept. This needs minRadius ≤ maxRadius,
            // or no offset ever passes.
            do {
                dx = r.m_188503_(2 * maxRadius + 1) - maxRadius;
                dz = r.m_188503_(2 * maxRadius + 1) - maxRadius;
                squared = dx * dx + dz * dz;
            } while (squared < minRadius * minRadius || squared > maxRadius * maxRadius);
            // Scans upward, so the lowest fitting height in the column wins; a column with no fit
            // moves on to the next attempt.
            for (int dy = -8; dy <= 8; dy++) {
                BlockPos pos = center.m_7918_(dx, dy, dz);
                if (level.m_46859_(pos) && level.m_46859_(pos.m_7494_()) && !level.m_46859_(pos.m_7495_())) return pos;
            }
        }
        return null;
    }

    public static AmbientFighterEntity spawnAt(ServerLevel level, BlockPos pos, FighterAlignment alignment, FighterRank rank,
            FighterPersonality personality, FighterRace race, FighterArchetype archetype, RandomSource r) {
        AmbientFighterEntity fighter = new AmbientFighterEntity(level, alignment, rank, personality, race, archetype);
        fighter.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        // Scales basePower by 0.8 up to just under 1.2; VETERAN's 1500 gives 1200 up to 1800, and
        // a draw of 0.5 gives exactly 1500.
        fighter.setBattlePower((int) Math.round(rank.basePower * (0.8 + 0.4 * r.m_188500_())));
        return level.m_7967_(fighter) ? fighter : null;
    }
}
