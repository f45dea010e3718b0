// Stand-in for Minecraft's ClientLevel, which cannot be fetched here: the client's view of the server level, sharing its store.
package net.minecraft.client.multiplayer;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(Level serverLevel) { super(true, RandomSource.create(), serverLevel); }
}
