// Stand-in of the host, not part of the mod.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Keeps what was drawn as lines of text. */
public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();
}
