// Stand-in for Minecraft's Holder, which cannot be fetched here; holds a registered value.
package net.minecraft.core;

import java.util.function.Supplier;

public interface Holder<T> {
    T value();

    class Reference<T> implements Holder<T>, Supplier<T> {
        private final T value;

        public Reference(T value) { this.value = value; }

        @Override public T value() { return value; }
        @Override public T get() { return value; }
    }
}
