/*
 * Mixin into every Mob that takes over targeting and idle movement for servants, leaving mobs that
 * fail the ServantUtils.isServant check untouched. Target goals are stripped once when goals are
 * registered and again on every server AI step. The AI step then picks a target every 10 ticks
 * and, when the servant has no target, steers it around its owner every 30 ticks. Calls to
 * Mob.setTarget, including the ones made here, pass through onSetTarget. It vetoes anything but
 * the owner's marked target, null, or an owner standing within one block.
 */
package cn.misano.masterofnecromancy.mixin;

import cn.misano.masterofnecromancy.entity.ServantUtils;
import cn.misano.masterofnecromancy.entity.TargetMarker;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public class ServantCombatMixin {

    @Inject(method = "registerGoals", at = @At("RETURN"))
    private void removeServantTargetGoals(CallbackInfo ci) {
        // The double cast is needed because the mixin class is not a Mob at compile time; at
        // runtime this is the Mob being patched.
        Mob self = (Mob) (Object) this;
        if (!ServantUtils.isServant(self)) return;
        // An always-true filter removes every target goal, so vanilla hostility never chooses
        // targets for servants.
        self.targetSelector.removeAllGoals(goal -> true);
    }

    @Inject(method = "serverAiStep", at = @At("HEAD"))
    private void onServerAiStep(CallbackInfo ci) {
        Mob self = (Mob) (Object) this;
        if (!ServantUtils.isServant(self)) return;
        // Servant data is set after construction, so registerGoals came too early
        self.targetSelector.removeAllGoals(goal -> true);

        // The owner is only looked up among players in this level; if they are absent, the method
        // stops once the target goals are cleared.
        Player owner = self.level().getPlayerByUUID(ServantUtils.getOwnerUUID(self));
        if (owner == null) return;

        // Re-evaluate the target every 10 ticks, preferring the marked target
        if (self.tickCount % 10 == 0) {
            LivingEntity markedTarget = TargetMarker.getTarget(owner);
            // The marked target wins whenever it is alive and is not the owner.
            if (markedTarget != null && markedTarget.isAlive() && markedTarget != owner) {
                self.setTarget(markedTarget);
            } else {
                // No marked target — only target the owner when adjacent and not protected by life veil
                double distToOwner = self.distanceTo(owner);
                // The life veil effect is looked up by registry key on each re-evaluation, and the
                // owner counts as shielded while they have it.
                boolean ownerShielded = owner.hasEffect(
                        BuiltInRegistries.MOB_EFFECT.getHolder(
                                ResourceKey.create(Registries.MOB_EFFECT,
                                        ResourceLocation.fromNamespaceAndPath("masterofnecromancy", "life_veil"))
                        ).orElse(null)
                );
                // Example: an owner 0.8 blocks away without the veil becomes the target; at 1.5
                // blocks, or with the veil, the target is cleared.
                if (distToOwner <= 1.0 && !ownerShielded) {
                    self.setTarget(owner);
                } else {
                    // Clearing the target is what lets the idle movement block below run.
                    self.setTarget(null);
                }
            }
        }

        // Idle movement — follow when far, move away when too close, wander in a loose area otherwise
        if (self.getTarget() == null && self.tickCount % 30 == 0) {
            double dist = self.distanceTo(owner);
            if (dist > 8.0) {
                self.getNavigation().moveTo(owner, 1.2);
            } else if (dist < 3.0) {
                // Example: with the owner at the origin and the servant at (1, 0, 0), away is (1,
                // 0, 0) and the destination is (5, 0, 0), five blocks out along the same line.
                Vec3 away = self.position().subtract(owner.position()).normalize();
                Vec3 moveTo = owner.position().add(away.scale(5));
                self.getNavigation().moveTo(moveTo.x, moveTo.y, moveTo.z, 1.2);
            } else {
                // Otherwise a random point is chosen on a ring 4 to 7 blocks from the owner, at
                // the owner's height.
                double angle = self.getRandom().nextDouble() * 2 * Math.PI;
                double radius = 4 + self.getRandom().nextDouble() * 3;
                double tx = owner.getX() + Math.cos(angle) * radius;
                double tz = owner.getZ() + Math.sin(angle) * radius;
                double ty = owner.getY();
                BlockPos target = BlockPos.containing(tx, ty, tz);
                // The move is skipped, not retried, unless the block and the one above it are
                // empty, so two blocks of headroom are needed; the next try comes 30 ticks later.
                if (self.level().isEmptyBlock(target) && self.level().isEmptyBlock(target.above())) {
                    self.getNavigation().moveTo(tx, ty, tz, 1.0);
                }
            }
        }
    }

    /**
     * Runs before Mob's own setTarget, and cancelling keeps the requested target from being
     * stored. Without an owner in the level, any target is allowed.
     */
    @Inject(method = "setTarget", at = @At("HEAD"), cancellable = true)
    private void onSetTarget(LivingEntity newTarget, CallbackInfo ci) {
        Mob self = (Mob) (Object) this;
        if (!ServantUtils.isServant(self)) return;
        Player owner = self.level().getPlayerByUUID(ServantUtils.getOwnerUUID(self));
        if (owner == null) return;

        // Never target the owner, unless adjacent (see onServerAiStep)
        if (newTarget == owner && self.distanceTo(owner) > 1.0) {
            ci.cancel();
            // The nested setTarget(null) passes every check below without being cancelled, so it
            // ends after one extra call.
            self.setTarget(null);
            return;
        }

        // Zombie servants auto-mount zombie horses when chasing a target
        if ((self instanceof Zombie || self instanceof ZombieVillager) && self.getTarget() != null && !self.isVehicle() && !self.getNavigation().isInProgress() && self.tickCount % 40 == 0) {
            // At HEAD, getTarget still holds the previous target, and tickCount must be a multiple
            // of 40. Mounting therefore only happens when a zombie with a target, no passengers
            // and no path in progress gets setTarget on such a tick, as from the re-evaluation at
            // tick 40 or 80.
            ZombieHorse horse = ServantUtils.findRideableZombieHorse(self, 10.0);
            if (horse != null && !horse.isVehicle()) {
                self.startRiding(horse);
                // A duration of -1 makes the effect infinite, and amplifier 4 is Speed V;
                // particles are hidden while the icon is shown.
                horse.addEffect(new MobEffectInstance(
                        MobEffects.MOVEMENT_SPEED, -1, 4, false, false, true));
            }
        }

        // Only allow targeting: marked target, or null (pulling back to follow owner)
        LivingEntity markedTarget = TargetMarker.getTarget(owner);
        if (markedTarget != null && newTarget == markedTarget) {
            // Marked target — always allow
            return;
        }
        // Reached with null, the owner within one block, or another entity; only another entity is
        // cancelled and replaced by a cleared target.
        if (newTarget != null && newTarget != owner && newTarget != markedTarget) {
            // Any other entity: don't follow random aggro
            ci.cancel();
            self.setTarget(null);
        }
    }
}
