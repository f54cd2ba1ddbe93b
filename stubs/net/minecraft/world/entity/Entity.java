// Stand-in of the host, not part of the mod.
package net.minecraft.world.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class Entity {
    public final String name;
    public final Level level;
    public BlockPos position = new BlockPos(0, 0, 0);
    public boolean sneaking;

    public Entity(String name, Level level) {
        this.name = name;
        this.level = level;
    }

    /** Made from the name, as an offline server does. */
    public UUID m_20148_() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Level m_9236_() {
        return level;
    }

    public BlockPos m_20183_() {
        return position;
    }

    public boolean m_6144_() {
        return sneaking;
    }
}
