// Forge stand-in: entries exist once registered to a bus.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraftforge.eventbus.api.*;

public class DeferredRegister<T> {
    private final List<RegistryObject<? extends T>> entries = new ArrayList<>();
    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) { return new DeferredRegister<>(); }
    /**
     * Builds entries at once; Forge waits for the registry event.
     */
    public void register(IEventBus bus) { this.entries.forEach(RegistryObject::create); }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> factory) {
        RegistryObject<I> entry = new RegistryObject<>(factory);
        this.entries.add(entry);
        return entry;
    }
}
