// Stand-in for the host's KeyMapping: a named key that is held down or not.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
    }

    public String m_90860_() { return name; }

    public boolean m_90857_() { return isDown; }

    public void m_7249_(boolean down) {
        if (down && !isDown) clickCount++;
        this.isDown = down;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
