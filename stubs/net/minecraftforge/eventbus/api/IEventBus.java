// Forge stand-in: each event goes to each listener.
package net.minecraftforge.eventbus.api;

import java.util.*;
import java.util.function.*;

public class IEventBus {
    private final List<Consumer<Object>> listeners = new ArrayList<>();
    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) { this.listeners.add((Consumer<Object>) listener); }
    /**
     * Unlike Forge, this ignores event type, so every listener gets every event.
     */
    public void post(Object event) { this.listeners.forEach(listener -> listener.accept(event)); }
}
