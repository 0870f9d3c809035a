// Stand-in for the host's Screen: a titled screen with its buttons; init runs when it opens.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    private final List<Button> buttons = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public Component m_96636_() { return f_96539_; }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96543_ = width;
        this.f_96544_ = height;
        buttons.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    /**
     * Only buttons fit here, in one list; the real method takes any renderable widget and also
     * wires it for input and narration.
     */
    protected Button m_142416_(Button button) {
        buttons.add(button);
        return button;
    }

    public List<Button> buttons() { return buttons; }

    public void m_86600_() {
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    public void m_7379_() { f_96541_.m_91152_(null); }

    public void m_7861_() {
    }

    public boolean m_7043_() { return true; }
}
