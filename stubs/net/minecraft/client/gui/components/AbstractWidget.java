// Stand-in of Minecraft's AbstractWidget: a box that takes a left click inside it while active.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/**
 * Unlike Minecraft's AbstractWidget, this stub has no visible flag, plays no click sound and
 * cannot move its x position.
 */
public abstract class AbstractWidget implements Renderable, GuiEventListener {
    private final int x;
    private int y;
    protected final int width, height;
    private Component message;
    private boolean focused;
    public boolean f_93623_ = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public void m_253211_(int y) { this.y = y; }
    public Component getMessage() { return message; }
    public void m_93666_(Component message) { this.message = message; }
    public boolean isFocused() { return focused; }

    @Override
    public void m_93692_(boolean focused) { this.focused = focused; }

    public boolean m_5953_(double mouseX, double mouseY) {
        return f_93623_ && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0 || !m_5953_(mouseX, mouseY)) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    protected void onClick(double mouseX, double mouseY) {}
}
