// Stand-in of Minecraft's Inventory: the 36 main slots (the hotbar's selected one is the main hand), the
// armour and the off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    public int selected;

    public void m_6211_() {
        for (List<ItemStack> list : List.of(f_35974_, armor, offhand)) Collections.fill(list, ItemStack.f_41583_);
    }
}
