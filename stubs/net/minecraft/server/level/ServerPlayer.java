// Stand-in of the host, not part of the mod.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;

    public ServerPlayer(MinecraftServer server, String name) {
        super(name, server.m_129783_());
        f_8924_ = server;
    }

    /** The game's break: posts BreakEvent and, unless cancelled, removes the block and drops it. Tells whether it went ahead. */
    public boolean breakBlock(BlockPos pos) {
        ServerLevel level = f_8924_.m_129783_();
        BlockState state = level.m_8055_(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, this))) return false;
        level.m_7471_(pos, false);
        Block.m_49881_(state, level, pos, null, this, m_21205_());
        return true;
    }

    /** The game's place: sets the block, then posts EntityPlaceEvent. */
    public void placeBlock(BlockPos pos, Block block) {
        ServerLevel level = f_8924_.m_129783_();
        level.m_7731_(pos, block.m_49966_(), 3);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, block.m_49966_(), this));
    }
}
