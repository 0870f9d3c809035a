// Stand-in for the host's DamageSources: the level's damage source factory; sources without an attacker are shared instances.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * These types are fixed in code with hard-coded tag sets and shared by every DamageSources,
     * whereas Minecraft loads damage types and their tags from its data-driven registry.
     */
    private static final DamageType GENERIC = new DamageType("generic", Set.of());
    private static final DamageType IN_WALL = new DamageType("inWall", Set.of(DamageTypeTags.f_268630_));
    private static final DamageType CRAMMING = new DamageType("cramming", Set.of(DamageTypeTags.f_268630_));
    private static final DamageType FALL = new DamageType("fall", Set.of(DamageTypeTags.f_268630_, DamageTypeTags.f_268549_));
    private static final DamageType OUT_OF_WORLD = new DamageType("outOfWorld", Set.of(DamageTypeTags.f_268630_, DamageTypeTags.f_268738_));
    private static final DamageType MOB_ATTACK = new DamageType("mob", Set.of());
    private static final DamageType PLAYER_ATTACK = new DamageType("player", Set.of());
    private static final DamageType MOB_PROJECTILE = new DamageType("mob_projectile", Set.of(DamageTypeTags.f_268524_));
    private static final DamageType ARROW = new DamageType("arrow", Set.of(DamageTypeTags.f_268524_));
    private static final DamageType MAGIC = new DamageType("magic", Set.of(DamageTypeTags.f_268630_));

    private final DamageSource generic = new DamageSource(GENERIC, null, null);
    private final DamageSource inWall = new DamageSource(IN_WALL, null, null);
    private final DamageSource cramming = new DamageSource(CRAMMING, null, null);
    private final DamageSource fall = new DamageSource(FALL, null, null);
    private final DamageSource outOfWorld = new DamageSource(OUT_OF_WORLD, null, null);
    private final DamageSource magic = new DamageSource(MAGIC, null, null);

    public DamageSource m_269264_() { return generic; }

    /** inWall */
    public DamageSource m_269318_() { return inWall; }

    /** cramming */
    public DamageSource m_269354_() { return cramming; }

    public DamageSource m_268989_() { return fall; }

    public DamageSource m_269341_() { return outOfWorld; }

    public DamageSource m_269425_() { return magic; }

    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(MOB_ATTACK, mob, mob); }

    public DamageSource mobAttack(LivingEntity mob) { return m_269333_(mob); }

    public DamageSource m_269075_(Player player) { return new DamageSource(PLAYER_ATTACK, player, player); }

    public DamageSource m_269299_(Entity projectile, LivingEntity owner) { return new DamageSource(MOB_PROJECTILE, projectile, owner); }

    public DamageSource m_269418_(Entity arrow, Entity owner) { return new DamageSource(ARROW, arrow, owner); }
}
