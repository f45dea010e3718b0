// Stand-in for Minecraft's Direction, which cannot be fetched here; the four horizontal directions.
package net.minecraft.core;

public enum Direction {
    NORTH, SOUTH, WEST, EAST;

    public Direction m_122424_() {
        return switch (this) {
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    @Override public String toString() { return name().toLowerCase(java.util.Locale.ROOT); }
}
