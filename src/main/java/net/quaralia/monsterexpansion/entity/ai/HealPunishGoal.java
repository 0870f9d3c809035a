/*
 * Makes a large monster turn on a nearby player who is already on its threat map and is currently
 * eating or drinking. m_8036_ runs the search only when checkTimer has counted down, and keeps the
 * found player in healingPlayer. m_8056_ then passes that player to m_6710_. Because m_8056_ reads
 * the field that m_8036_ wrote, m_8036_ must return true before m_8056_ is called.
 */
package net.quaralia.monsterexpansion.entity.ai;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.UseAnim;

public class HealPunishGoal extends Goal {
    private final AbstractLargeMonster<?, ?> largeMonster;
    private Player healingPlayer;
    private int checkTimer;

    public HealPunishGoal(AbstractLargeMonster<?, ?> largeMonster) {
        this.largeMonster = largeMonster;
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        // The timer is reset to 10 only after it reaches zero, so the search runs on the first
        // call and then on every eleventh call.
        if (this.checkTimer-- > 0) return false;
        this.checkTimer = 10; // Check every half second for healing players

        this.healingPlayer = this.findHealingPlayer();
        return this.healingPlayer != null;
    }

    /**
     * Returns the first qualifying player in the order m_45976_ lists them, not the closest one,
     * from the monster's box grown by 64. Returns null if no player qualifies.
     */
    private Player findHealingPlayer() {
        List<Player> nearbyPlayers = this.largeMonster.m_9236_().m_45976_(
                Player.class,
                this.largeMonster.m_20191_().m_82400_(64)
        );
        Map<UUID, Float> threatMap = this.largeMonster.getThreatMap();

        for (Player player : nearbyPlayers) {
            if (threatMap.containsKey(player.m_20148_()) && player.m_6117_()) {
                UseAnim action = player.m_21211_().m_41780_();
                // Skipping the current target means that once the player has been picked, eating
                // or drinking again does not start this goal again.
                if ((action == UseAnim.DRINK || action == UseAnim.EAT) && player != this.largeMonster.m_5448_()) {
                    return player;
                }
            }
        }
        return null;
    }

    @Override
    public void m_8056_() {
        this.largeMonster.m_6710_(this.healingPlayer);
        super.m_8056_();
    }

    @Override
    public boolean m_6767_() {
        return false;
    }
}
