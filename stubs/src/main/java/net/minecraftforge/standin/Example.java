// The stand-in host's part, and no more: loads the mod, prints what it registered, makes a flat world with a player, summons the monsters, ticks and prints what happens.
package net.minecraftforge.standin;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/**
 * Loads the mod through Host, prints each registry's non-minecraft ids, summons skrythe at x 20
 * and rhyza at x 50, then runs the argument's tick count (default 200), reporting every 20th tick.
 */
public class Example {
    public static void main(String[] args) {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 200;
        Host host = new Host();
        System.out.println("Loaded mods: " + ModLoader.mods().keySet());
        for (Registry<?> registry : BuiltInRegistries.all()) {
            List<ResourceLocation> own = registry.keySet().stream().filter(id -> !id.getNamespace().equals("minecraft")).toList();
            if (!own.isEmpty()) System.out.println(registry.key().location().getPath() + " (" + own.size() + "): " + own);
        }
        int offset = 0;
        for (String name : List.of("skrythe", "rhyza")) {
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(new ResourceLocation("monsterexpansion", name));
            // An unregistered name is skipped without advancing the offset.
            if (type == null) continue;
            Entity monster = host.summon(type, 20.0D + offset, 0.0D, 20.0D);
            offset += 30;
            System.out.println("Summoned " + monster);
        }
        for (int tick = 1; tick <= ticks; tick++) {
            host.tick();
            if (tick % 20 == 0) report(host, tick);
        }
    }

    private static void report(Host host, int tick) {
        StringBuilder line = new StringBuilder("tick " + tick + ": player health " + host.player.m_21223_());
        for (Entity entity : host.level.allEntities()) {
            if (!(entity instanceof Mob mob) || !BuiltInRegistries.ENTITY_TYPE.getKey(entity.m_6095_()).getNamespace().equals("monsterexpansion")) continue;
            LivingEntity target = mob.m_5448_();
            line.append(String.format(" | %s at (%.1f, %.1f, %.1f) health %.1f target %s", entity.getClass().getSimpleName(),
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), mob.m_21223_(), target == null ? "none" : target.getClass().getSimpleName()));
        }
        line.append(" | packets to player: ").append(host.player.f_8906_.sent().size());
        line.append(" | sounds started: ").append(host.client.m_91106_().played().size());
        System.out.println(line);
    }
}
