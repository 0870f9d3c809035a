/*
 * Sword that builds frenzy stacks on hits and spends them on a dash. Each server-side hit raises a
 * counter kept in the stack's NBT, capped at 5 plus the Lunacy enchantment level, and reapplies a
 * Speed effect whose level grows with the count. Using the item with at least one stack launches
 * the player along their look direction, clears the counter and Speed, and starts a short
 * cooldown. The inventory tick clears the counter once Speed is gone, and the tooltip and glint
 * read the same counter.
 */
package net.quaralia.monsterexpansion.item;

import java.util.List;

import javax.annotation.Nullable;

import net.quaralia.monsterexpansion.item.enchant.ModEnchants;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class DuskrendItem extends SwordItem {

    private static final String NBT_KEY_STACKS = "DuskrendStacks";
    /**
     * Speed lasts 100 ticks after each hit, and stacks are cleared once Speed ends, so without
     * another Speed source this is also how long stacks survive without a hit.
     */
    private static final int STACK_DURATION_TICKS = 100;

    public DuskrendItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        if (pAttacker instanceof Player player && !player.m_9236_().m_5776_()) {
            CompoundTag nbt = pStack.m_41784_();

            // A missing key reads as 0, so the first hit gives 1 stack.
            int currentStacks = nbt.m_128451_(NBT_KEY_STACKS);
            int newStacks = Math.min(currentStacks + 1, getMaxStacks(pStack));

            nbt.m_128405_(NBT_KEY_STACKS, newStacks);

            // Every two stacks add one Speed level: 1 or 2 stacks give amplifier 0, 3 or 4 give 1,
            // 5 gives 2, and 7 stacks with Lunacy II give 3.
            int speedAmplifier = (newStacks - 1) / 2;

            // The effect shows no particles but keeps its icon.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, STACK_DURATION_TICKS, speedAmplifier, false, false, true));

            // The sound pitch rises with the count, so 5 stacks play at 1.5 + 5 × 0.05 = 1.75.
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.RHYZA_FLASHBANG_HUM.get(), player.m_5720_(), 0.5f, 1.5f + (newStacks * 0.05f));
        }

        return super.m_7579_(pStack, pTarget, pAttacker);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        CompoundTag nbt = itemstack.m_41784_();
        int stacks = nbt.m_128451_(NBT_KEY_STACKS);

        if (!level.m_5776_() && stacks > 0) {
            // Strength grows by 0.25 per stack, so 4 stacks give 2.0.
            float dashStrength = 1.0F + (stacks * 0.25F);

            float pitch = player.m_146909_();
            float yaw = player.m_146908_();

            // Limit how steeply upward the dash can go
            if (pitch < -45.0F) pitch = -45.0F;

            // Builds the usual look vector from pitch and yaw; yaw 0 and pitch 0 give (0, 0, 1),
            // and looking straight up is clamped so the vertical part is at most sin 45° ≈ 0.707.
            float pitchRad = pitch * ((float)Math.PI / 180F);
            float yawRad = -yaw * ((float)Math.PI / 180F);
            float cosYaw = Mth.m_14089_(yawRad);
            float sinYaw = Mth.m_14031_(yawRad);
            float cosPitch = Mth.m_14089_(pitchRad);
            float sinPitch = Mth.m_14031_(pitchRad);

            Vec3 dashDirection = new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);

            // Vertical speed is damped to 60% and lifted by 0.2, so a level dash still hops; with
            // 2 stacks at pitch -45 the upward speed is 0.707 × 1.5 × 0.6 + 0.2 ≈ 0.84.
            player.m_20334_(dashDirection.f_82479_ * dashStrength, dashDirection.f_82480_ * dashStrength * 0.6 + 0.2,
                    dashDirection.f_82481_ * dashStrength);

            // Flags the velocity change so the server sends it to the client, and clears fall
            // distance so the dash starts with none stored.
            player.f_19864_ = true;
            player.f_19789_ = 0;

            nbt.m_128405_(NBT_KEY_STACKS, 0);
            player.m_21195_(MobEffects.f_19596_);

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.RHYZA_DASH.get(), player.m_5720_(), 1.0f, 1.0f);

            // 20-tick cooldown on this item.
            player.m_36335_().m_41524_(this, 20);

            return InteractionResultHolder.m_19090_(itemstack);
        }

        // On the client, and on use with no stacks, the interaction is passed on.
        return InteractionResultHolder.m_19100_(itemstack);
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        // Runs for the stack in any inventory slot, so stacks reset even when the sword isn't
        // held.
        if (!pLevel.m_5776_() && pEntity instanceof Player player) {
            CompoundTag nbt = pStack.m_41784_();
            if (nbt.m_128451_(NBT_KEY_STACKS) > 0) {
                // The counter is tied to the Speed effect, so any Speed effect, from this item or
                // elsewhere, keeps the stacks alive.
                if (!player.m_21023_(MobEffects.f_19596_)) {
                    nbt.m_128405_(NBT_KEY_STACKS, 0);
                }
            }
        }
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        CompoundTag nbt = pStack.m_41784_();
        int stacks = nbt.m_128451_(NBT_KEY_STACKS);

        pTooltipComponents.add(Component.m_237113_("Forged of dusk and claw, it carries the hunger of the unseen hunt. To bear it is to vanish into motion, leaving only the sting of its passing.")
                .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x9C88A8))));

        pTooltipComponents.add(Component.m_237113_(""));

        // Shows the current count against the cap, e.g. 3 / 6 with Lunacy I.
        MutableComponent stackText = Component.m_237113_("Frenzy Stacks: ")
                .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x323FB8)))
                .m_7220_(Component.m_237113_(stacks + " / " + getMaxStacks(pStack))
                        .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xDDA0DD))));
        pTooltipComponents.add(stackText);
        pTooltipComponents.add(Component.m_237113_(""));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    @Override
    public Component m_7626_(ItemStack pStack) {
        // A fixed colour style with bold turned off replaces the default name style.
        Style nameStyle = Style.f_131099_.m_131148_(TextColor.m_131266_(0x8A2BE2)).m_131136_(false);
        return super.m_7626_(pStack).m_6881_().m_6270_(nameStyle);
    }

    @Override
    public boolean m_5812_(ItemStack pStack) {
        // The enchanted glint shows exactly while at least one stack is held.
        return pStack.m_41784_().m_128451_(NBT_KEY_STACKS) > 0;
    }

    private int getMaxStacks(ItemStack pStack) {
        // Lunacy counts as level 0 when absent, which gives the base cap of 5.
        int enchantLevel = getEnchantmentLevel(pStack, ModEnchants.LUNACY.get());
        return 5 + enchantLevel;
    }
}
