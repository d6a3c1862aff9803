/*
 * Gives a player holding a WorldDestroyingWeapon in either hand the same protection as the blessed
 * handler, through parallel Forge subscribers that read their own config keys: THORNS_ENABLED,
 * AUTO_KILL_RANGE_*, GIVE_POSITIVE_EFFECTS and EXTINGUISH_FIRE. Hurt and death events on a holder
 * are cancelled. The living damage source is handed to WeaponUtil, and the end-of-tick step
 * applies the range kill, effects and fire option. If both handlers are registered and a player
 * holds one of each weapon, both react to the same event, so the attacker is passed to WeaponUtil
 * twice.
 */
package org.example.world_destroying_weapon.world_destroying_weapon.event;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.example.world_destroying_weapon.world_destroying_weapon.Config;
import org.example.world_destroying_weapon.world_destroying_weapon.item.WorldDestroyingWeapon;
import org.example.world_destroying_weapon.world_destroying_weapon.util.WeaponUtil;

public class WeaponEventHandler {

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();

        if (entity instanceof Player player) {
            ItemStack mainHand = player.m_21205_();
            ItemStack offHand = player.m_21206_();

            if (isHoldingWeapon(mainHand) || isHoldingWeapon(offHand)) {
                // Cancelling the hurt event prevents the damage; the retaliation that follows does
                // not depend on any damage being dealt.
                event.setCanceled(true);

                if (Config.THORNS_ENABLED.get()) {
                    // A missing or non-living source entity skips both the kill and the sound.
                    Entity attacker = event.getSource().m_7640_();
                    if (attacker instanceof LivingEntity livingAttacker) {
                        if (livingAttacker instanceof Player attackingPlayer) {
                            WeaponUtil.killPlayer(attackingPlayer, player);
                        } else {
                            WeaponUtil.killEntityLiving(livingAttacker, player);
                        }

                        if (player.m_9236_() != null && !player.m_9236_().m_5776_()) {
                            BlockPos pos = player.m_20183_();
                            // This handler plays the sound at volume and pitch 1.0F, quieter and
                            // lower than the blessed weapon's 1.5F.
                            player.m_9236_().m_5594_(null, pos, SoundEvents.f_11891_,
                                    SoundSource.PLAYERS, 1.0F, 1.0F);
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();

        if (entity instanceof Player player) {
            ItemStack mainHand = player.m_21205_();
            ItemStack offHand = player.m_21206_();

            if (isHoldingWeapon(mainHand) || isHoldingWeapon(offHand)) {
                // The cancelled death keeps the holder alive; the m_21153_ and m_21219_ calls then
                // run before the optional retaliation.
                event.setCanceled(true);

                player.m_21153_(player.m_21233_());
                player.m_21219_();

                // No sound is played on the death path, unlike the hurt path.
                if (Config.THORNS_ENABLED.get()) {
                    Entity attacker = event.getSource().m_7640_();
                    if (attacker instanceof LivingEntity livingAttacker) {
                        if (livingAttacker instanceof Player attackingPlayer) {
                            WeaponUtil.killPlayer(attackingPlayer, player);
                        } else {
                            WeaponUtil.killEntityLiving(livingAttacker, player);
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Skipping the START phase means the body runs once per tick, not twice.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();

        if (isHoldingWeapon(mainHand) || isHoldingWeapon(offHand)) {
            // This runs on both sides, before the m_5776_ check.
            if (player.m_21224_()) {
                player.m_21153_(player.m_21233_());
            }

            if (!player.m_9236_().m_5776_()) {
                if (Config.AUTO_KILL_RANGE_ENABLED.get()) {
                    int range = Config.AUTO_KILL_RANGE_RADIUS.get();
                    // The radius is re-read from the config each tick before being passed to
                    // killRangeEntities.
                    WeaponUtil.killRangeEntities(player.m_9236_(), player, range);
                }

                if (Config.GIVE_POSITIVE_EFFECTS.get()) {
                    // 与祝福武器的生命恢复buff相同的三个效果
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 2, false, false));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 2, false, false));
                    // This effect uses twice the duration (200 ticks) and a lower amplifier (1)
                    // than the two above it.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 200, 1, false, false));
                }

                if (Config.EXTINGUISH_FIRE.get()) {
                    // Gated by its own EXTINGUISH_FIRE key, separate from the blessed weapon's
                    // key.
                    player.m_20095_();
                }
            }
        }
    }

    private boolean isHoldingWeapon(ItemStack stack) {
        // The empty-stack test comes first, so an empty hand never counts as holding the weapon.
        return !stack.m_41619_() && stack.m_41720_() instanceof WorldDestroyingWeapon;
    }
}
