// Stand-in of the host, not part of the mod.
package net.minecraft.tags;

public record TagKey<T>(String name) {
}
