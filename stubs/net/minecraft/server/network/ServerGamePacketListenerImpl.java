// Stand-in of Minecraft's ServerGamePacketListenerImpl: a kick is recorded, nothing is sent.
package net.minecraft.server.network;

import net.minecraft.network.chat.Component;

public class ServerGamePacketListenerImpl {
    public Component disconnectReason;

    public void m_9942_(Component reason) { disconnectReason = reason; }
}
