/*
 * Gives some mentor entities one extra Veteran fighter as a student, driven by the server tick.
 * Every 200 ticks onServerTick gathers mentor entities around each player in a supported level and
 * hands each to ensureStudent. ensureStudent rolls eligibility once per mentor, spawns the student
 * near it and stamps it with the mentor's alignment, race, archetype, outfit, moves and a raised
 * battle power. Three persistent-data flags on the mentor are the only shared state, and they keep
 * both the roll and the spawn to once per mentor.
 */
package com.dalravex.world;

import com.dalravex.entity.AmbientFighterEntity;
import com.dalravex.entity.FighterAlignment;
import com.dalravex.entity.FighterArchetype;
import com.dalravex.entity.FighterPersonality;
import com.dalravex.entity.FighterRace;
import com.dalravex.entity.FighterRank;
import com.dragonminez.common.init.entities.MastersEntity;
import com.dragonminez.common.init.entities.sagas.DBSagasEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Every DBS classic mentor has a 20% chance to take one independent Veteran student.
 *
 * This only adds a single extra student.
 */
@Mod.EventBusSubscriber(modid = "dalravex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MentorStudentManager {
    /**
     * CREATED is written only after a student has spawned, so a failed spawn leaves it unset and
     * the mentor is retried on a later sweep.
     */
    private static final String CREATED = "LWIndependentStudentCreated";
    /**
     * ELIGIBILITY_ROLLED makes the 20% roll happen once per mentor, and ELIGIBLE keeps its
     * outcome, so a mentor that lost the roll is never rolled again.
     */
    private static final String ELIGIBILITY_ROLLED = "LWIndependentStudentEligibilityRolled";
    private static final String ELIGIBLE = "LWIndependentStudentEligible";

    private MentorStudentManager() {
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is handled, so each server tick can start at most one sweep.
        if (event.phase != TickEvent.Phase.END) return;
        long now = event.getServer().m_129783_().m_46467_();
        // Sweeps run only when now is a multiple of 200: 400 runs, while 401 to 599 do not.
        if (now % 200L != 0L) return;

        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            // Players outside a ServerLevel, or in levels that LivingWorldDimensions rejects, are
            // skipped.
            if (!(player.m_9236_() instanceof ServerLevel level) || !LivingWorldDimensions.isSupported(level)) continue;
            // A mentor near several players is found once per player, but the CREATED flag makes
            // every repeat visit return early.
            List<MastersEntity> masters = level.m_45976_(MastersEntity.class,
                    player.m_20191_().m_82400_(128.0));
            for (MastersEntity master : masters) ensureStudent(level, master);
        }
    }

    private static void ensureStudent(ServerLevel level, MastersEntity master) {
        // Dead mentors and mentors that already have a student stop here, before any roll or
        // ground search.
        if (master == null || !master.m_6084_() || master.getPersistentData().m_128471_(CREATED)) return;
        String mentor = master.getMasterName();
        // A null or blank name ends the call before the roll, so such mentors get no flags and are
        // checked again on every sweep.
        if (mentor == null || mentor.isBlank()) return;

        RandomSource r = master.m_217043_();
        if (!master.getPersistentData().m_128471_(ELIGIBILITY_ROLLED)) {
            master.getPersistentData().m_128379_(ELIGIBILITY_ROLLED, true);
            // Both flags are written together, so later calls read ELIGIBLE without drawing a new
            // random number.
            master.getPersistentData().m_128379_(ELIGIBLE, r.m_188501_() < 0.20f);
        }
        if (!master.getPersistentData().m_128471_(ELIGIBLE)) return;

        // If no safe ground is found, CREATED stays unset and the mentor tries again on the next
        // sweep.
        BlockPos pos = AmbientFighterSpawner.findSafeGroundAround(level, master.m_20183_(), r, 7, 16, 24);
        if (pos == null) return;

        // Any name not listed here, such as goku or piccolo, gets GOOD.
        FighterAlignment alignment = switch (mentor) {
            case "frieza", "cell", "babidi", "gero" -> FighterAlignment.BAD;
            case "beerus", "whis", "baba", "enma" -> FighterAlignment.NEUTRAL;
            default -> FighterAlignment.GOOD;
        };
        FighterRace race = mentorRace(mentor);
        FighterArchetype archetype = mentorArchetype(mentor);
        AmbientFighterEntity student = AmbientFighterSpawner.spawnAt(level, pos, alignment, FighterRank.VETERAN,
                FighterPersonality.roll(r, alignment), race, archetype, r);
        // A failed spawn also leaves CREATED unset, so the mentor is retried later.
        if (student == null) return;

        // configureMentorSkills reads back MentorStudentLocked and NativeMentor, so both must be
        // set before it is called below.
        student.getLegacyData().m_128379_("MentorStudentLocked", true);
        student.getLegacyData().m_128359_("NativeMentor", mentor);
        student.setMentorName(displayName(mentor));
        student.setOutfitForLivingWorld(mentorOutfit(mentor, race));

        // Student is 2.25x to 3.25x the local world anchor power
        double anchor = WorldPowerScaler.resolveWorldAnchor(level, pos);
        // The random draw is added to 2.25 to form the factor. For example, an anchor of 1000 with
        // a draw of 0.4 gives round(2650.0) = 2650. The min against Integer.MAX_VALUE - 1 keeps
        // the long within int range before the cast.
        int stronger = (int) Math.min(Integer.MAX_VALUE - 1L, Math.round(anchor * (2.25 + r.m_188500_())));
        // Math.max keeps the power spawnAt gave when that is higher, so the boost never lowers it.
        student.setBattlePower(Math.max(student.getBattlePower(), stronger));
        student.recordLegacyEvent("Trained as " + displayName(mentor) + "'s independent student");
        configureMentorSkills(student);
        // The profile refresh runs after the power, the legacy event and the skills are set.
        FighterMemoryManager.refreshLoadedProfile(student);
        // The mentor is marked, and given the student's id, only after every early return above
        // has been passed.
        master.getPersistentData().m_128379_(CREATED, true);
        master.getPersistentData().m_128362_("LWIndependentStudent", student.m_20148_());
    }

    /**
     * Returns without change for null or unlocked fighters. Otherwise it clears the pool and adds
     * each move from mentorMoves with 220 and 0.90f. Any stored name outside the listed cases
     * falls to the default pair.
     */
    public static void configureMentorSkills(AmbientFighterEntity student) {
        if (student == null || !student.getLegacyData().m_128471_("MentorStudentLocked")) return;
        student.getSkillPool().clear();
        String mentor = student.getLegacyData().m_128461_("NativeMentor");
        for (DBSagasEntity.KiSkillType ki : mentorMoves(mentor)) {
            student.addKiSkill(ki, 220, 0.90f);
        }
    }

    /**
     * Each listed name yields two or three moves, and unlisted names get GENERIC_KI_WAVE and
     * KI_SMALL.
     */
    private static DBSagasEntity.KiSkillType[] mentorMoves(String mentor) {
        return switch (mentor) {
            case "goku", "roshi", "yamcha" -> new DBSagasEntity.KiSkillType[]{
                    DBSagasEntity.KiSkillType.KAMEHAMEHA,
                    DBSagasEntity.KiSkillType.KI_SMALL};
            case "krillin" -> new DBSagasEntity.KiSkillType[]{
                    DBSagasEntity.KiSkillType.KAMEHAMEHA,
                    DBSagasEntity.KiSkillType.KIENZAN};
            case "vegeta" -> new DBSagasEntity.KiSkillType[]{
                    DBSagasEntity.KiSkillType.GALICK_GUN,
                    DBSagasEntity.KiSkillType.BIG_BANG,
                    DBSagasEntity.KiSkillType.FINAL_FLASH};
            case "gohan" -> new DBSagasEntity.KiSkillType[]{
                    DBSagasEntity.KiSkillType.MASENKO,
                    DBSagasEntity.KiSkillType.KAMEHAMEHA};
            case "cell" -> new DBSagasEntity.KiSkillType[]{
                    DBSagasEntity.KiSkillType.KAMEHAMEHA,
                    DBSagasEntity.KiSkillType.MAKANKOSAPPO};
            case "trunks" -> new DBSagasEntity.KiSkillType[]{
                    DBSagasEntity.KiSkillType.MASENKO,
                    DBSagasEntity.KiSkillType.FINAL_FLASH};
            case "piccolo" -> new DBSagasEntity.KiSkillType[]{
                    DBSagasEntity.KiSkillType.MAKANKOSAPPO,
                    DBSagasEntity.KiSkillType.MASENKO};
            case "frieza" -> new DBSagasEntity.KiSkillType[]{
                    DBSagasEntity.KiSkillType.KI_LASER,
                    DBSagasEntity.KiSkillType.DEATH_BALL};
            case "babidi" -> new DBSagasEntity.KiSkillType[]{
                    DBSagasEntity.KiSkillType.MAJIN_CANDY,
                    DBSagasEntity.KiSkillType.KI_BARRIER};
            case "whis" -> new DBSagasEntity.KiSkillType[]{
                    DBSagasEntity.KiSkillType.KI_BARRIER,
                    DBSagasEntity.KiSkillType.KI_LASER};
            case "beerus" -> new DBSagasEntity.KiSkillType[]{
                    DBSagasEntity.KiSkillType.DEATH_BALL,
                    DBSagasEntity.KiSkillType.KI_SMALL};
            case "gero" -> new DBSagasEntity.KiSkillType[]{
                    DBSagasEntity.KiSkillType.KI_LASER,
                    DBSagasEntity.KiSkillType.KI_BARRIER};
            case "dende", "guru", "oldkai" -> new DBSagasEntity.KiSkillType[]{
                    DBSagasEntity.KiSkillType.KI_BARRIER,
                    DBSagasEntity.KiSkillType.GENERIC_KI_WAVE};
            default -> new DBSagasEntity.KiSkillType[]{
                    DBSagasEntity.KiSkillType.GENERIC_KI_WAVE,
                    DBSagasEntity.KiSkillType.KI_SMALL};
        };
    }

    /**
     * Names outside these cases, such as krillin or whis, become HUMAN.
     */
    private static FighterRace mentorRace(String mentor) {
        return switch (mentor) {
            case "goku", "vegeta", "gohan", "trunks" -> FighterRace.SAIYAN;
            case "piccolo", "dende", "guru" -> FighterRace.NAMEKIAN;
            case "frieza" -> FighterRace.FROST_DEMON;
            case "cell" -> FighterRace.BIO_ANDROID;
            case "babidi" -> FighterRace.MAJIN;
            default -> FighterRace.HUMAN;
        };
    }

    /**
     * Unlisted mentors, such as beerus or babidi, get GUARDIAN.
     */
    private static FighterArchetype mentorArchetype(String mentor) {
        return switch (mentor) {
            case "goku", "vegeta", "piccolo", "gohan", "frieza", "cell" -> FighterArchetype.KI_SPECIALIST;
            case "krillin", "roshi", "yamcha", "trunks" -> FighterArchetype.MARTIAL_ARTIST;
            case "whis" -> FighterArchetype.SPEEDSTER;
            default -> FighterArchetype.GUARDIAN;
        };
    }

    /**
     * Returns an outfit index chosen by race and then by name. Races other than HUMAN and SAIYAN
     * always get 0, as do unlisted names. For example, vegeta maps to SAIYAN and so gets 8.
     */
    private static int mentorOutfit(String mentor, FighterRace race) {
        if (race == FighterRace.HUMAN) {
            return switch (mentor) {
                case "goku", "krillin", "roshi" -> 2;
                case "gohan" -> 3;
                case "vegeta" -> 15;
                case "piccolo" -> 14;
                case "trunks" -> 6;
                case "oldkai", "kingkai" -> 16;
                case "zamasu" -> 17;
                default -> 0;
            };
        }
        if (race == FighterRace.SAIYAN) {
            return switch (mentor) {
                case "goku", "krillin", "roshi" -> 2;
                case "gohan", "piccolo" -> 3;
                case "vegeta" -> 8;
                case "trunks" -> 10;
                case "oldkai", "kingkai" -> 14;
                case "zamasu" -> 15;
                default -> 0;
            };
        }
        return 0;
    }

    /**
     * A few names map to fixed labels. Any other name has its first letter capitalized, so gero
     * becomes Gero, and a blank name becomes Mentor.
     */
    private static String displayName(String mentor) {
        return switch (mentor) {
            case "oldkai" -> "Old Kai";
            case "kingkai" -> "King Kai";
            case "karin" -> "Korin";
            case "baba" -> "Fortuneteller Baba";
            default -> mentor.isBlank() ? "Mentor" : Character.toUpperCase(mentor.charAt(0)) + mentor.substring(1);
        };
    }
}
