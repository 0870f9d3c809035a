/*
 * Skrythe tail that spawns a ModItems.SKRYTHE_TAIL stack at its position once the base class drops
 * its health to 0 or below. It also runs two AnimationStates. onAddedToWorld starts flingAnimation
 * at f_19797_ if m_20096_() is false and neither state reports m_216984_(). Every m_8119_ call
 * with m_20096_() true hands flingAnimation to m_216973_ and starts fallAnimation.
 */
package net.quaralia.monsterexpansion.entity.custom;

import net.quaralia.monsterexpansion.entity.ModEntities;
import net.quaralia.monsterexpansion.item.ModItems;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SkrytheTailEntity extends AbstractTailEntity {

    public AnimationState fallAnimation = new AnimationState();
    public AnimationState flingAnimation = new AnimationState();

    public SkrytheTailEntity(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public SkrytheTailEntity(Level pLevel, double x, double y, double z, float yRot) {
        super(ModEntities.SKRYTHE_TAIL.get(), pLevel, x, y, z, yRot);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if(this.m_20096_()){
            flingAnimation.m_216973_();

            // The m_216984_() guard keeps m_216977_ from being called again with a later f_19797_
            // on each later call.
            if(!fallAnimation.m_216984_()){
                fallAnimation.m_216977_(f_19797_);
            }
        }
    }

    @Override
    protected void dropLoot() {
        ItemStack tailLoot = new ItemStack(ModItems.SKRYTHE_TAIL.get());
        // The stack spawns at the tail's coordinates, just before the base class calls m_146870_.
        ItemEntity itemEntity = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), tailLoot);
        this.m_9236_().m_7967_(itemEntity);
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();

        // If m_20096_() is already true when the tail is added, flingAnimation never starts, and
        // only fallAnimation runs, from m_8119_.
        if(!this.m_20096_() && !flingAnimation.m_216984_() && !fallAnimation.m_216984_()){
            flingAnimation.m_216977_(f_19797_);
        }
    }

}
