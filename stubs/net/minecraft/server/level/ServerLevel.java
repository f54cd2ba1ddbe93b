// Stand-in of the host, not part of the mod.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private static final BlockState Air = Blocks.AIR.m_49966_();
    /** Absent positions are air. */
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Block> drops = new ArrayList<>();
    public long gameTime;
    private final DimensionDataStorage storage;

    public ServerLevel(DimensionDataStorage storage) {
        this.storage = storage;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Air);
    }

    /**
     * The flags are ignored here, while in the game they decide neighbour updates and whether the
     * change is sent to clients.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean moving) {
        return m_7731_(pos, Air, 3);
    }

    /**
     * This is always null, since the stub keeps no block entities.
     */
    public BlockEntity m_7702_(BlockPos pos) {
        return null;
    }

    /** Sound and particles: nothing to do. */
    public void m_46796_(int type, BlockPos pos, int data) {
    }

    public long m_46467_() {
        return gameTime;
    }

    public DimensionDataStorage m_8895_() {
        return storage;
    }
}
