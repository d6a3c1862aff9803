/*
 * Makes a player holding a BlessedByMrWuWeapon in either hand immune to harm and able to strike
 * back, using three Forge event subscribers that share no state and each re-check both hands
 * through isHoldingWeapon. Hurt events are cancelled. When the thorns option is on, the living
 * source of the damage is passed to WeaponUtil.killPlayer or killEntityLiving, with the holder as
 * the second argument. Death events are cancelled the same way, and the holder gets the m_21153_
 * and m_21219_ calls. At the end of each player tick the holder also gets the configured range
 * kill, three effect instances and the fire option. The methods are not static, so Forge only
 * calls them if an instance is registered.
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
import org.example.world_destroying_weapon.world_destroying_weapon.item.BlessedByMrWuWeapon;
import org.example.world_destroying_weapon.world_destroying_weapon.util.WeaponUtil;

public class BlessedByMrWuWeaponEventHandler {

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();

        if (entity instanceof Player player) {
            ItemStack mainHand = player.m_21205_();
            ItemStack offHand = player.m_21206_();

            if (isHoldingWeapon(mainHand) || isHoldingWeapon(offHand)) {
                // Cancelling a LivingHurtEvent stops the damage from being applied, so the thorns
                // branch below runs even though the holder takes nothing.
                event.setCanceled(true);

                if (Config.BLESSED_WEAPON_THORNS_ENABLED.get()) {
                    // If the source has no entity, or the entity is not living, nothing else
                    // happens here, and no sound plays either.
                    Entity attacker = event.getSource().m_7640_();
                    if (attacker instanceof LivingEntity livingAttacker) {
                        // Players are routed to killPlayer and every other living attacker to
                        // killEntityLiving, with the holder passed as the second argument in both
                        // cases.
                        if (livingAttacker instanceof Player attackingPlayer) {
                            WeaponUtil.killPlayer(attackingPlayer, player);
                        } else {
                            WeaponUtil.killEntityLiving(livingAttacker, player);
                        }

                        // The sound plays only when m_5776_ is false, at volume and pitch 1.5F.
                        // The matching handler for WorldDestroyingWeapon uses 1.0F.
                        if (player.m_9236_() != null && !player.m_9236_().m_5776_()) {
                            BlockPos pos = player.m_20183_();
                            player.m_9236_().m_5594_(null, pos, SoundEvents.f_11891_,
                                    SoundSource.PLAYERS, 1.5F, 1.5F);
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
                // Cancelling LivingDeathEvent keeps the player from dying; the two calls that
                // follow run on the holder before any retaliation.
                event.setCanceled(true);

                player.m_21153_(player.m_21233_());
                player.m_21219_();

                // Retaliation here mirrors onLivingHurt, but no sound is played on this path.
                if (Config.BLESSED_WEAPON_THORNS_ENABLED.get()) {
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
        // PlayerTickEvent fires in both the START and END phases, so returning on START keeps the
        // work below to once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();

        if (isHoldingWeapon(mainHand) || isHoldingWeapon(offHand)) {
            // This check runs before the side test, so it happens on both sides.
            if (player.m_21224_()) {
                player.m_21153_(player.m_21233_());
            }

            if (!player.m_9236_().m_5776_()) {
                if (Config.BLESSED_WEAPON_AUTO_KILL_RANGE_ENABLED.get()) {
                    // The radius is read from the config on every tick, so a config change takes
                    // effect on the next tick.
                    int range = Config.BLESSED_WEAPON_AUTO_KILL_RANGE_RADIUS.get();
                    WeaponUtil.killRangeEntities(player.m_9236_(), player, range);
                }

                if (Config.BLESSED_WEAPON_REGEN_BUFF_ENABLED.get()) {
                    // The constructor arguments are effect, duration in ticks, amplifier, ambient
                    // and visible. Here that is 100 ticks (5 seconds at 20 ticks per second) at
                    // amplifier 2, which shows as level III. The third effect is 200 ticks at
                    // amplifier 1.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 2, false, false));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 2, false, false));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 200, 1, false, false));
                }

                if (Config.BLESSED_WEAPON_EXTINGUISH_FIRE.get()) {
                    player.m_20095_();
                }
            }
        }
    }

    /**
     * An empty stack returns false before its item is inspected.
     */
    private boolean isHoldingWeapon(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41720_() instanceof BlessedByMrWuWeapon;
    }
}
