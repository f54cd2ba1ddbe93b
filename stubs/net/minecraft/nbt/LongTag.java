// Stand-in of the host, not part of the mod.
package net.minecraft.nbt;

public record LongTag(long value) implements Tag {
    public static LongTag m_128882_(long value) {
        return new LongTag(value);
    }

    public long m_7046_() {
        return value;
    }

    public int id() {
        return 4;
    }
}
