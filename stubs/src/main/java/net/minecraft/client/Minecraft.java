// Stand-in for the host's Minecraft client: its level, local player, keys (sneak sent on change), sound manager, particles, open screen and the player's actions; no window, nothing drawn.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options f_91066_ = new Options();
    public ClientLevel f_91073_;
    public Player f_91074_;
    public MultiPlayerGameMode f_91072_;
    public Screen f_91080_;
    public HitResult f_91077_;
    public final ParticleEngine f_91061_ = new ParticleEngine();
    private final SoundManager soundManager = new SoundManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private ViewportEvent.ComputeCameraAngles lastCamera;
    private boolean wasSneaking;

    public static Minecraft m_91087_() { return INSTANCE; }

    public SoundManager m_91106_() { return soundManager; }

    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }

    /** The client joins the world: its level view and the local player. */
    public void setLevel(ClientLevel level, Player player) {
        this.f_91073_ = level;
        this.f_91074_ = player;
        this.f_91072_ = level == null ? null : new MultiPlayerGameMode();
        f_91061_.setLevel(level);
    }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        this.f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, 320, 240);
    }

    /** startAttack: Forge's key-mapping event may take over; otherwise the game mode attacks what the crosshair is on. The arm swings unless the event says not to. */
    public boolean m_91277_() {
        if (f_91074_ == null || !(f_91077_ instanceof EntityHitResult hit)) return false;
        InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(0, InteractionHand.MAIN_HAND);
        boolean cancelled = MinecraftForge.EVENT_BUS.post(event);
        if (!cancelled) f_91072_.m_105223_(f_91074_, hit.m_82443_());
        if (event.shouldSwingHand()) f_91074_.m_6674_(InteractionHand.MAIN_HAND);
        return !cancelled;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        // The local player tells the server when the sneak key goes down or up.
        boolean sneaking = f_91066_.f_92090_.m_90857_();
        if (f_91074_ != null && sneaking != wasSneaking) f_91074_.m_20260_(sneaking);
        this.wasSneaking = sneaking;
        if (f_91080_ != null) f_91080_.m_86600_();
        f_91061_.m_107388_();
        soundManager.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One frame: camera angles are computed (mods may shake them), then each living entity goes through its renderer's events. */
    public void renderFrame(float partialTick) {
        if (f_91074_ == null || f_91073_ == null) return;
        ViewportEvent.ComputeCameraAngles camera = new ViewportEvent.ComputeCameraAngles(partialTick, f_91074_.m_146908_(), f_91074_.m_146909_(), 0.0F);
        MinecraftForge.EVENT_BUS.post(camera);
        this.lastCamera = camera;
        entityRenderDispatcher.renderAll(f_91073_, partialTick);
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.RenderGuiEvent.Post(new net.minecraft.client.gui.GuiGraphics()));
    }

    public ViewportEvent.ComputeCameraAngles lastCamera() { return lastCamera; }
}
