// Stand-in for Minecraft's MultiBufferSource, which cannot be fetched here: collects what is rendered until flushed.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
    void add(String rendered);

    class BufferSource implements MultiBufferSource {
        private final List<String> batch = new ArrayList<>();

        @Override public void add(String rendered) { batch.add(rendered); }

        public List<String> flush() {
            List<String> flushed = List.copyOf(batch);
            batch.clear();
            return flushed;
        }
    }
}
