package cn.misano.masterofnecromancy.event;

import cn.misano.masterofnecromancy.entity.ServantUtils;
import cn.misano.masterofnecromancy.registration.ModDataComponents;
import cn.misano.masterofnecromancy.registration.ModItems;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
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
public class ServantDropsEvents {
	@SubscribeEvent
	public static void onLivingDrops(LivingDropsEvent event) {
		LivingEntity entity = event.getEntity();
		// Non-servants keep their vanilla drops.
		if (!ServantUtils.isServant(entity)) return;

		// Clear all normal drops
		event.getDrops().clear();

		// Drop Essential Salts with spawn data
		ItemStack salts = new ItemStack(ModItems.ESSENTIAL_SALTS.get());
		// Same keys as CurseDropsEvents, so salts from either source spawn alike. Keep the two in
		// step.
		CompoundTag tag = new CompoundTag();
		tag.putString("SpawnEntityType", EntityType.getKey(entity.getType()).toString());
		if (entity.isBaby())
			tag.putBoolean("IsBaby", true);
		if (entity instanceof ZombieVillager zombieVillager) {
			VillagerData villagerData = zombieVillager.getVillagerData();
			VillagerProfession profession = villagerData.getProfession();
			// The profession and level are written only for employed zombie villagers.
			if (profession != VillagerProfession.NONE) {
				ResourceLocation profKey = BuiltInRegistries.VILLAGER_PROFESSION.getKey(profession);
				if (profKey != null) {
					tag.putString("VillagerProfession", profKey.toString());
					tag.putInt("VillagerLevel", villagerData.getLevel());
				}
			}
		}
		salts.set(ModDataComponents.SPAWN_DATA.get(), tag);
		event.getDrops().add(new ItemEntity(entity.level(), entity.getX(), entity.getY(), entity.getZ(), salts));

		// Drop zombie horse saddle
		if (entity instanceof ZombieHorse horse) {
			// Slot 0 of a horse inventory is its saddle slot.
			ItemStack saddle = horse.getInventory().getItem(0);
			if (!saddle.isEmpty()) {
				// The drop is a copy because the entity still holds the original stack.
				event.getDrops().add(new ItemEntity(entity.level(), entity.getX(), entity.getY(), entity.getZ(), saddle.copy()));
			}
		}

		// Drop equipment
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack stack = entity.getItemBySlot(slot);
			if (!stack.isEmpty()) {
				event.getDrops().add(new ItemEntity(entity.level(), entity.getX(), entity.getY(), entity.getZ(), stack.copy()));
			}
		}
	}

	@SubscribeEvent
	public static void onLivingExperienceDrop(LivingExperienceDropEvent event) {
		LivingEntity entity = event.getEntity();
		if (ServantUtils.isServant(entity)) {
			// Servants give no XP, so killing one cannot farm experience.
			event.setDroppedExperience(0);
		}
	}
}
