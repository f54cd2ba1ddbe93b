// Stand-in of the host, not part of the mod.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** Its own builder: m_253074_ starts one, m_253136_ finishes it. */
public class Button {
    public interface OnPress {
        void onPress(Button button);
    }

    private Component message;
    private final OnPress onPress;
    private int x, y, width, height;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Button m_253074_(Component message, OnPress onPress) {
        return new Button(message, onPress);
    }

    public Button m_252987_(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public Button m_253136_() {
        return this;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public String label() {
        return message.text();
    }

    public void press() {
        onPress.onPress(this);
    }

    /**
     * Adds a text line to graphics instead of drawing the widget as Minecraft does.
     */
    public void render(GuiGraphics graphics) {
        graphics.lines.add("[" + label() + "] at " + x + "," + y + " " + width + "x" + height);
    }
}
