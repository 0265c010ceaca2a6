// Minecraft stand-in.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.levelgen.placement.*;

public final class Registries {
    public static final ResourceKey<Registry<PlacedFeature>> f_256988_ = new ResourceKey<>(new ResourceLocation("minecraft", "worldgen/placed_feature"));
}
