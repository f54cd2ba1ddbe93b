// Stand-in of the host, not part of the mod.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public class AxeItem extends Item {
    public AxeItem() {
        super(250);
    }

    @Override
    public float destroySpeed(BlockState state) {
        return state.m_204336_(BlockTags.f_13106_) ? 6 : 1;
    }
}
