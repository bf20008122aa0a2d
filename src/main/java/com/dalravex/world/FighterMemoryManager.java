/*
 * Keeps the last snapshot of each fighter's mentor, power, history and legacy tag in a static map
 * keyed by UUID. Call refreshLoadedProfile again after the fighter changes, since the map is
 * updated nowhere else.
 */
package com.dalravex.world;

import com.dalravex.entity.AmbientFighterEntity;

import java.util.*;

import net.minecraft.nbt.CompoundTag;

public final class FighterMemoryManager {
    private static final Map<UUID, Profile> PROFILES = new HashMap<>();

    public record Profile(String mentorName, int battlePower, List<String> legacyHistory, CompoundTag legacyData) {
    }

    private FighterMemoryManager() {
    }

    public static void refreshLoadedProfile(AmbientFighterEntity fighter) {
        PROFILES.put(fighter.m_20148_(), new Profile(fighter.getMentorName(), fighter.getBattlePower(),
                List.copyOf(fighter.getLegacyHistory()), fighter.getLegacyData().m_6426_()));
    }

    /**
     * Returns null for an id that was never refreshed.
     */
    public static Profile getProfile(UUID id) { return PROFILES.get(id); }
}
