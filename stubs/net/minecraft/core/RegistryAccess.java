// Minecraft stand-in.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();
    /**
     * Makes an empty registry for a missing key, where Minecraft throws.
     */
    @SuppressWarnings("unchecked")
    public <T> Registry<T> m_175515_(ResourceKey<Registry<T>> key) { return (Registry<T>) this.registries.computeIfAbsent(key, ignored -> new Registry<>()); }
}
