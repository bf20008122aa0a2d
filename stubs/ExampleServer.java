// Stand-in for the Forge server: ticks a flat world with a player and a master per name given.
import com.dalravex.entity.AmbientFighterEntity;
import com.dalravex.world.*;
import com.dragonminez.common.init.entities.MastersEntity;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent.*;

public final class ExampleServer {
    public static void main(String[] names) {
        ServerLevel level = new ServerLevel(Level.f_46428_, new BlockPos(0, 64, 0));
        level.setFloor(64);
        ServerPlayer player = new ServerPlayer(level);
        MinecraftServer server = new MinecraftServer(level, new PlayerList(List.of(player)));
        for (int i = 0; i < names.length; i++) {
            MastersEntity master = new MastersEntity(level, names[i]);
            master.m_6034_(6 * i - 60, 64, 40);
            level.m_7967_(master);
        }
        while (level.m_46467_() < 1000) {
            // Unlike Forge, which fires these events around each real server tick, this loop posts
            // START, advances game time, posts END, and stops at game time 1000.
            MentorStudentManager.onServerTick(new ServerTickEvent(Phase.START, server));
            level.tick();
            MentorStudentManager.onServerTick(new ServerTickEvent(Phase.END, server));
        }
        for (MastersEntity m : level.m_45976_(MastersEntity.class, player.m_20191_().m_82400_(128)))
            System.out.println("[" + m.getMasterName() + "] " + m.getPersistentData());
        for (AmbientFighterEntity s : level.m_45976_(AmbientFighterEntity.class, player.m_20191_().m_82400_(200))) {
            System.out.println(List.of(s.getRank(), s.getRace(), s.getAlignment(), s.getArchetype(), s.getPersonality(),
                    "outfit " + s.getOutfit(), WorldPowerScaler.resolveWorldAnchor(level, s.m_20183_()) + " anchor",
                    s.getSkillPool(), FighterMemoryManager.getProfile(s.m_20148_())));
        }
    }
}
