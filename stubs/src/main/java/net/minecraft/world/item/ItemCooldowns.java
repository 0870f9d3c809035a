// Stand-in for the host's ItemCooldowns: per-item cooldowns counted in ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean m_41519_(Item item) { return m_41521_(item, 0.0F) > 0.0F; }

    public float m_41521_(Item item, float partialTicks) {
        int[] cooldown = cooldowns.get(item);
        if (cooldown == null) return 0.0F;
        float total = cooldown[1] - cooldown[0];
        float left = cooldown[1] - (tickCount + partialTicks);
        return Math.max(0.0F, Math.min(1.0F, left / total));
    }

    /** Ticks left on the item's cooldown. */
    public int remaining(Item item) {
        int[] cooldown = cooldowns.get(item);
        return cooldown == null ? 0 : Math.max(0, cooldown[1] - tickCount);
    }

    public void m_41518_() {
        tickCount++;
        cooldowns.values().removeIf(cooldown -> cooldown[1] <= tickCount);
    }

    /**
     * Unlike the game's class, no started hook runs here, nor any ended hook on expiry or removal.
     */
    public void m_41524_(Item item, int ticks) { cooldowns.put(item, new int[] {tickCount, tickCount + ticks}); }

    public void addCooldown(Item item, int ticks) { m_41524_(item, ticks); }

    public void m_41527_(Item item) { cooldowns.remove(item); }
}
