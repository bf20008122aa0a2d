// Stand-in for DragonMineZ's master.
package com.dragonminez.common.init.entities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class MastersEntity extends Entity {
    private final String masterName;

    public MastersEntity(Level level, String masterName) { super(level); this.masterName = masterName; }
    public String getMasterName() { return masterName; }
}
