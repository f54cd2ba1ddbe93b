// Stand-in of the host, not part of the mod.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block m_60734_) {
    public boolean m_204336_(TagKey<Block> tag) {
        return m_60734_.tags.contains(tag);
    }

    public boolean m_60795_() {
        return m_60734_ == Blocks.AIR;
    }

    public float m_60800_(LevelAccessor level, BlockPos pos) {
        return m_60734_.hardness;
    }

    /** A sapling stands only on dirt; anything else anywhere. */
    public boolean m_60710_(LevelAccessor level, BlockPos pos) {
        return !m_204336_(BlockTags.f_13104_) || level.m_8055_(pos.m_7918_(0, -1, 0)).m_60734_() == Blocks.DIRT;
    }
}
