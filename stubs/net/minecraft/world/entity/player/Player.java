// Stand-in of the host, not part of the mod.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public boolean creative;

    public Player(String name, Level level) {
        super(name, level);
    }

    public boolean m_7500_() {
        return creative;
    }
}
