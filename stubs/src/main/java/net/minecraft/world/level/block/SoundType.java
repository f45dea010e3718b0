// Stand-in for Minecraft's SoundType, which cannot be fetched here: the sounds a block makes when broken and placed.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public record SoundType(SoundEvent breakSound, SoundEvent placeSound) {
    public static final SoundType STONE = of("stone");
    public static final SoundType f_56743_ = of("metal");

    private static SoundType of(String name) {
        return new SoundType(SoundEvent.m_262824_(new ResourceLocation("block." + name + ".break")),
                SoundEvent.m_262824_(new ResourceLocation("block." + name + ".place")));
    }
}
