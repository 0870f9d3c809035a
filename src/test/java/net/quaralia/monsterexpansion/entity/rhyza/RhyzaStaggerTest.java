package net.quaralia.monsterexpansion.entity.rhyza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.standin.Host;
import net.quaralia.monsterexpansion.entity.ModEntities;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity.Ability;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity.StaggerState;
import net.quaralia.monsterexpansion.item.ModItems;

import org.junit.jupiter.api.Test;

class RhyzaStaggerTest {
    private Host host;
    private RhyzaEntity rhyza;

    private void summon() {
        host = new Host();
        host.player.m_21051_(Attributes.f_22276_).m_22100_(1000.0D);
        host.player.m_21153_(1000.0F);
        rhyza = host.summon(ModEntities.RHYZA.get(), 0.5D, 0.0D, 3.5D);
    }

    /** The player steps under the head and strikes it with the given weapon damage. */
    private void hitHead(double damage) {
        host.player.m_21051_(Attributes.f_22281_).m_22100_(damage);
        host.player.m_6034_(rhyza.getHeadPart().m_20185_(), 0.0D, rhyza.getHeadPart().m_20189_());
        host.client.f_91072_.m_105223_(host.player, rhyza.getHeadPart());
    }

    private List<ItemEntity> carapaces() {
        return host.level.allEntities().stream().filter(e -> e instanceof ItemEntity item && item.m_32055_().m_41720_() == ModItems.RHYZA_CARAPACE.get())
                .map(e -> (ItemEntity) e).toList();
    }

    @Test
    void headBreaksStaggerThenToppleDroppingOneCarapaceAndDamageEnrages() {
        summon();
        hitHead(80.0D);
        host.tick();
        assertEquals(StaggerState.STAGGER, rhyza.getCurrentStaggerState());
        assertEquals(Ability.STAGGER, rhyza.getCurrentAbility());

        // A break during a stagger topples (the pool is now 80 × 1.5 = 120), and the first topple drops the carapace at the head.
        hitHead(120.0D);
        assertEquals(1, carapaces().size());
        assertEquals(rhyza.getHeadPart().m_20189_(), carapaces().get(0).m_20189_(), 1.0E-6D);
        int toppled = 0;
        while (rhyza.getCurrentStaggerState() == StaggerState.TOPPLE && toppled < 200) { host.tick(); toppled++; }
        // The topple goal's 90 ticks come every other game tick.
        assertTrue(toppled >= 181 && toppled <= 182, "toppled for " + toppled);

        // 100 + 150 body damage passed the 125 budget; the enrage follows the topple.
        assertEquals(Ability.ENRAGE, rhyza.getCurrentAbility());
        assertTrue(rhyza.isEnraged());

        // The next breaks stagger and topple again, but no second carapace drops.
        hitHead(160.0D);
        host.tick();
        assertEquals(StaggerState.STAGGER, rhyza.getCurrentStaggerState());
        hitHead(200.0D);
        host.tick();
        assertEquals(StaggerState.TOPPLE, rhyza.getCurrentStaggerState());
        assertEquals(1, carapaces().size());
    }

    @Test
    void aTamedRhyzaDropsNoCarapace() {
        summon();
        rhyza.m_21828_(host.player);
        hitHead(80.0D);
        host.tick();
        hitHead(120.0D);
        host.tick();
        assertEquals(StaggerState.TOPPLE, rhyza.getCurrentStaggerState());
        assertEquals(0, carapaces().size());
    }
}
