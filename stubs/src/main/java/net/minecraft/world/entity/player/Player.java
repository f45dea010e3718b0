// Stand-in for Minecraft's Player, which cannot be fetched here. The server and client objects of one player share the
// inventory, abilities and the messages shown to that player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory;
    public final Abilities abilities;
    public final List<String> messages;

    protected Player(Level level, String name, @Nullable Player shared) {
        super(level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = name;
        this.inventory = shared == null ? new Inventory() : shared.inventory;
        this.abilities = shared == null ? new Abilities() : shared.abilities;
        this.messages = shared == null ? new ArrayList<>() : shared.messages;
        if (shared != null) setPos(shared.m_20185_(), shared.m_20186_(), shared.m_20189_());
    }

    public Inventory m_150109_() { return inventory; }

    @Override public Component m_7755_() { return Component.m_237113_(name); }

    /**
     * The off hand is always empty here; Minecraft returns what it holds.
     */
    @Override
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : ItemStack.EMPTY; }

    public void setItemInHand(ItemStack stack) { inventory.setItem(inventory.selected, stack); }

    public boolean m_7500_() { return abilities.instabuild; }

    @Override protected int getPermissionLevel() { return abilities.opLevel; }

    /**
     * Ignores the thrower flag and sets no motion; Minecraft records the thrower and throws the
     * stack forward.
     */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.3, m_20189_(), stack);
        m_9236_().m_7967_(entity);
        return entity;
    }

    public void m_5661_(Component message, boolean actionBar) { messages.add((actionBar ? "[action bar] " : "[chat] ") + message.getString()); }

    @Override public void m_213846_(Component message) { m_5661_(message, false); }

    /**
     * Returns 0 and unlocks nothing; Minecraft awards the recipes and returns how many were new.
     */
    public int m_7281_(Collection<Recipe<?>> recipes) { return 0; }

    public boolean canReach(BlockPos pos, double padding) {
        double reach = (m_7500_() ? 5.0 : 4.5) + padding;
        double dx = pos.m_123341_() + 0.5 - m_20185_(), dy = pos.m_123342_() + 0.5 - (m_20186_() + 1.62), dz = pos.m_123343_() + 0.5 - m_20189_();
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }
}
