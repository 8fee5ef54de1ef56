/*
 * Keeps a countdown curse on a living entity as a nested compound in its persistent data, which
 * holds the remaining ticks. setCurse starts or replaces the countdown. tickCurse must be called
 * once per tick to decrement it, and it removes the compound after the count reaches zero.
 * hasCurse and getCurseTime read the current state.
 */
package cn.misano.masterofnecromancy.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

public class CurseUtils {
    private static final String CURSE_TAG = "MasterOfNecromancy:Curse";
    private static final String CURSE_TIME_TAG = "CurseTime";
    
    /**
     * Replaces any existing curse compound, so calling it again resets the time rather than adding
     * to it.
     */
    public static void setCurse(LivingEntity entity, int durationTicks) {
        CompoundTag data = entity.getPersistentData();
        CompoundTag curse = new CompoundTag();
        curse.putInt(CURSE_TIME_TAG, durationTicks);
        data.put(CURSE_TAG, curse);
    }
    
    public static boolean hasCurse(LivingEntity entity) {
        return entity.getPersistentData().contains(CURSE_TAG);
    }
    
    /**
     * Returns 0 when there is no curse, because a missing compound reads as empty and a missing
     * int reads as 0.
     */
    public static int getCurseTime(LivingEntity entity) {
        CompoundTag curse = entity.getPersistentData().getCompound(CURSE_TAG);
        return curse.getInt(CURSE_TIME_TAG);
    }
    
    public static void tickCurse(LivingEntity entity) {
        if (hasCurse(entity)) {
            int time = getCurseTime(entity);
            // Removal comes one call after the count reaches zero. A 2-tick curse goes 2 to 1,
            // then 1 to 0, and the third call removes it. A negative duration is removed on the
            // first call.
            if (time <= 0) {
                entity.getPersistentData().remove(CURSE_TAG);
            } else {
                entity.getPersistentData().getCompound(CURSE_TAG).putInt(CURSE_TIME_TAG, time - 1);
            }
        }
    }
}
