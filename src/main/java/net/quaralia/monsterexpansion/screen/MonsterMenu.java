package net.quaralia.monsterexpansion.screen;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster.TamedBehavior;
import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster.TamedStance;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * The tamed monster's control panel. It holds no items; its buttons set the monster's stance
 * (ids 0-2: FOLLOWING, SITTING, WANDERING) and behaviour (ids 3-5: AGGRESSIVE, PASSIVE, NEUTRAL).
 */
public class MonsterMenu extends AbstractContainerMenu {
    public static final int BEHAVIOR_BUTTON_OFFSET = TamedStance.values().length;

    private final AbstractLargeMonster<?, ?> monster;

    /**
     * The client's copy: the buffer carries the monster's entity id.
     */
    public MonsterMenu(int pContainerId, Inventory pPlayerInventory, FriendlyByteBuf extraData) {
        this(pContainerId, pPlayerInventory, pPlayerInventory.f_35978_.m_9236_().m_6815_(extraData.readInt()) instanceof AbstractLargeMonster<?, ?> monster ? monster : null);
    }

    public MonsterMenu(int pContainerId, Inventory pPlayerInventory, AbstractLargeMonster<?, ?> monster) {
        super(ModMenuTypes.MONSTER_MENU.get(), pContainerId);
        this.monster = monster;
    }

    public AbstractLargeMonster<?, ?> getMonster() {
        return this.monster;
    }

    /**
     * The menu stays open while its owner is within 16 blocks of the living monster.
     */
    @Override
    public boolean m_6875_(Player pPlayer) {
        return this.monster != null && this.monster.m_6084_() && this.monster.m_21830_(pPlayer) && pPlayer.m_20280_(this.monster) <= 256.0D;
    }

    @Override
    public boolean m_6366_(Player pPlayer, int pId) {
        if (!this.m_6875_(pPlayer)) return false;
        if (pId >= 0 && pId < BEHAVIOR_BUTTON_OFFSET) {
            this.monster.setTamedStance(TamedStance.values()[pId]);
            return true;
        }
        if (pId >= BEHAVIOR_BUTTON_OFFSET && pId < BEHAVIOR_BUTTON_OFFSET + TamedBehavior.values().length) {
            this.monster.setTamedBehavior(TamedBehavior.values()[pId - BEHAVIOR_BUTTON_OFFSET]);
            return true;
        }
        return false;
    }

    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        return ItemStack.f_41583_;
    }
}
