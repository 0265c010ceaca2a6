/*
 * Hooks the return of PlacedFeature's biome-checked placement. When that placement reports
 * success, it passes the feature, its origin and the ServerLevel behind the world-generation level
 * to DragonLairIndexService.record. Every successfully placed feature is passed on, not only
 * lairs.
 */
package org.hp.ice_and_fire_dragon_seeking_staff.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import org.hp.ice_and_fire_dragon_seeking_staff.data.DragonLairIndexService;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlacedFeature.class)
public abstract class PlacedFeatureMixin {
    // placeWithBiomeCheck, by its SRG name: the sources use SRG names, so no refmap is needed.
    @Inject(method = "m_226377_", at = @At("RETURN"), remap = false)
    private void iceAndFireDragonSeekingStaff$recordLair(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin, CallbackInfoReturnable<Boolean> callback) {
        if (callback.getReturnValue()) {
            // Cast through Object because, at compile time, this mixin is not a PlacedFeature.
            DragonLairIndexService.record(level.m_6018_(), (PlacedFeature) (Object) this, origin);
        }
    }
}
