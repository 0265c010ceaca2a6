// Minecraft stand-in.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.*;

public class Entity {
    public Level level;
    public BlockPos position;
    public boolean sneaking;
    public Level m_9236_() { return this.level; }
    public BlockPos m_20183_() { return this.position; }
    public boolean m_6144_() { return this.sneaking; }
}
