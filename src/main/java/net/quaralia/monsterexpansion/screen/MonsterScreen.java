package net.quaralia.monsterexpansion.screen;

import java.util.Locale;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster.TamedBehavior;
import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster.TamedStance;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Control panel of a tamed monster: stance buttons on the left, behaviour buttons on the right.
 * A click only sends the button id; MonsterMenu applies it on the server.
 */
public class MonsterScreen extends AbstractContainerScreen<MonsterMenu> {
    private static final int BUTTON_WIDTH = 76;
    private static final int BUTTON_HEIGHT = 20;
    private static final int ROW_SPACING = 24;

    public MonsterScreen(MonsterMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int left = this.f_97735_ + 8;
        int right = this.f_97735_ + this.f_97726_ - 8 - BUTTON_WIDTH;
        int top = this.f_97736_ + 20;
        // The ids follow MonsterMenu: a stance's ordinal, or a behaviour's ordinal after the stances.
        TamedStance[] stances = TamedStance.values();
        for (int i = 0; i < stances.length; i++) {
            addMenuButton(label(stances[i]), i, left, top + i * ROW_SPACING);
        }
        TamedBehavior[] behaviors = TamedBehavior.values();
        for (int i = 0; i < behaviors.length; i++) {
            addMenuButton(label(behaviors[i]), MonsterMenu.BEHAVIOR_BUTTON_OFFSET + i, right, top + i * ROW_SPACING);
        }
    }

    private void addMenuButton(String label, int id, int x, int y) {
        this.m_142416_(Button.m_253074_(Component.m_237113_(label),
                        button -> this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, id))
                .m_252987_(x, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_());
    }

    /**
     * FOLLOWING becomes "Following".
     */
    private static String label(Enum<?> value) {
        String name = value.name();
        return name.charAt(0) + name.substring(1).toLowerCase(Locale.ROOT);
    }

    /**
     * renderBg: a plain grey panel behind the buttons, as the menu has no texture.
     */
    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.m_280509_(this.f_97735_, this.f_97736_, this.f_97735_ + this.f_97726_, this.f_97736_ + this.f_97727_, 0xFFC6C6C6);
    }
}
