// Stand-in for Minecraft's Entity, with Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private final RandomSource random = new RandomSource();
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;

    public Entity(Level level) { this.level = level; }
    public CompoundTag getPersistentData() { return persistentData; }
    public Level m_9236_() { return level; }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    /**
     * Gives a zero-size box at the position, unlike Minecraft's, which is sized by the entity's
     * width and height.
     */
    public AABB m_20191_() { return new AABB(x, y, z, x, y, z); }
    public boolean m_6084_() { return true; }
    public RandomSource m_217043_() { return random; }
    public UUID m_20148_() { return uuid; }
}
