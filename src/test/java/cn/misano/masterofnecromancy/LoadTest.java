/*
 * Checks that loading the mod leaves its items, enchantment, both entities and both renderers
 * registered, that mixin handlers were merged into Mob and LivingEntity, and that the detached
 * chant makes particles on a client level only while it charges. The third test builds its own
 * client level and player rather than using the server level.
 */
package cn.misano.masterofnecromancy;

import static org.junit.jupiter.api.Assertions.*;

import cn.misano.masterofnecromancy.entity.WhiteSprite;
import cn.misano.masterofnecromancy.item.*;
import cn.misano.masterofnecromancy.registration.*;
import java.util.Arrays;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class LoadTest extends ModTest {
	@Test
	void modLoadsWithItsRegistrationsAndMergedMixins() {
		// Looks the salts up by id in the built-in item registry, so a wrong registry name fails
		// here even if the deferred holder resolves.
		assertInstanceOf(EssentialSaltsItem.class, BuiltInRegistries.ITEM.get(MasterOfNecromancy.id("essential_salts")));
		assertInstanceOf(DetachedChantItem.class, ModItems.DETACHED_CHANT.get());
		// The enchantment comes from the world's data-pack registries, not the built-in ones.
		assertTrue(RegistryAccess.WORLD.registryOrThrow(Registries.ENCHANTMENT).getHolder(ModEnchantments.RESURRECTION).isPresent());
		WhiteSprite sprite = ModEntities.WHITE_SPRITE.get().create(level);
		assertEquals(14, sprite.getHealth());
		assertEquals(30, ModEntities.SUSPICIOUS_TRADER.get().create(level).getHealth());
		// Mixin names injected handler methods with the prefix handler$, so one declared on each
		// class shows its mixin was applied.
		for (Class<?> c : new Class<?>[] {Mob.class, LivingEntity.class})
			assertTrue(Arrays.stream(c.getDeclaredMethods()).anyMatch(m -> m.getName().startsWith("handler$")), c.getName());
	}

	@Test
	void clientMakesBothRenderersFromWhatWasRegistered() {
		var context = new EntityRendererProvider.Context();
		var sprite = (EntityRenderer<WhiteSprite>) EntityRenderers.PROVIDERS.get(ModEntities.WHITE_SPRITE.get()).create(context);
		var texture = sprite.getTextureLocation(null);
		assertNotNull(getClass().getResource("/assets/" + texture.getNamespace() + "/" + texture.getPath()));
		assertInstanceOf(WanderingTraderRenderer.class, EntityRenderers.PROVIDERS.get(ModEntities.SUSPICIOUS_TRADER.get()).create(context));
	}

	@Test
	void chargeParticlesShowUntilTheChargeIsReached() {
		ClientLevel client = new ClientLevel();
		Player p = new Player(client);
		client.addFreshEntity(p);
		p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DETACHED_CHANT.get()));
		p.startUsingItem(InteractionHand.MAIN_HAND);
		// Five particles a tick for 80 ticks gives 400; the 81st tick adds none, so charging stops
		// at 80 ticks.
		for (int i = 0; i < 80; i++) client.tickEntities();
		assertEquals(80 * 5, client.particles.size());
		client.tickEntities();
		assertEquals(80 * 5, client.particles.size());
		assertEquals(ParticleTypes.ENTITY_EFFECT, client.particles.get(0).getType());
	}
}
