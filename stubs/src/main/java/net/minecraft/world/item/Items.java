// Stand-in for the host's Items: the vanilla items the mod and the stand-in world use.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Items {
    /** AIR */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    /** STICK */
    public static final Item f_42398_ = register("stick", new Item(new Item.Properties()));
    /** ARROW */
    public static final Item f_42412_ = register("arrow", new ArrowItem(new Item.Properties()));
    /** BOW */
    public static final Item f_42411_ = register("bow", new BowItem(new Item.Properties().m_41503_(384)));
    /** SHIELD */
    public static final Item f_42740_ = register("shield", new ShieldItem(new Item.Properties().m_41503_(336)));
    /** NETHER_STAR: the item the mod tames its monsters with */
    public static final Item f_42686_ = register("nether_star", new Item(new Item.Properties()));
    /** BREAD */
    public static final Item f_42406_ = register("bread", new Consumable(UseAnim.EAT));
    /** POTION */
    public static final Item f_42589_ = register("potion", new Consumable(UseAnim.DRINK));

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(new ResourceLocation("minecraft", name), item);
    }

    /** Food and drink: used over 32 ticks, then one is gone. */
    private static class Consumable extends Item {
        private final UseAnim animation;

        Consumable(UseAnim animation) {
            super(new Item.Properties());
            this.animation = animation;
        }

        @Override
        public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
            // Always starts eating or drinking; vanilla refuses bread to a player who is not
            // hungry, outside creative mode.
            player.startUsingItem(hand);
            return InteractionResultHolder.consume(player.m_21120_(hand));
        }

        @Override
        public int getUseDuration(ItemStack stack) { return 32; }

        @Override
        public UseAnim getUseAnimation(ItemStack stack) { return animation; }

        @Override
        public ItemStack m_5922_(ItemStack stack, Level level, net.minecraft.world.entity.LivingEntity entity) {
            // Only shrinks the stack, creative players included; vanilla also feeds the eater,
            // applies a potion's effects and returns a glass bottle.
            stack.m_41774_(1);
            return stack;
        }
    }
}
