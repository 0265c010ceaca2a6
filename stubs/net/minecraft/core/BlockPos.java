// Minecraft stand-in: x and z in 26 bits, y in 12.
package net.minecraft.core;

public record BlockPos(int m_123341_, int m_123342_, int m_123343_) {
    public long m_121878_() { return ((long) this.m_123341_ & 0x3FFFFFF) << 38 | ((long) this.m_123343_ & 0x3FFFFFF) << 12 | (this.m_123342_ & 0xFFF); }
    public static BlockPos m_122022_(long packed) { return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38)); }
}
