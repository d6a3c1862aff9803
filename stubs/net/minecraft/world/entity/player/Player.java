// Stand-in of Minecraft's Player, with the host's part of a player's actions: attacking, placing a
// block, and the Forge tick events around each tick. Its hands are slots of its inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    public final List<Component> messages = new ArrayList<>();
    public boolean creative;

    protected Player(Level level) { super(EntityType.PLAYER, level); }

    public boolean m_7500_() { return creative; }
    public Inventory m_150109_() { return inventory; }

    @Override public ItemStack m_21205_() { return inventory.f_35974_.get(inventory.selected); }
    @Override public ItemStack m_21206_() { return inventory.offhand.get(0); }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_.set(inventory.selected, stack);
        else inventory.offhand.set(0, stack);
    }

    public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    @Override
    public void m_213846_(Component message) { messages.add(message); }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** A left click on an entity: the held item's onLeftClickEntity first, as Forge has it. */
    public void attack(Entity target) {
        ItemStack stack = m_21205_();
        if (!stack.m_41619_() && stack.m_41720_().onLeftClickEntity(stack, this, target)) return;
        target.m_6469_(m_269291_().playerAttack(this), 1.0F);
    }

    /** Places a block as this player; a cancelled EntityPlaceEvent puts the old block back. */
    public boolean placeBlock(BlockPos pos, BlockState state) {
        Level level = m_9236_();
        BlockState old = level.m_8055_(pos);
        level.m_7731_(pos, state, 3);
        if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, this))) return true;
        level.m_7731_(pos, old, 3);
        return false;
    }
}
