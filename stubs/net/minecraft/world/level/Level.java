// Stand-in of the host, not part of the mod.
package net.minecraft.world.level;

public abstract class Level implements LevelAccessor {
}
