// Minecraft stand-in.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
}
