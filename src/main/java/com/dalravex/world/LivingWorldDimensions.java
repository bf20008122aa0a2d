/*
 * Returns true only for a level whose dimension key is the overworld's; the nether and every other
 * level give false.
 */
package com.dalravex.world;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public final class LivingWorldDimensions {
    private LivingWorldDimensions() {
    }

    public static boolean isSupported(ServerLevel level) {
        return Level.f_46428_.equals(level.m_46472_());
    }
}
