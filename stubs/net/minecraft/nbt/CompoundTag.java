// Minecraft stand-in: a missing key reads as empty.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();
    /**
     * Ignores type, which Minecraft checks, giving an empty list on a mismatch.
     */
    public ListTag m_128437_(String key, int type) { return this.values.get(key) instanceof ListTag list ? list : new ListTag(); }
    public CompoundTag m_128469_(String key) { return this.values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
    public String m_128461_(String key) { return this.values.get(key) instanceof String text ? text : ""; }
    public int m_128451_(String key) { return this.values.get(key) instanceof Integer number ? number : 0; }
    public long[] m_128467_(String key) { return this.values.get(key) instanceof long[] array ? array : new long[0]; }
    public void m_128359_(String key, String value) { this.values.put(key, value); }
    public void m_128405_(String key, int value) { this.values.put(key, value); }
    public void m_128388_(String key, long[] value) { this.values.put(key, value); }
    public void m_128365_(String key, Tag value) { this.values.put(key, value); }
}
