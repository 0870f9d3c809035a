// Stand-in for the host's GuiGraphics: nothing is drawn; it keeps the screen size.
package net.minecraft.client.gui;

public class GuiGraphics {
    public int m_280182_() { return 320; }

    public int m_280206_() { return 240; }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }
}
