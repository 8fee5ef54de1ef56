/*
 * Keeps one marked target per player in a static map keyed by the player's UUID, and turns each
 * change into orders for that player's followers. Setting a target first strips glowing from the
 * previous one, then stores the new one. commandServants then reads the stored target back and, on
 * the server only, points each tagged servant mob and each owned white sprite near the player at
 * it, halting their current paths. setTarget also makes the new target glow, while
 * setTargetFromAttack does not. getTarget clears entries whose entity has died.
 */
package cn.misano.masterofnecromancy.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TargetMarker {
    /**
     * Entries hold entity references, not ids, and stay until they are replaced or cleared. A dead
     * target is only dropped when getTarget or clearTarget runs.
     */
    private static final Map<UUID, LivingEntity> currentTargets = new HashMap<>();

    public static void setTarget(LivingEntity target, Player owner, Level level) {
        // Stripping glow from the old target first leaves at most one marked entity per owner.
        // This happens even when the old and new targets are the same entity, and setTarget then
        // reapplies the glow below.
        LivingEntity currentTarget = currentTargets.get(owner.getUUID());
        if (currentTarget != null) {
            currentTarget.removeEffect(MobEffects.GLOWING);
        }
        
        currentTargets.put(owner.getUUID(), target);
        
        // A null or dead target is still stored, and commandServants then returns early without
        // giving orders.
        if (target != null && target.isAlive()) {
            // Glows for 80 ticks (4 seconds) at amplifier 0, not ambient, with no particles and
            // the icon shown. It is not refreshed here, so it lapses unless setTarget is called
            // again.
            target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 80, 0, false, false, true));
        }
        
        commandServants(owner, level);
    }

    /**
     * Works like setTarget but applies no glow, so a target set this way carries no marker. The
     * previous target's glow is still removed.
     */
    public static void setTargetFromAttack(LivingEntity target, Player owner, Level level) {
        LivingEntity currentTarget = currentTargets.get(owner.getUUID());
        if (currentTarget != null) {
            currentTarget.removeEffect(MobEffects.GLOWING);
        }
        
        currentTargets.put(owner.getUUID(), target);
        
        commandServants(owner, level);
    }
    
    private static void commandServants(Player owner, Level level) {
        LivingEntity currentTarget = currentTargets.get(owner.getUUID());
        // Calls on the client only update the map. Orders go out only on the server and only for a
        // living target.
        if (level.isClientSide || currentTarget == null || !currentTarget.isAlive()) return;
        
        UUID ownerUUID = owner.getUUID();
        // inflate adds 64 to each side of the owner's box, so followers up to 64 blocks away along
        // each axis receive orders.
        double searchRange = 64.0;
        
        List<Mob> nearbyMobs = level.getEntitiesOfClass(Mob.class, 
            owner.getBoundingBox().inflate(searchRange),
            mob -> ServantUtils.isServant(mob) && ownerUUID.equals(ServantUtils.getOwnerUUID(mob)));
        
        for (Mob servant : nearbyMobs) {
            servant.setTarget(currentTarget);
            // Stopping navigation drops any path already in progress, so the mob does not keep
            // following its old route.
            servant.getNavigation().stop();
        }

        // White sprites are matched by their own owner UUID rather than by the servant tag. A
        // sprite whose owner id is null never matches.
        List<WhiteSprite> sprites = level.getEntitiesOfClass(WhiteSprite.class,
            owner.getBoundingBox().inflate(searchRange),
            whiteSprite -> ownerUUID.equals(whiteSprite.getOwnerUUID()));
        
        for (WhiteSprite sprite : sprites) {
            sprite.setTarget(currentTarget);
            sprite.getNavigation().stop();
        }
    }

    public static LivingEntity getTarget(Player owner) {
        LivingEntity currentTarget = currentTargets.get(owner.getUUID());
        // A stored target that has died counts as none, and its entry is cleared as a side effect,
        // so callers never receive a dead entity.
        if (currentTarget != null && currentTarget.isAlive()) {
            return currentTarget;
        }
        clearTarget(owner);
        return null;
    }

    public static void clearTarget(Player owner) {
        LivingEntity currentTarget = currentTargets.get(owner.getUUID());
        // Glow is removed and the entry dropped only for non-null entries, so a key stored with a
        // null value stays in the map.
        if (currentTarget != null) {
            currentTarget.removeEffect(MobEffects.GLOWING);
            currentTargets.remove(owner.getUUID());
        }
    }
}
