// Minecraft stand-in: an NBT compound holding typed values by key.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new HashMap<>();

    @Override public byte getId() { return 10; }

    public void m_128362_(String key, UUID value) { tags.put(key, Objects.requireNonNull(value)); }
    /**
     * A null value is stored here and later reads back as an empty string, where Minecraft's
     * string tag rejects null.
     */
    public void m_128359_(String key, String value) { tags.put(key, value); }
    public void m_128379_(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }
    public void m_128356_(String key, long value) { tags.put(key, value); }
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public void putDouble(String key, double value) { tags.put(key, value); }
    public Tag m_128365_(String key, Tag value) { return (Tag) tags.put(key, value); }

    public UUID m_128342_(String key) { return (UUID) Objects.requireNonNull(tags.get(key)); }
    public String m_128461_(String key) { return tags.get(key) instanceof String s ? s : ""; }
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }
    public long m_128454_(String key) { return number(key).longValue(); }
    public int m_128451_(String key) { return number(key).intValue(); }
    public double getDouble(String key) { return number(key).doubleValue(); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /** The list if its elements are of the type id (10 = compound), else an empty one. */
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == type) ? list : new ListTag();
    }

    private Number number(String key) {
        return tags.get(key) instanceof Number n ? n : 0;
    }
}
