// Stand-in of the host, not part of the mod.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public ItemStack mainHand = new ItemStack(null);

    public LivingEntity(String name, Level level) {
        super(name, level);
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public InteractionHand m_7655_() {
        return InteractionHand.MAIN_HAND;
    }

    /** Shows others that the tool broke: nothing to show here. */
    public void m_21190_(InteractionHand hand) {
    }
}
