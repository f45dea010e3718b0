// Stand-in for Minecraft's SoundManager, which cannot be fetched here: sounds are recorded, not played.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    public final List<String> played = new ArrayList<>();

    public void m_120367_(SoundInstance sound) { played.add(sound.getLocation() + " (pitch " + sound.getPitch() + ")"); }
}
