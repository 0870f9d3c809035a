// Stand-in for the host's BowItem: drawn while used; on release fires the arrow its ammunition makes, with power from the draw time.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

public class BowItem extends ProjectileWeaponItem {
    public BowItem(Properties properties) {
        super(properties);
    }

    public static float m_40661_(int ticks) {
        float power = ticks / 20.0F;
        power = (power * power + power * 2.0F) / 3.0F;
        return Math.min(power, 1.0F);
    }

    @Override
    public void releaseUsing(ItemStack bow, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) return;
        ItemStack ammo = player.m_6298_(bow);
        if (ammo.m_41619_()) return;
        float power = m_40661_(getUseDuration(bow) - timeLeft);
        if (power < 0.1D) return;
        // Unlike the game's bow: no crit at full draw, no enchantment effects, no wear on the bow,
        // no sound, no Forge loose event.
        if (!level.f_46443_) {
            ArrowItem arrowItem = ammo.m_41720_() instanceof ArrowItem a ? a : (ArrowItem) Items.f_42412_;
            AbstractArrow arrow = arrowItem.m_6394_(level, ammo, player);
            arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);
            level.m_7967_(arrow);
        }
        // Infinity does not spare the arrow here; only creative mode does.
        if (!player.m_150110_().f_35937_) ammo.m_41774_(1);
    }

    @Override
    public int getUseDuration(ItemStack stack) { return 72000; }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.BOW; }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack bow = player.m_21120_(hand);
        if (!player.m_150110_().f_35937_ && player.m_6298_(bow).m_41619_()) return InteractionResultHolder.m_19100_(bow);
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(bow);
    }
}
