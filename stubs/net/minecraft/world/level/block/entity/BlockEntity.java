// Stand-in of the host, not part of the mod.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
