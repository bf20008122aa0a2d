// Stand-in for DragonMineZ's ki skill types.
package com.dragonminez.common.init.entities.sagas;

public class DBSagasEntity {
    public enum KiSkillType {
        KAMEHAMEHA, KI_SMALL, KIENZAN, GALICK_GUN, BIG_BANG, FINAL_FLASH, MASENKO,
        MAKANKOSAPPO, KI_LASER, DEATH_BALL, MAJIN_CANDY, KI_BARRIER, GENERIC_KI_WAVE
    }
}
