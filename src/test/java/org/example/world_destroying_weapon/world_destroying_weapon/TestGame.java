/*
 * Shared helpers for the tests. start loads the mod for a dist into a game directory. The others
 * build players and blue mobs, place them at height 0 in their level, use the main-hand item, and
 * read back chat messages.
 */
package org.example.world_destroying_weapon.world_destroying_weapon;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

import org.example.world_destroying_weapon.world_destroying_weapon.entity.BlueMob;

/** Starts the stand-in game with the mod and puts players and mobs in a level. */
final class TestGame {
    /** A friendly mob, as a passive animal would be. */
    static final EntityType<Mob> CREATURE =
            EntityType.Builder.<Mob>m_20704_((type, level) -> new Mob(type, level) {}, MobCategory.CREATURE).m_20712_("creature");

    private TestGame() {}

    /**
     * Each call loads the mod again. Tests call it in setup, and the client save test calls it a
     * second time on one directory to reload the saved config.
     */
    static void start(Path gameDir, Dist dist) throws Exception {
        ModLoader.load(World_destroying_weapon.class, dist, gameDir);
    }

    /** A player at the origin, looking along +z, holding the item in the main hand. */
    static ServerPlayer holder(ServerLevel level, RegistryObject<Item> item) {
        ServerPlayer player = new ServerPlayer(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item.get()));
        level.m_7967_(player);
        return player;
    }

    /**
     * Spawns the registered blue mob type in the level and places it as place does.
     */
    static BlueMob mob(Level level, double x, double z) {
        return place(World_destroying_weapon.BLUE_MOB.get().m_20615_(level), x, z);
    }

    /**
     * y is always 0, so distances between placed entities follow from x and z alone. The entity is
     * added to the level it was created in.
     */
    static <T extends LivingEntity> T place(T entity, double x, double z) {
        entity.m_6034_(x, 0.0, z);
        entity.m_9236_().m_7967_(entity);
        return entity;
    }

    static void rightClick(Player player) {
        // Calls use on the stack directly, with MAIN_HAND, whatever item the stack holds.
        player.m_21205_().use(player.m_9236_(), player, InteractionHand.MAIN_HAND);
    }

    static List<String> messages(Player player) {
        // Returns each received message as plain text, so assertions compare strings that include
        // section-sign colour codes.
        return player.messages.stream().map(Component::getString).toList();
    }
}
