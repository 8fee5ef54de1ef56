/*
 * Defines a hostile melee mob with 14 health, 0.3 movement speed and 4 attack damage that can also
 * carry an owner's UUID. The UUID lives only in a field that other code sets; it travels through
 * the entity's save tag, and nothing in this class acts on it.
 */
package cn.misano.masterofnecromancy.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class WhiteSprite extends Monster {
    private static final String OWNER_UUID_TAG = "OwnerUUID";
    private UUID ownerUUID;

    public WhiteSprite(EntityType<? extends WhiteSprite> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 14.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.ATTACK_DAMAGE, 4.0D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Lower priority numbers run first, so staying afloat in water beats attacking. No target
        // goals are added here, so the melee goal only acts on a target that other code assigns,
        // and true keeps it chasing a target it cannot see.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0D, true));
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public void setOwnerUUID(UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // An ownerless sprite writes no key, so after loading its owner stays null.
        if (ownerUUID != null) {
            tag.putUUID(OWNER_UUID_TAG, ownerUUID);
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Checking for the key first leaves the field null for saves that have no owner.
        if (tag.hasUUID(OWNER_UUID_TAG)) {
            ownerUUID = tag.getUUID(OWNER_UUID_TAG);
        }
    }
}
