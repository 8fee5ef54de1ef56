/*
 * Marks mobs as servants of a player by storing the owner's UUID in a nested compound of their
 * persistent data, and answers ownership queries from that tag. isOwnedBy checks that the tag is
 * present before it reads the UUID. The horse helper finds a living, unridden zombie horse near an
 * entity, on the server side only.
 */
package cn.misano.masterofnecromancy.entity;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.player.Player;

public class ServantUtils {
    private static final String SERVANT_TAG = "MasterOfNecromancy:Servant";
    private static final String OWNER_UUID_TAG = "OwnerUUID";
    
    /**
     * Overwrites any previous owner, so a mob has at most one owner.
     */
    public static void setServant(Mob entity, UUID ownerUUID) {
        CompoundTag data = entity.getPersistentData();
        CompoundTag servant = new CompoundTag();
        servant.putUUID(OWNER_UUID_TAG, ownerUUID);
        data.put(SERVANT_TAG, servant);
    }
    
    public static boolean isServant(LivingEntity entity) {
        return entity.getPersistentData().contains(SERVANT_TAG);
    }
    
    /**
     * isOwnedBy and TargetMarker's servant filter call isServant first, so this is only read on
     * tagged entities.
     */
    public static UUID getOwnerUUID(LivingEntity entity) {
        return entity.getPersistentData().getCompound(SERVANT_TAG).getUUID(OWNER_UUID_TAG);
    }
    
    /**
     * Short-circuits on untagged entities, so the UUID is never read from a missing compound.
     */
    public static boolean isOwnedBy(LivingEntity entity, Player player) {
        return isServant(entity) && getOwnerUUID(entity).equals(player.getUUID());
    }
    
    public static void removeServant(LivingEntity entity) {
        entity.getPersistentData().remove(SERVANT_TAG);
    }
    
    /**
     * Returns null on the client or when no horse is found. Among several candidates it returns
     * whichever the level query lists first, which is not necessarily the nearest.
     */
    public static ZombieHorse findRideableZombieHorse(LivingEntity entity, double searchRange) {
        if (entity.level().isClientSide) return null;
        
        // inflate grows the entity's box by searchRange on every side, so the search area is a box
        // rather than a sphere.
        List<ZombieHorse> horses = entity.level().getEntitiesOfClass(
            ZombieHorse.class,
            entity.getBoundingBox().inflate(searchRange),
            horse -> horse.isAlive() && !horse.isVehicle()
        );
        
        if (!horses.isEmpty()) {
            return horses.get(0);
        }
        return null;
    }
}
