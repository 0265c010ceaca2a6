// Minecraft stand-in.
package net.minecraft.world.level;

import net.minecraft.resources.*;

public class Level {
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    public Level(ResourceKey<Level> dimension, boolean clientSide) { this.dimension = dimension; this.clientSide = clientSide; }
    public ResourceKey<Level> m_46472_() { return this.dimension; }
    public boolean m_5776_() { return this.clientSide; }
}
