/*
 * Keeps one dimension's recorded dragon lair positions, packed as longs and grouped by lair type
 * and variant, and answers which one not yet excluded lies nearest. load rebuilds the sets from
 * one long array per type and variant under the Lairs tag, and the save method writes them back
 * the same way. add is the only public method that changes the sets, and it marks the data dirty
 * so the level saves it.
 */
package org.hp.ice_and_fire_dragon_seeking_staff.data;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

import org.hp.ice_and_fire_dragon_seeking_staff.item.DragonLairType;

public final class DragonLairIndexSavedData extends SavedData {
    private static final String DATA_NAME = "ice_and_fire_dragon_lair_index";
    private static final String LAIRS_TAG = "Lairs";

    // Packed lair positions keyed by type and variant, as in a staff's search history.
    private final Map<String, Set<Long>> lairs = new HashMap<>();

    private DragonLairIndexSavedData() {
    }

    public static DragonLairIndexSavedData get(ServerLevel level) {
        // One instance per dimension, as for the death index.
        return level.m_8895_().m_164861_(DragonLairIndexSavedData::load, DragonLairIndexSavedData::new, DATA_NAME);
    }

    /**
     * Reads only keys made from the current enum constants, so arrays under any other key are
     * dropped. A missing key gives an empty array, yet each combination still gets a set, so every
     * save writes all of them.
     */
    public static DragonLairIndexSavedData load(CompoundTag tag) {
        DragonLairIndexSavedData data = new DragonLairIndexSavedData();
        CompoundTag lairsTag = tag.m_128469_(LAIRS_TAG);
        for (DragonLairType type : DragonLairType.values()) {
            for (DragonLairType.Variant variant : DragonLairType.Variant.values()) {
                for (long packedPosition : lairsTag.m_128467_(key(type, variant))) {
                    data.positions(type, variant).add(packedPosition);
                }
            }
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        CompoundTag lairsTag = new CompoundTag();
        for (Map.Entry<String, Set<Long>> entry : this.lairs.entrySet()) {
            lairsTag.m_128388_(entry.getKey(), entry.getValue().stream().mapToLong(Long::longValue).toArray());
        }
        tag.m_128365_(LAIRS_TAG, lairsTag);
        return tag;
    }

    public void add(DragonLairType type, DragonLairType.Variant variant, long packedPosition) {
        // Marks the data dirty only for a new position, so a lair indexed again causes no save.
        if (positions(type, variant).add(packedPosition)) {
            this.m_77762_();
        }
    }

    /**
     * Keeps the smallest squared horizontal distance and ignores height: from (0, 64, 0), a lair
     * at (100, 64, 0) gives 10000 and one at (-30, 300, 40) gives 900 + 1600 = 2500, so the second
     * wins. Returns empty when nothing is recorded or everything is excluded, and getOrDefault
     * means a search adds no key.
     */
    public Optional<BlockPos> findNearest(DragonLairType type, DragonLairType.Variant variant, BlockPos origin, Set<Long> excluded) {
        BlockPos nearest = null;
        long nearestDistanceSquared = Long.MAX_VALUE;
        for (long packedPosition : this.lairs.getOrDefault(key(type, variant), Set.of())) {
            if (excluded.contains(packedPosition)) {
                continue;
            }
            BlockPos position = BlockPos.m_122022_(packedPosition);
            // Horizontal distance, squared in long as in findNear.
            long deltaX = (long) position.m_123341_() - origin.m_123341_();
            long deltaZ = (long) position.m_123343_() - origin.m_123343_();
            long distanceSquared = deltaX * deltaX + deltaZ * deltaZ;
            // Strictly less, so of equally near lairs the one inserted first wins.
            if (distanceSquared < nearestDistanceSquared) {
                nearest = position;
                nearestDistanceSquared = distanceSquared;
            }
        }
        return Optional.ofNullable(nearest);
    }

    private Set<Long> positions(DragonLairType type, DragonLairType.Variant variant) {
        // Insertion order keeps ties in distance resolving the same way after a reload.
        return this.lairs.computeIfAbsent(key(type, variant), ignored -> new LinkedHashSet<>());
    }

    /**
     * These strings, such as ICE_UNDERGROUND, are the saved NBT keys, so renaming a constant loses
     * the positions stored under its old name.
     */
    private static String key(DragonLairType type, DragonLairType.Variant variant) {
        return type.name() + "_" + variant.name();
    }
}
