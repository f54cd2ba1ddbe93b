// Stand-in of the host, not part of the mod.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final Component title;
    public final List<Button> buttons = new ArrayList<>();
    protected Minecraft f_96541_;
    protected int f_96543_, f_96544_;

    protected Screen(Component title) {
        this.title = title;
    }

    /** Called by the client when it opens this screen. */
    public void init(Minecraft client, int width, int height) {
        f_96541_ = client;
        f_96543_ = width;
        f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {
    }

    /**
     * Kept in one list only; Minecraft also adds the widget to the screen's children, which
     * receive input.
     */
    protected Button m_142416_(Button button) {
        buttons.add(button);
        return button;
    }

    protected void m_169413_() {
        buttons.clear();
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Button button : buttons) button.render(graphics);
    }

    public void m_280273_(GuiGraphics graphics) {
        graphics.lines.add("background");
    }

    public boolean m_7043_() {
        return true;
    }
}
