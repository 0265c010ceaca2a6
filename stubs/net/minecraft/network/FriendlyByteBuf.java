// Minecraft stand-in: a queue of longs for bytes.
package net.minecraft.network;

import java.util.*;
import net.minecraft.core.*;

public class FriendlyByteBuf {
    private final ArrayDeque<Long> values = new ArrayDeque<>();
    public void m_130064_(BlockPos position) { this.values.add(position.m_121878_()); }
    public BlockPos m_130135_() { return BlockPos.m_122022_(this.values.remove()); }
    /**
     * Queues the ordinal as a long, where Minecraft writes a VarInt.
     */
    public void m_130068_(Enum<?> value) { this.values.add((long) value.ordinal()); }
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[this.values.remove().intValue()]; }
}
