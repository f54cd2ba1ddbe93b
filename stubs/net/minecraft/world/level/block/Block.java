// Stand-in of the host, not part of the mod.
package net.minecraft.world.level.block;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block {
    public final float hardness;
    public final Set<TagKey<Block>> tags;
    private final BlockState state = new BlockState(this);

    /** Registers itself under id in ForgeRegistries.BLOCKS. */
    @SafeVarargs
    public Block(String id, float hardness, TagKey<Block>... tags) {
        this.hardness = hardness;
        this.tags = Set.of(tags);
        ForgeRegistries.BLOCKS.register(new ResourceLocation(id), this);
    }

    public BlockState m_49966_() {
        return state;
    }

    /** The state's index in the registry. */
    public static int m_49956_(BlockState state) {
        return ForgeRegistries.BLOCKS.indexOf(state.m_60734_());
    }

    /** Drops one item of the block itself at pos. */
    public static void m_49881_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        level.drops.add(state.m_60734_());
    }
}
