// Stand-in of the host, not part of the mod.
package net.minecraft.resources;

public record ResourceLocation(String m_135827_, String m_135815_) {
    /** id: "namespace:path". */
    public ResourceLocation(String id) {
        this(id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1));
    }
}
