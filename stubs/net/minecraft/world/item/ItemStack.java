// Stand-in of the host, not part of the mod.
package net.minecraft.world.item;

import java.util.function.Consumer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ItemStack {
    private Item item;
    public int damage;

    /** item: null for an empty stack. */
    public ItemStack(Item item) {
        this.item = item;
    }

    public Item m_41720_() {
        return item;
    }

    public boolean m_41619_() {
        return item == null;
    }

    public boolean m_41763_() {
        return item != null && item.maxDamage > 0;
    }

    public float m_41691_(BlockState state) {
        return item == null ? 1 : item.destroySpeed(state);
    }

    /** At its maximum damage the stack empties and onBroken runs. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (!m_41763_()) return;
        damage += amount;
        if (damage >= item.maxDamage) {
            item = null;
            damage = 0;
            onBroken.accept(entity);
        }
    }
}
