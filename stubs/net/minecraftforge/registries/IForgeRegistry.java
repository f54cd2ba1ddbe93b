// Stand-in of the host, not part of the mod.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> {
    private final List<ResourceLocation> keys = new ArrayList<>();
    private final List<T> values = new ArrayList<>();

    public void register(ResourceLocation key, T value) {
        keys.add(key);
        values.add(value);
    }

    public int indexOf(T value) {
        return values.indexOf(value);
    }

    public ResourceLocation getKey(T value) {
        int i = values.indexOf(value);
        return i < 0 ? null : keys.get(i);
    }

    /**
     * Unknown keys give null here; Forge's block registry gives its default, air.
     */
    public T getValue(ResourceLocation key) {
        int i = keys.indexOf(key);
        return i < 0 ? null : values.get(i);
    }
}
