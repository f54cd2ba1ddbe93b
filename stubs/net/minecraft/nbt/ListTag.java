// Stand-in of the host, not part of the mod.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    public int id() {
        return 9;
    }
}
