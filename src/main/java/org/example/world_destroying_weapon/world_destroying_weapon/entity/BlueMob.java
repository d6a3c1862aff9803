/*
 * A flying boss monster and the block structure that summons it. On each server tick it refreshes
 * its boss bar, regenerates health, steers toward a hover point 10 to 15 blocks from its target,
 * and may launch lightning, fireball, dash or explosion attacks, each gated by its own tick
 * countdown and a random roll. Below 30% health an enraged flag shortens the countdowns and raises
 * attack counts, spread and power. The static isSummonStructureValid and trySummonBoss check for
 * four obsidian blocks under a head block, spawn the boss above them and clear those blocks.
 */
package org.example.world_destroying_weapon.world_destroying_weapon.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.example.world_destroying_weapon.world_destroying_weapon.World_destroying_weapon;

public class BlueMob extends Monster {

    private int attackCooldown = 0;
    /**
     * Each attack countdown is lowered by one per server tick until it reaches zero; an attack may
     * fire only once its countdown is at or below zero, and firing sets it back to its full
     * length.
     */
    private int lightningCooldown = 0;
    private int fireballCooldown = 0;
    private int dashCooldown = 0;
    private int explosionCooldown = 0;
    /**
     * Counts ticks since the last heal and keeps counting while health is full, so the first tick
     * after taking damage heals at once.
     */
    private int healTimer = 0;
    /**
     * Recomputed from current health on every server tick, so it switches off again once healing
     * brings health back to 30% or more.
     */
    private boolean isEnraged = false;
    /**
     * Counts ticks since the last taunt; like healTimer it keeps growing while there is no target,
     * so a taunt goes out on the first tick a target exists.
     */
    private int chatTimer = 0;
    // 挑衅台词
    private static final String[] BOSS_QUOTES = {
        "这是地狱的荣耀。",
        "我是烈焰人的最强者。",
        "你们无法战胜火焰的力量！",
        "感受烈焰的愤怒吧！",
        "我是Gay，我要男人。",
        "这就是挑战我的代价！",
        "燃烧吧，化为灰烬！",
        "同性恋是神圣的！"
    };
    // 召唤建造
    private static final BlockPos[] OBSIDIAN_POSITIONS = {
        new BlockPos(0, -1, 0),   // 中下
        new BlockPos(-1, -1, 0),  // 左下
        new BlockPos(1, -1, 0),   // 右下
        new BlockPos(0, -1, -1)   // 后下
    };
    
    /**
     * These offsets and OBSIDIAN_POSITIONS are relative to the center passed to the summon
     * methods: the head sits at the center itself and the obsidian one level below it.
     */
    private static final BlockPos SKULL_POSITION = new BlockPos(0, 0, 0);

    /**
     * Built with the entity's display name when the entity is created; its progress is updated on
     * every server tick, and the two ServerPlayer overrides near the end add and remove players as
     * viewers.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.BLUE, BossEvent.BossBarOverlay.PROGRESS);

    public BlueMob(EntityType<? extends Monster> entityType, Level world) {
        super(entityType, world);
        this.m_21153_(500.0F); // 非常高的血量
        this.m_274367_(1.0F); // 最大跨越高度
        // The tick method sets no-gravity again on every server tick.
        this.m_20242_(true); // 无重力
    }


    @Override
    protected void m_8099_() {
        // Lower numbers win when goals compete, so approaching the target outranks wandering, and
        // wandering outranks looking at players.
        this.f_21345_.m_25352_(2, new MoveTowardsTargetGoal(this, 1.2, 32.0F));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0, 0.0F));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 16.0F));

        // Retaliating against whatever hurt the boss comes before picking the nearest player as a
        // target.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * Starts from the standard Monster attribute set and overrides six values on top of it.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 500.0D)
                .m_22268_(Attributes.f_22279_, 0.6F) // 移动速度
                .m_22268_(Attributes.f_22281_, 20.0D) // 攻击力
                .m_22268_(Attributes.f_22282_, 2.0D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22268_(Attributes.f_22284_, 15.0D); // 护甲
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Everything below runs only on the server while the boss is alive; a client copy only
        // runs the parent tick.
        if (!this.m_9236_().m_5776_() && this.m_6084_()) {
            this.m_20242_(true);
            // Bar progress is current over maximum health; for example 150 of 500 shows as 0.3.
            this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
            
            // 检查是否进入狂暴状态
            float healthPercent = this.m_21223_() / this.m_21233_();
            // At 149 of 500 health the ratio is 0.298, so the boss is enraged; at exactly 150 the
            // ratio is 0.3 and it is not.
            this.isEnraged = healthPercent < 0.3F;
            
            // 恢复血量
            healTimer++;
            // Heals one point every 40 ticks at most, and only when below maximum health.
            if (healTimer >= 40 && this.m_21223_() < this.m_21233_()) {
                this.m_5634_(1.0F);
                healTimer = 0;
                // 治疗效果
                ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_123750_,
                        this.m_20185_(), this.m_20186_() + 1.5D, this.m_20189_(), 3, 0.3D, 0.3D, 0.3D, 0.1D);
            }
            
            // 距离维护逻辑：与目标保持10-15格距离
            this.maintainDistanceFromTarget();
            
            // 挑衅台词 - 只有在有目标时才发送
            chatTimer++;
            // Both the tick count and a current target are required; the counter resets only after
            // a taunt has been sent.
            if (chatTimer >= 300 && this.m_5448_() != null) { // 每15秒检查一次，且有目标时才发送
                this.sendBossChat();
                chatTimer = 0;
            }
            
            // 冷却时间减少
            if (attackCooldown > 0) attackCooldown--;
            // Countdowns never go below zero, so a value of zero means the attack is ready.
            if (lightningCooldown > 0) lightningCooldown--;
            if (fireballCooldown > 0) fireballCooldown--;
            if (dashCooldown > 0) dashCooldown--;
            if (explosionCooldown > 0) explosionCooldown--;
            
            // 狂暴状态的冷却时间减半
            int cooldownMultiplier = isEnraged ? 2 : 1;
            
            // 大规模闪电攻击
            if (lightningCooldown <= 0 && this.f_19796_.m_188503_(20 / cooldownMultiplier) == 0) {
                // Enraged, the per-tick roll becomes 1 in 10 instead of 1 in 20, and the reset
                // below becomes 40 ticks instead of 80.
                summonLightning();
                lightningCooldown = 80 / cooldownMultiplier; // 4秒冷却
            }
            
            // 火球攻击
            if (fireballCooldown <= 0 && this.f_19796_.m_188503_(25 / cooldownMultiplier) == 0) {
                // Integer division makes the enraged roll 25 / 2 = 12, so 1 in 12 per tick, with a
                // 50-tick reset instead of 100.
                summonFireballs();
                fireballCooldown = 100 / cooldownMultiplier; // 5秒冷却
            }
            
            // 冲刺攻击
            if (dashCooldown <= 0 && this.m_5448_() != null && this.f_19796_.m_188503_(40) == 0) {
                // The speed cap in maintainDistanceFromTarget already ran earlier this tick, so
                // the dash velocity is not capped until the next tick's call.
                performDashAttack();
                // Unlike lightning and fireballs, the dash ignores the enraged state for both its
                // roll and its reset.
                dashCooldown = 120; // 6秒冷却
            }
            
            // 爆炸攻击
            if (explosionCooldown <= 0 && (isEnraged || this.f_19796_.m_188503_(60) == 0)) {
                // Enraged, the 1-in-60 roll is skipped, so this runs whenever the countdown is
                // done; if there is no target the attack does nothing, yet the countdown still
                // resets.
                performExplosionAttack();
                explosionCooldown = isEnraged ? 80 : 150; // 狂暴状态4秒，普通状态7.5秒
            }
            
            // 火焰粒子效果
            if (this.f_19797_ % 10 == 0) {
                ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_123744_,
                        this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 5, 0.5D, 0.5D, 0.5D, 0.1D);
            }
            
            // 狂暴状态特效
            if (isEnraged && this.f_19797_ % 5 == 0) {
                ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_123745_,
                        this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 3, 0.5D, 0.5D, 0.5D, 0.1D);
            }
        }
    }

    /**
     * Movement ignores gravity in both branches: when this entity drives its own movement the
     * input is first turned into acceleration at its movement speed, and then the stored velocity
     * is applied and scaled by 0.91, so a speed of 1.0 falls to 0.91, then about 0.83, unless
     * something pushes it again.
     */
    @Override
    public void m_7023_(Vec3 travelVector) {
        // 无重力飞行
        if (this.m_6109_()) {
            this.m_19920_(this.m_6113_(), travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.91D));
        } else {
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.91D));
        }
        this.m_267651_(false);
    }

    // 发送BOSS台词
    private void sendBossChat() {
        if (!this.m_9236_().m_5776_() && this.m_5448_() != null) {
            // Picks one taunt uniformly at random from the array.
            String quote = BOSS_QUOTES[this.f_19796_.m_188503_(BOSS_QUOTES.length)];
            Component message = Component.m_237113_("§c§l[蓝色恶魔] §r" + quote);
            
            // 向周围玩家发送消息
            List<Player> nearbyPlayers = this.m_9236_().m_6443_(Player.class, 
                this.m_20191_().m_82400_(50.0D), // 50格范围
                player -> true);
            
            for (Player player : nearbyPlayers) {
                player.m_213846_(message);
            }
        }
    }
    
    // 维护与目标的距离
    private void maintainDistanceFromTarget() {
        // With no target the velocity is left alone, so the flight damping slowly brings the boss
        // to a stop.
        if (this.m_5448_() == null) return;
        
        Vec3 targetPos = this.m_5448_().m_20182_();
        double dx = this.m_20185_() - targetPos.f_82479_;
        double dy = this.m_20186_() - targetPos.f_82480_;
        double dz = this.m_20189_() - targetPos.f_82481_;
        // The distance is full 3D, so a target far below can count as too far even when it is
        // close horizontally.
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        
        // 保持10-15格距离
        double minDistance = 10.0D;
        double maxDistance = 15.0D;
        // In all three branches the vertical velocity is nudged by 12% of the gap to this height
        // each tick; for example, being 5 blocks too low adds 0.6 upward.
        double desiredHeight = targetPos.f_82480_ + 4.0D; // 保持在目标上方4格
        
        Vec3 movement = this.m_20184_();
        
        // 移动速度，狂暴状态更快
        double speed = isEnraged ? 0.25D : 0.18D;
        
        // The horizontal push follows the target-to-boss direction scaled by speed / distance, so
        // it adds at most speed per tick; for example, 5 blocks due east of the target when not
        // enraged adds 0.18 to x, pushing away.
        if (distance < minDistance) {
            // 太近了，向后移动
            double factor = speed / distance;
            this.m_20334_(
                movement.f_82479_ + (dx * factor),
                movement.f_82480_ + (desiredHeight - this.m_20186_()) * 0.12D, // 稍微调整高度
                movement.f_82481_ + (dz * factor)
            );
        } else if (distance > maxDistance) {
            // 太远了，向前移动
            double factor = speed / distance;
            // Same scaling as the too-close branch but with the sign flipped, so the boss closes
            // in on the target.
            this.m_20334_(
                movement.f_82479_ - (dx * factor),
                movement.f_82480_ + (desiredHeight - this.m_20186_()) * 0.12D, // 稍微调整高度
                movement.f_82481_ - (dz * factor)
            );
        } else {
            // 在合适距离内，保持当前位置
            this.m_20334_(
                movement.f_82479_ * 0.85D,
                movement.f_82480_ + (desiredHeight - this.m_20186_()) * 0.12D, // 稍微调整高度
                movement.f_82481_ * 0.85D
            );
        }
        
        // 限制最大速度
        Vec3 currentMotion = this.m_20184_();
        double maxSpeed = isEnraged ? 1.5D : 1.0D;
        // Only the length of the velocity is clamped and its direction is kept; for example, a
        // speed of 2.0 when not enraged becomes a unit vector scaled to 1.0.
        if (currentMotion.m_82553_() > maxSpeed) {
            currentMotion = currentMotion.m_82541_().m_82490_(maxSpeed);
            this.m_20256_(currentMotion);
        }
    }
    
    // 冲刺攻击
    private void performDashAttack() {
        if (this.m_5448_() != null && this.m_9236_() instanceof ServerLevel) {
            Vec3 targetPos = this.m_5448_().m_20182_();
            double dx = targetPos.f_82479_ - this.m_20185_();
            double dy = targetPos.f_82480_ - this.m_20186_();
            double dz = targetPos.f_82481_ - this.m_20189_();
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            
            // This guard avoids dividing by zero when the boss and target share one position.
            if (distance > 0.0D) {
                // 高速冲刺
                double dashSpeed = 2.5D;
                // Velocity is replaced, not added: a target straight along x gives (2.5, 0, 0),
                // while a target 45 degrees below gives about (1.77, -0.88, 0) because the
                // vertical part is halved.
                this.m_20334_(
                    dx / distance * dashSpeed,
                    dy / distance * dashSpeed * 0.5D,
                    dz / distance * dashSpeed
                );
                
                // 冲刺特效
                for (int i = 0; i < 20; i++) {
                    ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_123797_,
                            this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 5, 0.5D, 0.5D, 0.5D, 0.2D);
                }
                
                // 音效
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SoundEvents.f_12230_, SoundSource.HOSTILE, 1.0F, 1.5F);
            }
        }
    }
    
    // 爆炸攻击
    private void performExplosionAttack() {
        if (this.m_5448_() != null && this.m_9236_() instanceof ServerLevel) {
            Vec3 targetPos = this.m_5448_().m_20182_();
            
            // 在目标位置制造爆炸
            float explosionPower = isEnraged ? 6.0F : 4.0F;
            // The blast is centered on the target's position, not the boss's, and is 6 strong when
            // enraged and 4 otherwise, with the boss as its source.
            this.m_9236_().m_254849_(this, targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_,
                    explosionPower, Level.ExplosionInteraction.MOB);
            
            // 爆炸特效
            for (int i = 0; i < 30; i++) {
                ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_123813_,
                        targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_, 10, 1.0D, 1.0D, 1.0D, 0.3D);
            }
            
            // 爆炸音效
            this.m_9236_().m_6263_(null, targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_,
                    SoundEvents.f_11913_, SoundSource.HOSTILE, 1.0F, 0.8F);
        }
    }

    // 召唤大量闪电
    private void summonLightning() {
        if (this.m_9236_() instanceof ServerLevel) {
            int baseCount = isEnraged ? 8 : 5;
            // Normal gives 5 plus 0 to 2, so 5 to 7 bolts; enraged gives 8 plus 0 to 4, so 8 to 12
            // bolts.
            int lightningCount = baseCount + this.f_19796_.m_188503_(isEnraged ? 5 : 3);
            
            for (int i = 0; i < lightningCount; i++) {
                // Offsets fall in [-10, 10) blocks, or [-12.5, 12.5) when enraged, and the int
                // cast truncates toward zero, so bolts cluster slightly toward the boss's column.
                double offsetX = (this.f_19796_.m_188500_() - 0.5D) * (isEnraged ? 25 : 20);
                double offsetZ = (this.f_19796_.m_188500_() - 0.5D) * (isEnraged ? 25 : 20);
                
                BlockPos pos = this.m_20183_().m_7918_((int)offsetX, 0, (int)offsetZ);
                // The search starts at the boss's own height and walks down through air until it
                // reaches a non-air block or the lowest level, so bolts land on the first solid
                // surface below the boss.
                while (pos.m_123342_() > this.m_9236_().m_141937_() && this.m_9236_().m_46859_(pos)) {
                    pos = pos.m_7495_();
                }
                
                if (pos.m_123342_() >= this.m_9236_().m_141937_()) {
                    LightningBolt lightning = EntityType.f_20465_.m_20615_(this.m_9236_());
                    if (lightning != null) {
                        // The bolt is centered on the block in x and z.
                        lightning.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), 
                                         pos.m_123343_() + 0.5D, 0.0F, 0.0F);
                        this.m_9236_().m_7967_(lightning);
                        this.m_9236_().m_5594_(null, pos, SoundEvents.f_12090_,
                                                 SoundSource.HOSTILE, 1.0F, 1.0F);
                    }
                }
            }
        }
    }

    // 召唤火球
    private void summonFireballs() {
        if (this.m_9236_() instanceof ServerLevel) {
            // Each fireball is spawned at a random point on a ring 8 to 16 blocks from the boss
            // and 2 to 5 blocks above it.
            int fireballCount = isEnraged ? 18 : 12;
            
            for (int i = 0; i < fireballCount; i++) {
                // 在BOSS周围召唤火球
                double angle = this.f_19796_.m_188500_() * Math.PI * 2;
                double radius = 8.0D + this.f_19796_.m_188500_() * 8.0D; // 8-16格范围
                double x = this.m_20185_() + Math.cos(angle) * radius;
                double z = this.m_20189_() + Math.sin(angle) * radius;
                double y = this.m_20186_() + 2.0D + this.f_19796_.m_188500_() * 3.0D; // 2-5格高空
                
                // 向目标方向或下方发射
                double dirX, dirY, dirZ;
                // This branch needs both a target and a coin flip, so with no target every
                // fireball goes downward.
                if (this.m_5448_() != null && this.f_19796_.m_188499_()) {
                    // 50%概率向目标发射
                    Vec3 targetPos = this.m_5448_().m_20182_();
                    double dx = targetPos.f_82479_ - x;
                    double dy = targetPos.f_82480_ - y;
                    double dz = targetPos.f_82481_ - z;
                    // Dividing by the length gives a unit vector aimed from the spawn point at the
                    // target's position.
                    double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    dirX = dx / dist;
                    dirY = dy / dist;
                    dirZ = dz / dist;
                } else {
                    // 向下发射
                    dirX = (this.f_19796_.m_188500_() - 0.5D) * 0.5D;
                    dirY = -0.5D; // 向下
                    dirZ = (this.f_19796_.m_188500_() - 0.5D) * 0.5D;
                }
                
                // 创建真正的LargeFireball实体
                int explosionPower = isEnraged ? 3 : 2; // 爆炸威力设置为2-3级
                LargeFireball fireball = new LargeFireball(this.m_9236_(), this,
                    dirX, dirY, dirZ, explosionPower);
                // The fireball is moved to the sampled ring point after it is built and before it
                // is added to the level.
                fireball.m_6034_(x, y, z); // 设置位置
                
                this.m_9236_().m_7967_(fireball);
            }
            
            // 火球发射音效
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_11705_, SoundSource.HOSTILE, 1.0F, isEnraged ? 1.0F : 0.8F);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // 免疫部分伤害类型
        if (source.m_276093_(DamageTypes.f_268468_) || 
            source.m_276093_(DamageTypes.f_268631_) ||
            source.m_276093_(DamageTypes.f_268434_)) {
            // Returning false before the parent call means hits of these three types deal no
            // damage and count as not taken.
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        // The parent death handling runs first; the particle burst is sent only on the server.
        super.m_6667_(damageSource);
        if (!this.m_9236_().m_5776_()) {
            // 死亡时爆炸特效
            for (int i = 0; i < 50; i++) {
                ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_123755_,
                        this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 10, 1.0D, 1.0D, 1.0D, 0.2D);
            }
        }
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_11701_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return SoundEvents.f_11704_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11703_;
    }

    @Override
    protected float m_6121_() {
        return 1.0F;
    }

    @Override
    public float m_6134_() {
        return 2.0F; // 非常大的尺寸
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        // Neither save nor load adds any boss field, so countdowns, timers and the enraged flag
        // start from zero after a reload; enrage is recomputed on the next tick anyway.
        super.m_7380_(compound);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // Adding the player as a viewer here, and removing them in the override below, keeps the
        // boss bar visible only to players currently tracking this entity.
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    @Override
    public boolean m_6072_() {
        return false; // 不可推动
    }

    // 检查召唤结构是否有效
    public static boolean isSummonStructureValid(Level level, BlockPos center) {
        // 检查下方的黑曜石
        for (BlockPos pos : OBSIDIAN_POSITIONS) {
            // For a center at (10, 64, 10), obsidian is required at (10, 63, 10), (9, 63, 10),
            // (11, 63, 10) and (10, 63, 9), and the head at (10, 64, 10).
            BlockPos actualPos = center.m_121955_(pos);
            if (level.m_8055_(actualPos).m_60734_() != Blocks.f_50080_) {
                // Stops at the first block that is not obsidian.
                return false;
            }
        }
        
        // 检查中心位置的头颅
        BlockPos skullPos = center.m_121955_(SKULL_POSITION);
        // Either of the two head block types is accepted.
        return (level.m_8055_(skullPos).m_60734_() == Blocks.f_50312_ || 
                level.m_8055_(skullPos).m_60734_() == Blocks.f_50313_);
    }
    
    // 尝试召唤BOSS
    public static boolean trySummonBoss(Level level, BlockPos center) {
        // Summoning needs a valid structure plus four air blocks directly above the head.
        if (!isSummonStructureValid(level, center)) {
            return false;
        }
        
        // 确保上方4格都是空气
        for (int y = 1; y <= 4; y++) {
            BlockPos checkPos = center.m_7918_(0, y, 0);
            if (!level.m_46859_(checkPos)) {
                return false;
            }
        }
        
        // 创建BOSS
        BlueMob boss = new BlueMob(World_destroying_weapon.BLUE_MOB.get(), level);
        // The boss is centered on the block one level above the center, so it appears just above
        // the head block.
        boss.m_6034_(center.m_123341_() + 0.5D, center.m_123342_() + 1D, center.m_123343_() + 0.5D);
        level.m_7967_(boss);
        
        // 召唤音效
        level.m_5594_(null, center, SoundEvents.f_12563_, SoundSource.HOSTILE, 1.0F, 1.0F);
        
        // 移除黑曜石和头颅
        for (BlockPos pos : OBSIDIAN_POSITIONS) {
            // The blocks are cleared only after the boss has been added; flag 3 both notifies
            // neighboring blocks and sends the change to clients.
            level.m_7731_(center.m_121955_(pos), Blocks.f_50016_.m_49966_(), 3);
        }
        level.m_7731_(center.m_121955_(SKULL_POSITION), Blocks.f_50016_.m_49966_(), 3);
        
        return true;
    }
}
