// Stand-in for Forge's IEventBus, which cannot be fetched here; holds only what the mod and the console call.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    void register(Object target);

    void post(Event event);
}
