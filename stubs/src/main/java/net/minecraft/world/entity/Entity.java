// Stand-in for Minecraft's Entity, which cannot be fetched here; holds only what the mod and the console call.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public abstract class Entity {
    private final Level level;
    private final UUID uuid;
    private double x, y, z;
    /**
     * Always south here, while the game works out the facing from the entity's yaw.
     */
    private final Direction facing = Direction.SOUTH;
    private boolean shiftKeyDown;

    protected Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Direction getDirection() { return facing; }

    public boolean m_6144_() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    public RandomSource m_217043_() { return level.random; }

    @Nullable public MinecraftServer m_20194_() { return level instanceof ServerLevel server ? server.getServer() : null; }

    protected int getPermissionLevel() { return 0; }

    public boolean m_20310_(int permissionLevel) { return getPermissionLevel() >= permissionLevel; }

    /**
     * Throws unless a subclass overrides it, while the game gives every entity a name.
     */
    public Component m_7755_() { throw new UnsupportedOperationException("names of entities other than players"); }

    public void m_213846_(Component message) {
    }
}
