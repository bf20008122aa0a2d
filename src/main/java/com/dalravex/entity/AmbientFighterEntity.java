/*
 * Holds one ambient fighter's state. Five traits are fixed in the constructor, while the mentor
 * name, outfit, battle power, event log, ki skill pool and legacy tag stay mutable. The list and
 * tag getters hand out the live objects, so callers such as MentorStudentManagerTest write keys
 * into getLegacyData directly. FighterMemoryManager.refreshLoadedProfile snapshots these values by
 * UUID.
 */
package com.dalravex.entity;

import com.dragonminez.common.init.entities.sagas.DBSagasEntity.KiSkillType;

import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class AmbientFighterEntity extends Entity {
    private final FighterAlignment alignment;
    private final FighterRank rank;
    private final FighterPersonality personality;
    private final FighterRace race;
    private final FighterArchetype archetype;
    /**
     * Starts empty and is never replaced, so every caller of getLegacyData shares this one tag.
     */
    private final CompoundTag legacyData = new CompoundTag();
    private final List<String> legacyHistory = new ArrayList<>();
    /**
     * Grows through addKiSkill or through the live list from getSkillPool; entries keep insertion
     * order and duplicates are not filtered.
     */
    private final List<KiSkill> skillPool = new ArrayList<>();
    /**
     * Stays empty until setMentorName is called, so a fighter without a mentor reads as a blank
     * name.
     */
    private String mentorName = "";
    private int outfit, battlePower;

    public record KiSkill(KiSkillType type, int cooldownTicks, float useChance) {
    }

    public AmbientFighterEntity(Level level, FighterAlignment alignment, FighterRank rank, FighterPersonality personality,
            FighterRace race, FighterArchetype archetype) {
        super(level);
        this.alignment = alignment;
        this.rank = rank;
        this.personality = personality;
        this.race = race;
        this.archetype = archetype;
    }

    public FighterAlignment getAlignment() { return alignment; }
    public FighterRank getRank() { return rank; }
    public FighterPersonality getPersonality() { return personality; }
    public FighterRace getRace() { return race; }
    public FighterArchetype getArchetype() { return archetype; }
    public CompoundTag getLegacyData() { return legacyData; }
    public List<String> getLegacyHistory() { return legacyHistory; }
    public List<KiSkill> getSkillPool() { return skillPool; }
    public String getMentorName() { return mentorName; }
    public void setMentorName(String mentorName) { this.mentorName = mentorName; }
    public int getOutfit() { return outfit; }
    public void setOutfitForLivingWorld(int outfit) { this.outfit = outfit; }
    public int getBattlePower() { return battlePower; }
    public void setBattlePower(int battlePower) { this.battlePower = battlePower; }

    public void recordLegacyEvent(String event) { legacyHistory.add(event); }
    public void addKiSkill(KiSkillType type, int cooldownTicks, float useChance) { skillPool.add(new KiSkill(type, cooldownTicks, useChance)); }
}
