/*
 * Checks the Skrythe and Rhyza armour sets against a ticking host world: the attribute totals each
 * piece adds, durability, repair materials, client models and textures, and both full-set bonuses.
 * Each test instance builds its own host and player through the instance fields. The helpers drive
 * the player: wear fills or empties all four armour slots and ticks once, fallFrom ticks until the
 * player lands, and hitAt12Health waits out the hurt cooldown before resetting health and having
 * an attacker strike. The assertions then read attributes, health, spawned entities and the
 * packets sent to the player.
 */
package net.quaralia.monsterexpansion.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import net.quaralia.monsterexpansion.effect.ModEffects;
import net.quaralia.monsterexpansion.entity.custom.effect.ShockwaveEntity;
import net.quaralia.monsterexpansion.entity.custom.effect.SmashedGroundEffectEntity;
import net.quaralia.monsterexpansion.event.RhyzaSetBonusEvents;
import net.quaralia.monsterexpansion.item.armor.client.RhyzaChestplateModel;
import net.quaralia.monsterexpansion.item.armor.client.SkrytheHelmetModel;
import net.quaralia.monsterexpansion.network.ScreenShakePacket;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.standin.Host;

import org.junit.jupiter.api.Test;

class ArmorSetTest {
    /**
     * Slot order matches the order that skrythe() and rhyza() return their pieces, so index i
     * pairs each piece with its slot, from helmet on the head to boots on the feet.
     */
    private static final List<EquipmentSlot> SLOTS = List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);
    /**
     * Id of the full-set modifier, which the Skrythe bonus test looks up on the player's attribute
     * to see whether the bonus is currently applied.
     */
    private static final UUID SET_BONUS = UUID.fromString("0a647d95-8857-4148-be26-9a293f0b2f90");

    private final Host host = new Host();
    private final ServerPlayer player = host.player;

    /**
     * Built fresh from the registry objects on each call, in helmet, chestplate, leggings, boots
     * order. List.of makes the list immutable.
     */
    private static List<Item> skrythe() {
        return List.of(ModItems.SKRYTHE_HELMET.get(), ModItems.SKRYTHE_CHESTPLATE.get(), ModItems.SKRYTHE_LEGGINGS.get(), ModItems.SKRYTHE_BOOTS.get());
    }

    private static List<Item> rhyza() {
        return List.of(ModItems.RHYZA_HELMET.get(), ModItems.RHYZA_CHESTPLATE.get(), ModItems.RHYZA_LEGGINGS.get(), ModItems.RHYZA_BOOTS.get());
    }

    /** Wears the first pieces of the set (helmet first), then ticks so the host notices. */
    private void wear(List<Item> set, int pieces) {
        // Every slot at index pieces or above gets the empty stack, so a call with fewer pieces
        // also removes what an earlier call equipped. For example, wear(set, 3) keeps the helmet,
        // chestplate and leggings and leaves the feet bare.
        for (int i = 0; i < 4; i++) player.m_8061_(SLOTS.get(i), i < pieces ? new ItemStack(set.get(i)) : ItemStack.f_41583_);
        // The tick lets the host pick up the changed equipment before any attribute or set check
        // reads it.
        host.tick();
    }

    private double attribute(net.minecraft.world.entity.ai.attributes.Attribute attribute) {
        return player.m_21133_(attribute);
    }

    /** Drops the player from the height and ticks until it has landed. */
    private void fallFrom(double height) {
        host.tick(2);
        player.m_6034_(0.5, height, 0.5);
        // The loop stops once the player is at or below height 0 and on the ground, or after 200
        // ticks. If the cap runs out first, the assert below fails the test.
        for (int i = 0; i < 200 && (player.m_20186_() > 0 || !player.m_20096_()); i++) host.tick();
        assertTrue(player.m_20096_());
    }

    /** The attacker hits the player, at 12 of 20 health, for the amount (before armour). */
    private void hitAt12Health(ServerPlayer attacker, double amount) {
        // Eleven ticks let any earlier hit's hurt cooldown pass, so back-to-back calls each land a
        // fresh hit.
        host.tick(11);
        // Health is reset before every hit, so the result depends only on the amount. At 12 of 20,
        // a hit must leave 5 or less to reach a quarter; the Rhyza test shows an amount of 6 falls
        // short and an amount of 7 crosses it.
        player.m_21153_(12);
        attacker.m_21051_(Attributes.f_22281_).m_22100_(amount);
        attacker.m_5706_(player);
    }

    @Test
    void eachPieceGivesItsMaterialsProtectionRepairsWithItsMaterialAndHandsOverItsModel() {
        wear(rhyza(), 4);
        // Full Rhyza set: the per-piece values 3, 5, 8 and 3 add up. The next two attributes give
        // 0.5 and 0.001 per piece.
        assertEquals(3 + 5 + 8 + 3, attribute(Attributes.f_22284_), 1e-6);
        assertEquals(4 * 0.5, attribute(Attributes.f_22285_), 1e-6);
        assertEquals(4 * 0.001, attribute(Attributes.f_22278_), 1e-6);
        // wear overwrites all four slots, so the Rhyza set is gone and only three Skrythe pieces
        // count; with the boots missing, no set bonus applies.
        wear(skrythe(), 3);
        assertEquals(4 + 9 + 9, attribute(Attributes.f_22284_), 1e-6);
        assertEquals(3 * 2, attribute(Attributes.f_22285_), 1e-6);
        assertEquals(3 * 0.05, attribute(Attributes.f_22278_), 1e-6);

        // Durability per piece in slot order: the helmet and boots differ from the 4320 shared by
        // the chestplate and leggings.
        assertEquals(List.of(3510, 4320, 4320, 2970), skrythe().stream().map(Item::m_41462_).toList());
        ItemStack plate = new ItemStack(ModItems.SKRYTHE_ARMORPLATE.get()), fur = new ItemStack(ModItems.RHYZA_FUR.get());
        // Each set repairs only with its own material, armour plate for Skrythe and fur for Rhyza,
        // and not with the other set's.
        for (Item piece : skrythe()) assertTrue(piece.m_6832_(new ItemStack(piece), plate) && !piece.m_6832_(new ItemStack(piece), fur));
        for (Item piece : rhyza()) assertTrue(piece.m_6832_(new ItemStack(piece), fur) && !piece.m_6832_(new ItemStack(piece), plate));

        // A baked vanilla humanoid with its head tilted by 0.5. Each armour model must be a
        // different object that still carries this head rotation, which shows the pose is taken
        // from the model passed in.
        HumanoidModel<?> original = new HumanoidModel<>(LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0), 64, 64).m_171564_());
        original.f_102808_.xRot = 0.5F;
        // Indices 0 to 3 walk the Skrythe pieces and 4 to 7 the Rhyza pieces, each paired with
        // SLOTS.get(i % 4).
        for (int i = 0; i < 8; i++) {
            Item piece = (i < 4 ? skrythe() : rhyza()).get(i % 4);
            HumanoidModel<?> model = IClientItemExtensions.of(piece).getHumanoidArmorModel(player, new ItemStack(piece), SLOTS.get(i % 4), original);
            assertNotSame(original, model, piece.toString());
            assertTrue(model.getClass().getSimpleName().startsWith(i < 4 ? "Skrythe" : "Rhyza"), piece.toString());
            assertEquals(0.5F, model.f_102808_.xRot, piece.toString());
            assertTrue(((net.minecraft.world.item.ArmorItem) piece).getArmorTexture(new ItemStack(piece), player, SLOTS.get(i % 4), null).endsWith(i < 4 ? "skrythe_armor.png" : "rhyza_armor.png"));
        }
        // Even with an empty stack the extension returns the set's own model class, so the choice
        // of model does not depend on the stack.
        assertTrue(IClientItemExtensions.of(ModItems.SKRYTHE_HELMET.get()).getHumanoidArmorModel(player, ItemStack.f_41583_, EquipmentSlot.HEAD, original) instanceof SkrytheHelmetModel);
        assertTrue(IClientItemExtensions.of(ModItems.RHYZA_CHESTPLATE.get()).getHumanoidArmorModel(player, ItemStack.f_41583_, EquipmentSlot.CHEST, original) instanceof RhyzaChestplateModel);
    }

    @Test
    void theFullSkrytheSetAddsTheKnockbackBonusAndAMissingPieceRemovesIt() {
        wear(skrythe(), 4);
        // With the full set the modifier is present and the total reads 1.0, well above the 4 ×
        // 0.05 = 0.2 that the pieces give alone.
        assertNotNull(player.m_21051_(Attributes.f_22278_).m_22111_(SET_BONUS));
        assertEquals(1.0, attribute(Attributes.f_22278_), 1e-6);
        wear(skrythe(), 3);
        // Taking off the boots drops the modifier, and the total falls back to 3 × 0.05 = 0.15.
        assertNull(player.m_21051_(Attributes.f_22278_).m_22111_(SET_BONUS));
        assertEquals(0.15, attribute(Attributes.f_22278_), 1e-6);
    }

    @Test
    void withTheFullSkrytheSetShortFallsAreHarmlessAndLongOnesEruptIntoAShockwave() {
        wear(skrythe(), 4);
        fallFrom(10);
        assertEquals(20, player.m_21223_(), 1e-6);
        assertTrue(host.level.allEntities().stream().noneMatch(e -> e instanceof ShockwaveEntity));

        // The bystander stands 9 blocks along x from the landing point at 0.5, 0.5. Its 1000
        // health lets the damage be measured without it dying.
        ServerPlayer bystander = host.addPlayer(9.5, 0, 0.5);
        bystander.m_21051_(Attributes.f_22276_).m_22100_(1000);
        bystander.m_21153_(1000);
        fallFrom(30);
        // Landing counts as a fall of 4: one point (fall damage bypasses armour).
        assertEquals(19, player.m_21223_(), 1e-3);
        // The 30-block fall spawns exactly one shockwave and one ground effect but sends no screen
        // shake; only the 60-block fall below sends one.
        assertEquals(1, host.level.allEntities().stream().filter(e -> e instanceof ShockwaveEntity).count());
        assertEquals(1, host.level.allEntities().stream().filter(e -> e instanceof SmashedGroundEffectEntity).count());
        assertTrue(player.f_8906_.sent().stream().noneMatch(p -> p instanceof ScreenShakePacket));
        // Ten ticks let the shockwave spread to its radius of about 10.7 before the bystander's
        // health is read.
        host.tick(10);
        // The fall counts 28.52 blocks (as in the host, the landing step is not added): radius
        // 28.52/5+5 reaches the bystander 9 blocks away for 28.52·1.2 damage.
        assertEquals(1000 - 28.52 * 1.2, bystander.m_21223_(), 0.05);

        fallFrom(60);
        assertEquals(1, player.f_8906_.sent().stream().filter(p -> p instanceof ScreenShakePacket).count());
    }

    @Test
    void withTheFullRhyzaSetAHitLeavingAQuarterHealthOrLessCloaksOnceACooldown() {
        wear(rhyza(), 4);
        // This check is true only with all four Rhyza pieces worn; the check after wear(rhyza(),
        // 3) shows three pieces are not enough.
        assertTrue(RhyzaSetBonusEvents.isFullSetWorn(player));
        ServerPlayer attacker = host.addPlayer(1.5, 0, 0.5);
        // A 6-point hit from 12 health leaves more than a quarter, so the player is not cloaked.
        hitAt12Health(attacker, 6);
        assertFalse(player.m_21023_(ModEffects.CLOAKED.get()));
        hitAt12Health(attacker, 7);
        // The 7-point hit cloaks the player for 600 ticks and starts an 1800-tick cooldown effect.
        assertEquals(600, player.m_21124_(ModEffects.CLOAKED.get()).m_19557_());
        assertEquals(1800, player.m_21124_(ModEffects.CLOAKED_COOLDOWN.get()).m_19557_());
        // With the cloak removed but the cooldown still running, the next qualifying hit cloaks
        // nothing, so the cooldown gates the bonus.
        player.m_21195_(ModEffects.CLOAKED.get());
        hitAt12Health(attacker, 7);
        assertFalse(player.m_21023_(ModEffects.CLOAKED.get()));
        wear(rhyza(), 3);
        assertFalse(RhyzaSetBonusEvents.isFullSetWorn(player));
    }
}
