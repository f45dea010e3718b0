// Stand-in for Minecraft's LivingEntity, which cannot be fetched here.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(Level level, UUID uuid) { super(level, uuid); }

    protected LivingEntity(Level level) { this(level, UUID.randomUUID()); }

    /**
     * Always the empty stack here; Minecraft returns what that hand holds.
     */
    public ItemStack m_21120_(InteractionHand hand) { return ItemStack.EMPTY; }

    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
}
