// Forge stand-in: a registry.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceLocation, ForgeRegistry<?>> BY_ID = new HashMap<>();
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> of(ResourceLocation id) {
        return (ForgeRegistry<V>) BY_ID.computeIfAbsent(id, key -> new ForgeRegistry<>());
    }

    /**
     * Silently overwrites an id's earlier value, with no lock check as Forge's registry has.
     */
    @Override public void register(ResourceLocation id, V value) { values.put(id, value); }
    @Override public V getValue(ResourceLocation id) { return values.get(id); }

    @Override
    public ResourceLocation getKey(V value) {
        return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
