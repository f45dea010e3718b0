// Stand-in for Minecraft's Component, which cannot be fetched here; holds only what the mod and the console call.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key); }

    MutableComponent m_6881_();

    String getString();
}
