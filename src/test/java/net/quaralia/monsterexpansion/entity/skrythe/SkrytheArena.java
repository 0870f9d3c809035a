package net.quaralia.monsterexpansion.entity.skrythe;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.standin.Host;
import net.quaralia.monsterexpansion.entity.ModEntities;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;

/** A fresh world with a Skrythe summoned at (0.5, y, 0.5) facing +Z and a sturdy player (1000 health). */
final class SkrytheArena {
    final Host host = new Host();
    final ServerPlayer player = host.player;
    final SkrytheEntity skrythe;
    private int mark;
    /** The player's motion right after the first hit of the last {@link #attack}. */
    Vec3 push;

    SkrytheArena(double skrytheY, double px, double py, double pz) {
        player.m_21051_(Attributes.f_22276_).m_22100_(1000);
        player.m_21153_(1000);
        player.m_6034_(px, py, pz);
        skrythe = host.summon(ModEntities.SKRYTHE.get(), 0.5, skrytheY, 0.5);
        if (skrytheY > 0) skrythe.enableFly();
        // Seeded so that no stroll begins on the first tick and every run of a test goes alike.
        skrythe.m_217043_().m_188584_(1);
        host.tick();
    }

    /** Ticks until the condition holds, at most the given number of ticks; returns the ticks used. */
    int tickUntil(Predicate<SkrytheEntity> done, int max) {
        for (int t = 1; t <= max; t++) {
            host.tick();
            if (done.test(skrythe)) return t;
        }
        throw new AssertionError("not reached in " + max + " ticks; ability " + skrythe.getCurrentAbility());
    }

    /** Ticks through the current ability until it ends (the tree may pick the next one that same tick); returns the player's damage. */
    float finishAbility(int max) {
        float before = player.m_21223_();
        SkrytheEntity.Ability ability = skrythe.getCurrentAbility();
        tickUntil(s -> s.getCurrentAbility() != ability, max);
        return before - player.m_21223_();
    }

    /** Targets the player, starts an ability, runs it to its end; returns the player's damage. */
    float attack(Consumer<SkrytheEntity> start, Consumer<SkrytheArena> eachTick) {
        skrythe.m_6710_(player);
        mark();
        start.accept(skrythe);
        SkrytheEntity.Ability ability = skrythe.getCurrentAbility();
        float before = player.m_21223_();
        push = null;
        for (int t = 0; t < 150 && skrythe.getCurrentAbility() == ability; t++) {
            float health = player.m_21223_();
            host.tick();
            eachTick.accept(this);
            if (push == null && player.m_21223_() < health) push = player.m_20184_();
        }
        return before - player.m_21223_();
    }

    /** The player's health lost to the first hit of the last {@link #fight}. */
    float firstHit;

    /**
     * Targets the still player and ticks once, so the tree picks an ability by itself; runs it until it ends (at most max
     * more ticks) and returns it. {@link #push} and {@link #firstHit} describe its first hit; the mark is set before the pick.
     */
    SkrytheEntity.Ability fight(int max, Consumer<SkrytheArena> eachTick) {
        mark();
        skrythe.m_6710_(player);
        host.tick();
        SkrytheEntity.Ability picked = skrythe.getCurrentAbility();
        push = null;
        firstHit = 0;
        for (int t = 0; t < max && picked != SkrytheEntity.Ability.NONE && skrythe.getCurrentAbility() == picked; t++) {
            float health = player.m_21223_();
            host.tick();
            eachTick.accept(this);
            if (push == null && player.m_21223_() < health) {
                push = player.m_20184_();
                firstHit = health - player.m_21223_();
            }
        }
        return picked;
    }

    /** Starts remembering what the server sends the player from now on. */
    void mark() { mark = player.f_8906_.sent().size(); }

    List<Object> sentSinceMark() { return player.f_8906_.sent().subList(mark, player.f_8906_.sent().size()); }

    List<String> soundsSinceMark() {
        return sentSinceMark().stream().filter(p -> p instanceof ClientboundSoundPacket)
                .map(p -> ((ClientboundSoundPacket) p).sound().m_11660_().toString()).toList();
    }

    /** Whether the player was sent all these mod sounds since the mark. */
    boolean heard(String... sounds) {
        return Arrays.stream(sounds).allMatch(name -> soundsSinceMark().contains("monsterexpansion:" + name));
    }

    long sentSinceMark(Class<?> type) { return sentSinceMark().stream().filter(type::isInstance).count(); }

    /** The player strikes an entity (a part, the body, a severed tail) with the given weapon damage, from beside it. */
    void strike(Entity target, double damage) {
        player.m_21051_(Attributes.f_22281_).m_22100_(damage);
        player.m_6034_(target.m_20185_() + 1.5, target.m_20186_(), target.m_20189_());
        host.client.f_91072_.m_105223_(player, target);
    }

    <T extends Entity> List<T> entities(Class<T> type) {
        return host.level.allEntities().stream().filter(type::isInstance).map(type::cast).filter(e -> !e.m_213877_()).toList();
    }

    long items(net.minecraft.world.item.Item item) {
        return entities(ItemEntity.class).stream().filter(e -> e.m_32055_().m_41720_() == item).count();
    }
}
