// Minecraft stand-in.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> {
    public final Map<T, ResourceLocation> keys = new HashMap<>();
    public ResourceLocation m_7981_(T value) { return this.keys.get(value); }
}
