// Stand-in of the host, not part of the mod.
package net.minecraft.world.level.block;

import static net.minecraft.tags.BlockTags.f_13035_;
import static net.minecraft.tags.BlockTags.f_13104_;
import static net.minecraft.tags.BlockTags.f_13106_;

public class Blocks {
    public static final Block AIR = new Block("minecraft:air", 0);
    public static final Block DIRT = new Block("minecraft:dirt", 0.5F);
    /**
     * Each block here has one state; the game's logs have three axis states.
     */
    public static final Block OAK_LOG = new Block("minecraft:oak_log", 2, f_13106_);
    public static final Block OAK_LEAVES = new Block("minecraft:oak_leaves", 0.2F, f_13035_);
    public static final Block OAK_SAPLING = new Block("minecraft:oak_sapling", 0, f_13104_);
    public static final Block BIRCH_LOG = new Block("minecraft:birch_log", 2, f_13106_);
    public static final Block BIRCH_LEAVES = new Block("minecraft:birch_leaves", 0.2F, f_13035_);
    public static final Block BIRCH_SAPLING = new Block("minecraft:birch_sapling", 0, f_13104_);
}
