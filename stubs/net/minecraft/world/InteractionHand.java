// Stand-in of the host, not part of the mod.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
