/*
 * Replaces the loot of cursed mobs with a single Essential Salts item. The item carries a tag
 * recording the mob's type, whether it was a baby and, for zombie villagers, the profession and
 * level. Cursed mobs also drop no experience, and both handlers use the same CurseUtils.hasCurse
 * test.
 */
package cn.misano.masterofnecromancy.event;

import cn.misano.masterofnecromancy.entity.CurseUtils;
import cn.misano.masterofnecromancy.registration.ModDataComponents;
import cn.misano.masterofnecromancy.registration.ModItems;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;

@EventBusSubscriber(modid = "masterofnecromancy", bus = EventBusSubscriber.Bus.GAME)
public class CurseDropsEvents {
	@SubscribeEvent
	public static void onLivingDrops(LivingDropsEvent event) {
		LivingEntity entity = event.getEntity();
		// Uncursed mobs keep their normal drops, and this handler does nothing for them.
		if (!CurseUtils.hasCurse(entity)) return;
		// Clear all normal drops
		event.getDrops().clear();
		// Drop Essential Salts with spawn data
		ItemStack salts = new ItemStack(ModItems.ESSENTIAL_SALTS.get());
		// IsBaby and the villager keys are written only when they apply, so an adult mob's tag has
		// no IsBaby entry rather than a false one.
		CompoundTag tag = new CompoundTag();
		// Entity type
		tag.putString("SpawnEntityType", EntityType.getKey(entity.getType()).toString());
		// Baby?
		if (entity.isBaby())
			tag.putBoolean("IsBaby", true);
		// Villager profession (for zombie villagers)
		if (entity instanceof ZombieVillager zombieVillager) {
			VillagerData villagerData = zombieVillager.getVillagerData();
			VillagerProfession profession = villagerData.getProfession();
			// Zombie villagers without a profession get no villager keys, and the level is stored
			// only alongside a profession.
			if (profession != VillagerProfession.NONE) {
				ResourceLocation profKey = BuiltInRegistries.VILLAGER_PROFESSION.getKey(profession);
				if (profKey != null) {
					tag.putString("VillagerProfession", profKey.toString());
					tag.putInt("VillagerLevel", villagerData.getLevel());
				}
			}
		}
		// The tag is attached as a data component only after it is fully built, and the item
		// entity is placed at the mob's position.
		salts.set(ModDataComponents.SPAWN_DATA.get(), tag);
		event.getDrops().add(new ItemEntity(entity.level(), entity.getX(), entity.getY(), entity.getZ(), salts));
	}

	@SubscribeEvent
	public static void onLivingExperienceDrop(LivingExperienceDropEvent event) {
		if (CurseUtils.hasCurse(event.getEntity())) {
			// Setting the value to zero means a cursed mob yields no experience at all.
			event.setDroppedExperience(0);
		}
	}
}
