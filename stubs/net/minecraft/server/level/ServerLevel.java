// Minecraft stand-in: every chunk counts as loaded.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.storage.*;

public class ServerLevel extends Level {
    public final Map<List<Integer>, Integer> surface = new HashMap<>();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final RegistryAccess registryAccess = new RegistryAccess();
    public ServerLevel(ResourceKey<Level> dimension) { super(dimension, false); }
    public DimensionDataStorage m_8895_() { return this.dataStorage; }
    public RegistryAccess m_9598_() { return this.registryAccess; }
    public boolean m_46805_(BlockPos position) { return true; }
    /**
     * Does nothing, where Minecraft loads the chunk to that status.
     */
    public void m_6522_(int chunkX, int chunkZ, ChunkStatus status, boolean load) { }
    /**
     * Ignores the heightmap type.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) { return this.surface.getOrDefault(List.of(x, z), m_141937_()); }
    public int m_141937_() { return -64; }
}
