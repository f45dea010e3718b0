// Stand-in for Minecraft's ElderGuardian, which cannot be fetched here.
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public class ElderGuardian extends Monster {
    public ElderGuardian(Level level) { super(level); }
}
