// Stand-in for the host's Inventory: 36 item slots, 4 armour slots and the offhand, with the selected hotbar slot; ticks its items.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() { return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }

    /** tick: each stack's inventoryTick, told whether its slot is the selected one. */
    public void m_36068_() {
        for (NonNullList<ItemStack> compartment : java.util.List.of(f_35974_, f_35975_, f_35976_)) {
            for (int i = 0; i < compartment.size(); i++) {
                if (!compartment.get(i).m_41619_()) compartment.get(i).m_41666_(f_35978_.m_9236_(), f_35978_, i, f_35977_ == i);
            }
        }
    }

    public int m_6643_() { return f_35974_.size() + f_35975_.size() + f_35976_.size(); }

    public ItemStack m_8020_(int slot) {
        if (slot < 36) return f_35974_.get(slot);
        if (slot < 40) return f_35975_.get(slot - 36);
        // Slot 41 or above throws here; the game's version returns the empty stack.
        return f_35976_.get(slot - 40);
    }

    public void m_6836_(int slot, ItemStack stack) {
        // Past slot 40 this throws; the game's setItem ignores the call.
        if (slot < 36) f_35974_.set(slot, stack);
        else if (slot < 40) f_35975_.set(slot - 36, stack);
        else f_35976_.set(slot - 40, stack);
    }

    /** add: stacks onto a matching stack, else into the first empty slot. */
    public boolean m_36054_(ItemStack stack) {
        for (ItemStack slot : f_35974_) {
            // Matches on item alone; the game's add also needs equal tags.
            if (!slot.m_41619_() && slot.m_41720_() == stack.m_41720_() && slot.m_41613_() < slot.m_41741_()) {
                int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                slot.m_41769_(moved);
                stack.m_41774_(moved);
                if (stack.m_41619_()) return true;
            }
        }
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
        }
        return false;
    }

    public int m_18947_(Item item) {
        int count = 0;
        for (int i = 0; i < m_6643_(); i++) if (m_8020_(i).m_150930_(item)) count += m_8020_(i).m_41613_();
        return count;
    }
}
