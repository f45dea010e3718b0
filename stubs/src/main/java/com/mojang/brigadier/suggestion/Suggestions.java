// Stand-in for brigadier's Suggestions (Mojang's command library), which cannot be fetched here; holds only what the mod and the console call.
package com.mojang.brigadier.suggestion;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> texts) { this.list = List.copyOf(new LinkedHashSet<>(texts)); }

    public List<String> getList() { return list; }

    public static CompletableFuture<Suggestions> empty() { return CompletableFuture.completedFuture(new Suggestions(List.of())); }
}
