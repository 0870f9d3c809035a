// Stand-in for the host's SoundManager: no audio; it keeps what is playing (one-shots until the next tick, looping sounds until stopped).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();
    private final List<SoundInstance> played = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        playing.add(sound);
        played.add(sound);
    }

    public void m_120399_(SoundInstance sound) { playing.remove(sound); }

    public boolean m_120403_(SoundInstance sound) { return playing.contains(sound); }

    /** Sounds playing now. */
    public List<SoundInstance> playing() { return playing; }

    /** Every sound started, in order. */
    public List<SoundInstance> played() { return played; }

    public void tick() { playing.removeIf(sound -> !sound.m_7775_()); }
}
