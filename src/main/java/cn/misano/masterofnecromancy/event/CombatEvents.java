/*
 * Routes player-caused incoming damage into target marking, so that a mob hit by a player is
 * handed to TargetMarker together with that player and their level.
 */
package cn.misano.masterofnecromancy.event;

import cn.misano.masterofnecromancy.entity.ServantUtils;
import cn.misano.masterofnecromancy.entity.TargetMarker;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber(modid = "masterofnecromancy", bus = EventBusSubscriber.Bus.GAME)
public class CombatEvents {
	@SubscribeEvent
	public static void onLivingIncomingDamage(LivingIncomingDamageEvent event) {
		// Only damage whose causing entity is a player is considered; damage from other sources
		// passes through untouched.
		if (event.getSource().getEntity() instanceof Player player) {
			LivingEntity target = event.getEntity();
			// Is the entity themselves? Whoops!
			if (target == player) return;
			// Is the entity their own? Again, whoops!
			if (ServantUtils.isServant(target) && ServantUtils.getOwnerUUID(target).equals(player.getUUID()))
				return;
			// Friendly-Fire is off!
			if (target instanceof Player)
				return;
			// Reached only after the three early returns, so the target is another non-player
			// living entity that is not this player's own servant; the damage itself is left
			// unchanged.
			TargetMarker.setTargetFromAttack(target, player, player.level());
		}
	}
}
