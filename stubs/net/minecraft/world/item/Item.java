// Stand-in of Minecraft's Item, with Forge's onLeftClickEntity, getDamage and setDamage.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    public Item(Properties properties) {}

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.m_21120_(hand));
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}

    public boolean m_6832_(ItemStack toRepair, ItemStack repair) { return false; }

    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) { return false; }

    /**
     * Reading adds an empty tag to a stack that had none, unlike Forge's, which gives 0.
     */
    public int getDamage(ItemStack stack) { return stack.m_41784_().m_128451_("Damage"); }

    /**
     * Negative damage is kept here; Forge floors it at 0.
     */
    public void setDamage(ItemStack stack, int damage) { stack.m_41784_().m_128405_("Damage", damage); }

    public String getDescriptionId() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return "item." + key.getNamespace() + "." + key.getPath();
    }

    /**
     * All properties are ignored here.
     */
    public static class Properties {
        public Properties m_41487_(int maxStackSize) { return this; }
        public Properties m_41503_(int durability) { return this; }
        public Properties m_41486_() { return this; }
    }
}
