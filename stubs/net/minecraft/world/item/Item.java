// Stand-in of the host, not part of the mod.
package net.minecraft.world.item;

import net.minecraft.world.level.block.state.BlockState;

public class Item {
    /** 0: not damageable. */
    public final int maxDamage;

    public Item(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    public float destroySpeed(BlockState state) {
        return 1;
    }
}
