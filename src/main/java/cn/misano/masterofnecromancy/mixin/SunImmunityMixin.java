/*
 * Applies a per-tick rule to every servant living entity. With Resistance active, any fire on it
 * is put out at the start of each tick. Without Resistance, it takes 2 damage from the starve
 * damage source every 20 ticks, whether or not it is burning.
 */
package cn.misano.masterofnecromancy.mixin;

import cn.misano.masterofnecromancy.entity.ServantUtils;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class SunImmunityMixin {

    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (!ServantUtils.isServant(self)) return;

        // Only resistance keeps servants from burning
        if (self.hasEffect(MobEffects.DAMAGE_RESISTANCE)) {
            if (self.isOnFire()) {
                self.clearFire();
            }
        } else {
            // Without resistance, take periodic damage
            if (self.tickCount % 20 == 0) {
                self.hurt(self.damageSources().starve(), 2.0f);
            }
        }
    }
}
