/*
 * Holds two armor materials as anonymous ArmorMaterial implementations. They share their
 * durability figures, the constant 10 and the same sound, and differ in defense values, repair
 * ingredient, name string and the two float settings. Each durability and defense lookup turns the
 * armor type into an index with m_266308_().m_20749_() and reads a four-entry array, so that index
 * has to fall between 0 and 3 or the array access throws.
 */
package net.quaralia.monsterexpansion.item.armor;

import net.quaralia.monsterexpansion.item.ModItems;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class ModArmorMaterials {
    public static final ArmorMaterial SKRYTHE =new ArmorMaterial() {
        // Indexed by slot number, and durability is this entry times 90: index 2 gives 48 * 90 =
        // 4320, index 0 gives 33 * 90 = 2970 and index 3 gives 39 * 90 = 3510.
        private final int[] DURABILITY_PER_SLOT = {33, 48, 48, 39}; // boots, leggings, chestplate, helmet
        private final int[] DEFENSE_PER_SLOT = {5, 9, 9, 4}; // same order


        @Override
        public int m_266425_(ArmorItem.Type pType) {
            return DURABILITY_PER_SLOT[pType.m_266308_().m_20749_()] * 90;
        }

        @Override
        public int m_7366_(ArmorItem.Type pType) {
            return DEFENSE_PER_SLOT[pType.m_266308_().m_20749_()];
        }

        @Override
        public int m_6646_() {
            return 10;
        }

        @Override
        public SoundEvent m_7344_() {
            return SoundEvents.f_11679_;
        }

        @Override
        public Ingredient m_6230_() {
            // Looks up the item through get() each time the ingredient is requested rather than
            // when the material is created, so the item only needs to exist by the first call.
            return Ingredient.m_43929_(ModItems.SKRYTHE_ARMORPLATE.get());
        }

        @Override
        public String m_6082_() {
            return "skrythe";
        }

        @Override
        public float m_6651_() {
            return 2f;
        }

        @Override
        public float m_6649_() {
            return 0.05f;
        }
    };
    public static final ArmorMaterial RHYZA = new ArmorMaterial() {
        private final int[] DURABILITY_PER_SLOT = {33, 48, 48, 39}; // boots, leggings, chestplate, helmet
        // Same slot order as the durability array. At index 1 this material returns 8 where
        // SKRYTHE returns 9, and at index 2 it returns 5 against 9.
        private final int[] DEFENSE_PER_SLOT = {3, 8, 5, 3}; // same order

        @Override
        public int m_266425_(ArmorItem.Type pType) {
            return DURABILITY_PER_SLOT[pType.m_266308_().m_20749_()] * 90;
        }

        @Override
        public int m_7366_(ArmorItem.Type pType) {
            return DEFENSE_PER_SLOT[pType.m_266308_().m_20749_()];
        }

        @Override
        public int m_6646_() {
            return 10;
        }

        @Override
        public SoundEvent m_7344_() {
            return SoundEvents.f_11679_;
        }

        @Override
        public Ingredient m_6230_() {
            return Ingredient.m_43929_(ModItems.RHYZA_FUR.get());
        }

        @Override
        public String m_6082_() {
            return "rhyza";
        }

        @Override
        public float m_6651_() {
            return 0.5f;
        }

        @Override
        public float m_6649_() {
            return 0.001f;
        }
    };
}
