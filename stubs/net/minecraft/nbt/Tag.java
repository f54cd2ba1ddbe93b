// Stand-in of the host, not part of the mod.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
    /** The type id: 4 long, 9 list, 10 compound. */
    int id();
}
