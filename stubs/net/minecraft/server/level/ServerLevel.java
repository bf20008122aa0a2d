// Stand-in for Minecraft's ServerLevel: blocks below its floor, once laid, are solid.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level {
    private final ResourceKey<Level> dimension;
    private final BlockPos spawn;
    private final Set<Entity> entities = new LinkedHashSet<>();
    private int floor = Integer.MIN_VALUE;
    private long gameTime;

    public ServerLevel(ResourceKey<Level> dimension, BlockPos spawn) { this.dimension = dimension; this.spawn = spawn; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    /**
     * Only advances game time, unlike Minecraft's tick, which also runs entities, blocks and
     * weather.
     */
    public void tick() { gameTime++; }
    public void setFloor(int y) { floor = y; }
    public boolean m_46859_(BlockPos pos) { return pos.y() >= floor; }
    public boolean m_7967_(Entity entity) { return entities.add(entity); }
    public BlockPos m_220360_() { return spawn; }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.stream().filter(e -> type.isInstance(e) && box.intersects(e.m_20191_())).map(type::cast).toList();
    }
}
