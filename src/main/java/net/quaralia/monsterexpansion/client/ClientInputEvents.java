package net.quaralia.monsterexpansion.client;

import net.quaralia.monsterexpansion.entity.custom.LargeMonsterPartEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.network.AttackPartPacket;
import net.quaralia.monsterexpansion.network.ModNetwork;
import net.quaralia.monsterexpansion.network.RiderInputPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client input the server needs from the mod's own packets: the ascend and descend keys of a
 * player riding a Skrythe, and attacks aimed at a monster's part entities.
 */
@Mod.EventBusSubscriber(modid = "monsterexpansion", value = Dist.CLIENT)
public class ClientInputEvents {

    private static boolean wasRiding;
    private static boolean lastAscending;
    private static boolean lastDescending;

    /**
     * Jump ascends and sprint descends (sneak already dismounts). A packet goes out when either key
     * changes and once on mounting, so the mount never keeps flags from an earlier ride.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        boolean riding = mc.f_91074_ != null && mc.f_91074_.m_20202_() instanceof SkrytheEntity;
        if (!riding) {
            wasRiding = false;
            return;
        }
        boolean ascending = mc.f_91066_.f_92089_.m_90857_();
        boolean descending = mc.f_91066_.f_92091_.m_90857_();
        if (!wasRiding || ascending != lastAscending || descending != lastDescending) {
            ModNetwork.sendToServer(new RiderInputPacket(ascending, descending));
            wasRiding = true;
            lastAscending = ascending;
            lastDescending = descending;
        }
    }

    /**
     * An attack on a part entity is sent to the server as an attack on that part of its parent,
     * and the client's own attack is cancelled. The server checks reach.
     */
    @SubscribeEvent
    public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
        if (!event.isAttack()) return;
        if (Minecraft.m_91087_().f_91077_ instanceof EntityHitResult hit
                && hit.m_82443_() instanceof LargeMonsterPartEntity<?> part && part.parent != null) {
            ModNetwork.sendToServer(new AttackPartPacket(part.parent.m_19879_(), part.m_19879_()));
            event.setCanceled(true);
        }
    }
}
