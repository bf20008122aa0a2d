// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.TreeMap;
import java.util.UUID;

public class CompoundTag {
    private final TreeMap<String, Object> values = new TreeMap<>();

    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public void m_128362_(String key, UUID value) { values.put(key, value); }
    public UUID m_128342_(String key) { return (UUID) values.get(key); }
    public CompoundTag m_6426_() { CompoundTag copy = new CompoundTag(); copy.values.putAll(values); return copy; }
    /**
     * Prints key=value pairs sorted by key, unlike Minecraft's tag, which prints SNBT.
     */
    public String toString() { return values.toString(); }
}
