/*
 * Turns horizontal distance from the level's spawn into a power anchor of 1000 plus one per block,
 * ignoring height; a spot 300 blocks east of spawn gives 1300.
 */
package com.dalravex.world;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public final class WorldPowerScaler {
    private WorldPowerScaler() {
    }

    public static double resolveWorldAnchor(ServerLevel level, BlockPos pos) {
        BlockPos spawn = level.m_220360_();
        double distance = Math.hypot(pos.m_123341_() - spawn.m_123341_(), pos.m_123343_() - spawn.m_123343_());
        return 1000.0 * (1.0 + distance / 1000.0);
    }
}
