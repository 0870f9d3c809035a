/*
 * Plays and stops client sounds by registry id, remembering the last instance started for each id
 * in a static map. playPacketSound stops any earlier instance for the id, resolves the event from
 * the Forge sound registry, builds a looping or default instance from the SoundPacket.SoundType
 * and plays it. stopPacketSound removes that entry and stops it.
 */
package net.quaralia.monsterexpansion.sounds;

import java.util.HashMap;
import java.util.Map;

import net.quaralia.monsterexpansion.network.SoundPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

public class ClientSoundManager {

    private static final Map<ResourceLocation, SoundInstance> PLAYING_SOUNDS = new HashMap<>();

    public static void playPacketSound(ResourceLocation soundLocation, SoundPacket.SoundType soundType) {
        // Replaying an id restarts it instead of layering a second copy.
        stopPacketSound(soundLocation); // Stop if it's already playing

        SoundEvent soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(soundLocation);
        // An unknown id still silences the old sound, but it leaves no entry.
        if (soundEvent == null) return;

        SimpleSoundInstance soundInstance;
        switch (soundType) {
            case LOOPING_MUSIC:
                // Attenuation.NONE keeps the volume independent of distance from 0,0,0.
                soundInstance = new SimpleSoundInstance(
                        soundEvent.m_11660_(), SoundSource.MUSIC, 1.0F, 1.0F,
                        RandomSource.m_216327_(), true, 0,
                        SoundInstance.Attenuation.NONE, 0, 0, 0, true
                );
                break;
            default:
                soundInstance = SimpleSoundInstance.m_119752_(soundEvent, 1.0F);
                break;
        }

        Minecraft.m_91087_().m_91106_().m_120367_(soundInstance);
        PLAYING_SOUNDS.put(soundLocation, soundInstance);
    }

    public static void stopPacketSound(ResourceLocation soundLocation) {
        SoundInstance sound = PLAYING_SOUNDS.remove(soundLocation);
        if (sound != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(sound);
        }
    }
}
