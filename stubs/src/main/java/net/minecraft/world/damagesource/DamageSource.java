// Stand-in for Minecraft's DamageSource, which cannot be fetched here: what killed an entity.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final Entity attacker;

    public DamageSource(@Nullable Entity attacker) { this.attacker = attacker; }

    @Nullable public Entity m_7639_() { return attacker; }
}
