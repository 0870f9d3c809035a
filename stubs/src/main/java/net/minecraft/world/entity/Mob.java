// Stand-in for the host's Mob: goal and target selectors, navigation, move/look/jump control, target with Forge's change-target event, held and worn items.
package net.minecraft.world.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected LookControl f_21365_;
    protected MoveControl f_21342_;
    protected JumpControl f_21343_;
    protected PathNavigation f_21344_;
    private LivingEntity target;
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.f_21343_ = new JumpControl(this);
        this.f_21344_ = m_6037_(level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
    }

    /** checkMobSpawnRules: a mob spawns on a solid block unless a spawner places it. */
    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return reason == MobSpawnType.SPAWNER || level.m_8055_(pos.m_7495_()).m_280296_();
    }

    public boolean m_5545_(LevelAccessor level, MobSpawnType reason) { return true; }

    protected void m_8099_() {
    }

    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }

    public LookControl m_21563_() { return f_21365_; }

    public MoveControl m_21566_() { return f_21342_; }

    public JumpControl m_21569_() { return f_21343_; }

    public PathNavigation m_21573_() {
        return m_20202_() instanceof Mob vehicle ? vehicle.m_21573_() : f_21344_;
    }

    public LivingEntity m_5448_() { return target; }

    public LivingEntity getTarget() { return m_5448_(); }

    /** Forge's LivingChangeTargetEvent may cancel the change or replace the new target. */
    public void m_6710_(LivingEntity target) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
        if (!MinecraftForge.EVENT_BUS.post(event)) this.target = event.getNewTarget();
    }

    @Override
    public void m_7910_(float speed) {
        super.m_7910_(speed);
        this.f_20902_ = speed;
    }

    public void m_21564_(float zza) { this.f_20902_ = zza; }

    /**
     * Unlike the host, the line-of-sight cache is not refreshed first, and no custom AI step runs
     * between navigation and move control.
     */
    @Override
    protected void m_6140_() {
        // A full selector tick every other game tick, by the game time plus the entity id; between them only goals that ask for every tick.
        if ((m_9236_().m_46467_() + m_19879_()) % 2 != 0 && f_19797_ > 1) {
            f_21346_.m_186081_(false);
            f_21345_.m_186081_(false);
        } else {
            f_21346_.tick();
            f_21345_.tick();
        }
        f_21344_.m_7638_();
        f_21342_.m_8126_();
        f_21365_.m_8128_();
        // A mob its local rider steers keeps the jump its travel set: the host's controlling client runs no server AI for it.
        if (!(m_6688_() instanceof Player rider && rider.m_7578_())) f_21343_.m_8124_();
    }

    /**
     * Unlike the host, leads, name tags and spawn eggs get no handling before m_6071_.
     */
    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!m_6084_()) return InteractionResult.PASS;
        InteractionResult result = m_6071_(player, hand);
        return result.m_19077_() ? result : super.m_6096_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /**
     * Damage is the bare attribute value. Unlike the host, no enchantment bonus, attack knockback
     * or fire aspect applies, and this mob's own last-hurt target is not set.
     */
    public boolean m_7327_(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hurt && target instanceof LivingEntity living) living.m_6703_(this);
        return hurt;
    }

    @Override
    public Iterable<ItemStack> m_6168_() { return Arrays.asList(armorItems); }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems[slot.m_20749_()] : armorItems[slot.m_20749_()];
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) handItems[slot.m_20749_()] = stack;
        else armorItems[slot.m_20749_()] = stack;
    }

    /**
     * Always the right arm here; the host gives the left for a left-handed mob.
     */
    @Override
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
}
