/*
 * Demonstrates the World Destroying Weapon end to end on the dedicated-server side. The mod is
 * loaded into a fresh temporary game directory, and one ServerLevel is filled with a player
 * holding the weapon and two BlueMob instances at z 2 and z -20. The console reports both mobs
 * after a melee hit, after twenty level ticks, and after a plain and then a sneaking use of the
 * item. Whatever the player and level collected along the way (chat messages, sounds) is printed
 * last, followed by the item's tooltip.
 */
package example;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.example.world_destroying_weapon.world_destroying_weapon.World_destroying_weapon;
import org.example.world_destroying_weapon.world_destroying_weapon.entity.BlueMob;

/**
 * Loads the mod into the stand-in host, gives a player the World Destroying Weapon beside two mobs, and
 * prints what a hit, a right-click and a sneaking right-click do.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // A new directory on every run means no config file from an earlier run is present under
        // it.
        Path gameDir = Files.createTempDirectory("wdw-example");
        ModLoader.load(World_destroying_weapon.class, Dist.DEDICATED_SERVER, gameDir);
        System.out.println("config: " + gameDir.resolve("config/world_destroying_weapon-common.toml"));

        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        level.m_7967_(player);
        // RegistryObject.get() only resolves after ModLoader.load has run the registers, so the
        // stack must be built after the load.
        ItemStack weapon = new ItemStack(World_destroying_weapon.WORLD_DESTROYING_WEAPON.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, weapon);

        // Two mobs, 2 and 20 blocks from the origin along z, so an effect limited to the hit
        // target or to a short reach can be told apart from one covering a wider area.
        BlueMob ahead = World_destroying_weapon.BLUE_MOB.get().m_20615_(level);
        ahead.m_6034_(0.0, 0.0, 2.0);
        BlueMob behind = World_destroying_weapon.BLUE_MOB.get().m_20615_(level);
        behind.m_6034_(0.0, 0.0, -20.0);
        level.m_7967_(ahead);
        level.m_7967_(behind);
        print("before", ahead, behind);

        player.attack(ahead);
        print("after the hit", ahead, behind);
        // Twenty ticks are run so the next line shows whether the mob killed by the hit has been
        // taken out of the level by then.
        for (int tick = 0; tick < 20; tick++) level.tick();
        System.out.println("20 ticks later the body is removed: " + ahead.isRemoved());

        // The first use has sneaking off. The second, with sneaking on, is the sneak plus
        // right-click combination that Config.RANGE_KILL_ENABLED describes.
        weapon.use(level, player, InteractionHand.MAIN_HAND);
        player.setShiftKeyDown(true);
        weapon.use(level, player, InteractionHand.MAIN_HAND);
        print("after the sneaking right-click", ahead, behind);

        System.out.println("messages to the player:");
        for (Component message : player.messages) System.out.println("  " + message.getString());
        System.out.println("sounds: " + level.sounds);
        System.out.println("tooltip:");
        for (Component line : weapon.getTooltipLines(player, null)) System.out.println("  " + line.getString());
    }

    /**
     * Prints health and alive state of both mobs on one line, so each stage can be compared with
     * the one before it.
     */
    private static void print(String when, LivingEntity ahead, LivingEntity behind) {
        System.out.printf("%s: mob ahead health %.1f alive %b, mob behind health %.1f alive %b%n", when,
                ahead.m_21223_(), ahead.m_6084_(), behind.m_21223_(), behind.m_6084_());
    }
}
