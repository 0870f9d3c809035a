// Stand-in for the host's Button: a labelled widget that runs its action when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    private final Component message;
    private final OnPress onPress;
    /**
     * Width and height stay 0 unless bounds are set; the real builder defaults them to 150 by 20.
     */
    private int x, y, width, height;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }

    public static Builder builder(Component message, OnPress onPress) { return m_253074_(message, onPress); }

    public Component m_6035_() { return message; }

    public void m_5691_() { onPress.m_93750_(this); }

    public int x() { return x; }

    public int y() { return y; }

    @FunctionalInterface
    public interface OnPress {
        void m_93750_(Button button);
    }

    public static class Builder {
        private final Button button;

        Builder(Component message, OnPress onPress) {
            this.button = new Button(message, onPress);
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public Builder bounds(int x, int y, int width, int height) { return m_252987_(x, y, width, height); }

        public Button m_253136_() { return button; }

        public Button build() { return m_253136_(); }
    }
}
