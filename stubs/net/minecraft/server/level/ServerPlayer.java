// Stand-in of Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    /** The boss bars this player's client shows. */
    public final List<ServerBossEvent> bossEvents = new ArrayList<>();

    public ServerPlayer(ServerLevel level) { super(level); }
}
