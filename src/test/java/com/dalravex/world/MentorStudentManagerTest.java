/*
 * Tests the mentor-student flow. Each test advances a level's game time and fires server tick
 * events at MentorStudentManager. It then reads back masters' persistent tags and the ambient
 * fighters near the first player, checking timing, search reach, which masters qualify, the
 * student built and how locked fighters get mentor moves.
 */
package com.dalravex.world;

import static com.dragonminez.common.init.entities.sagas.DBSagasEntity.KiSkillType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dalravex.entity.*;
import com.dalravex.entity.AmbientFighterEntity.KiSkill;
import com.dragonminez.common.init.entities.MastersEntity;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent.*;
import org.junit.jupiter.api.Test;

class MentorStudentManagerTest {
    static final String ROLLED = "LWIndependentStudentEligibilityRolled";
    final ServerLevel level = new ServerLevel(Level.f_46428_, new BlockPos(0, 64, 0));
    /**
     * Mutable so a test can add a player standing in another level.
     */
    final List<ServerPlayer> players = new ArrayList<>(List.of(new ServerPlayer(level)));

    /**
     * Puts a master at (x, 70, 0) and returns its live persistent tag, so assertions see flags the
     * manager writes later.
     */
    CompoundTag master(ServerLevel in, String name, int x, boolean rolled, boolean eligible) {
        MastersEntity master = new MastersEntity(in, name);
        master.m_6034_(x, 70, 0);
        in.m_7967_(master);
        CompoundTag data = master.getPersistentData();
        data.m_128379_(ROLLED, rolled);
        data.m_128379_("LWIndependentStudentEligible", eligible);
        return data;
    }

    /**
     * Advances game time by the given number of ticks, fires one event and returns fighters within
     * 200 blocks of the first player; ticks = 0 fires again at the same game time.
     */
    List<AmbientFighterEntity> sweep(Phase phase, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
        MentorStudentManager.onServerTick(new ServerTickEvent(phase, new MinecraftServer(level, new PlayerList(players))));
        return level.m_45976_(AmbientFighterEntity.class, players.get(0).m_20191_().m_82400_(200));
    }

    @Test
    void eligibleMasterGetsOneStudentAtTheEndOfA200thTick() {
        level.setFloor(64);
        CompoundTag master = master(level, "vegeta", 0, true, true);
        // Time reaches 199, then 200 with a START event, which must create nothing. The END event
        // at 200 creates the student, and 200 more ticks must not add a second.
        sweep(Phase.END, 199);
        assertTrue(sweep(Phase.START, 1).isEmpty());
        sweep(Phase.END, 0);
        List<AmbientFighterEntity> students = sweep(Phase.END, 200);
        AmbientFighterEntity student = students.get(0);
        BlockPos pos = student.m_20183_();
        // Spawn is at the origin, so the expected anchor is 1000 plus this distance; a student 12
        // blocks out gives 1012, allowing power from 2277 to 3289.
        double distance = Math.hypot(pos.x(), pos.z()), anchor = 1000 + distance;
        assertEquals(List.of(1, FighterAlignment.GOOD, FighterRace.SAIYAN, FighterArchetype.KI_SPECIALIST, 8, "Vegeta"), List.of(students.size(),
                student.getAlignment(), student.getRace(), student.getArchetype(), student.getOutfit(), student.getMentorName()));
        assertEquals(List.of(GALICK_GUN, BIG_BANG, FINAL_FLASH), student.getSkillPool().stream().map(KiSkill::type).toList());
        // The floor at 64 makes y = 64 the lowest spot with air above and solid ground below,
        // within 7 to 16 blocks of the master at the origin.
        assertTrue(pos.y() == 64 && distance >= 7 && distance <= 16);
        assertTrue(student.getBattlePower() >= 2.25 * anchor && student.getBattlePower() <= 3.25 * anchor);
        assertEquals(student.getBattlePower(), FighterMemoryManager.getProfile(student.m_20148_()).battlePower());
        assertEquals(List.of("Trained as Vegeta's independent student"), student.getLegacyHistory());
        assertTrue(master.m_128471_("LWIndependentStudentCreated"));
        assertEquals(student.m_20148_(), master.m_128342_("LWIndependentStudent"));
    }

    @Test
    void sweepVisitsOnlyMastersWithin128BlocksOfPlayersInTheOverworld() {
        ServerLevel nether = new ServerLevel(Level.f_46429_, new BlockPos(0, 64, 0));
        players.add(new ServerPlayer(nether));
        // The player stands at the origin, so x = 128 is expected to be reached and x = 129 not;
        // the nether master is skipped despite a nether player beside it.
        CompoundTag near = master(level, "goku", 128, false, false), far = master(level, "goku", 129, false, false),
                inNether = master(nether, "goku", 5, false, false);
        sweep(Phase.END, 200);
        assertTrue(near.m_128471_(ROLLED));
        assertFalse(far.m_128471_(ROLLED) || inNether.m_128471_(ROLLED));
    }

    @Test
    void noStudentWithoutGroundEligibilityOrName() {
        CompoundTag master = master(level, "vegeta", 20, true, true), blank = master(level, " ", 10, false, true);
        master(level, "goku", 30, true, false);
        // There is no floor yet, so no block is solid, no spot is found and the eligible master
        // gets no student.
        sweep(Phase.END, 200);
        assertFalse(master.m_128471_("LWIndependentStudentCreated"));
        level.setFloor(64);
        // Thirty more sweeps with ground laid must still yield exactly one student, from Vegeta
        // only. Goku was rolled ineligible, and a blank name is never even rolled.
        for (int i = 0; i < 30; i++) sweep(Phase.END, 200);
        assertEquals(List.of("Vegeta"), sweep(Phase.END, 200).stream().map(AmbientFighterEntity::getMentorName).toList());
        assertFalse(blank.m_128471_(ROLLED));
    }

    @Test
    void onlyALockedPoolBecomesMentorMovesAndPersonalitiesKeepTheirAlignment() {
        AmbientFighterEntity locked = fighter(), free = fighter();
        locked.getLegacyData().m_128379_("MentorStudentLocked", true);
        locked.getLegacyData().m_128359_("NativeMentor", "krillin");
        // Configuring the locked fighter twice checks that the mentor moves replace its pool
        // rather than pile up; the unlocked fighter keeps KI_SMALL.
        for (AmbientFighterEntity fighter : List.of(locked, locked, free)) MentorStudentManager.configureMentorSkills(fighter);
        assertEquals(List.of(new KiSkill(KAMEHAMEHA, 220, 0.90f), new KiSkill(KIENZAN, 220, 0.90f)), locked.getSkillPool());
        assertEquals(List.of(new KiSkill(KI_SMALL, 1, 1f)), free.getSkillPool());
        for (FighterAlignment a : FighterAlignment.values()) {
            for (int i = 0; i < 20; i++) assertEquals(a, FighterPersonality.roll(new RandomSource(), a).getAlignment());
        }
    }

    AmbientFighterEntity fighter() {
        AmbientFighterEntity fighter = new AmbientFighterEntity(level, FighterAlignment.GOOD, FighterRank.VETERAN,
                FighterPersonality.CALM, FighterRace.HUMAN, FighterArchetype.GUARDIAN);
        fighter.addKiSkill(KI_SMALL, 1, 1f);
        return fighter;
    }
}
