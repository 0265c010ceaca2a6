// Minecraft stand-in: a server with one level.
package net.minecraft.server;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;

public class MinecraftServer {
    private final ServerLevel level;
    public MinecraftServer(ServerLevel level) { this.level = level; }
    public Iterable<ServerLevel> m_129785_() { return List.of(this.level); }
    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return dimension.equals(this.level.m_46472_()) ? this.level : null; }
}
