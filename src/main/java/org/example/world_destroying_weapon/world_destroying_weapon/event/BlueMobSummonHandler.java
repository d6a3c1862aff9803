/*
 * Listens for blocks placed by entities and, except where the level's m_5776_ is true, passes the
 * level and position to BlueMob.trySummonBoss when the placed block is either of two particular
 * block types.
 */
package org.example.world_destroying_weapon.world_destroying_weapon.event;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.example.world_destroying_weapon.world_destroying_weapon.entity.BlueMob;

public class BlueMobSummonHandler {

    @SubscribeEvent
    public void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (event.getLevel().m_5776_()) return;
        if ((event.getPlacedBlock().m_60734_() == Blocks.f_50312_ ||
             event.getPlacedBlock().m_60734_() == Blocks.f_50313_) &&
            event.getLevel() instanceof Level level) {
            BlueMob.trySummonBoss(level, event.getPos());
        }
    }
}
