// Stand-in for Forge's IForgeRegistry, which cannot be fetched here; holds only what the mod and the console call.
package net.minecraftforge.registries;

import java.util.Collection;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

public interface IForgeRegistry<V> extends Iterable<V> {
    @Nullable ResourceLocation getKey(V value);

    @Nullable V getValue(ResourceLocation key);

    Collection<V> getValues();

    void register(ResourceLocation key, V value);
}
