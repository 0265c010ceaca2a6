/*
 * Maps three Ice and Fire dragon types to lair categories that each hold an id and two display
 * names. A lair type and a Variant combine to name a placed feature, and both build translation
 * keys from their own strings.
 */
package org.hp.ice_and_fire_dragon_seeking_staff.item;

import com.github.alexthe666.iceandfire.entity.DragonType;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public enum DragonLairType {

    FIRE("fire", "\u706b\u9f99", "Fire Dragon"),
    ICE("ice", "\u51b0\u9f99", "Ice Dragon"),
    LIGHTNING("lightning", "\u7535\u9f99", "Lightning Dragon");

    private final String id;
    private final String chineseName;
    private final String englishName;

    DragonLairType(String id, String chineseName, String englishName) {
        this.id = id;
        this.chineseName = chineseName;
        this.englishName = englishName;
    }

    /**
     * For example, ICE with UNDERGROUND yields iceandfire:ice_dragon_cave.
     */
    public ResourceLocation placedFeatureId(Variant variant) {
        return new ResourceLocation("iceandfire", this.id + "_dragon_" + variant.featureSuffix);
    }

    public String translationKey() {
        return "dragon_type.ice_and_fire_dragon_seeking_staff." + this.id;
    }

    public String chineseName() {
        return this.chineseName;
    }

    public String englishName() {
        return this.englishName;
    }

    /**
     * Any other type, including null, yields an empty Optional rather than throwing, so callers
     * must handle the empty case.
     */
    public static Optional<DragonLairType> fromIceAndFireType(DragonType type) {
        if (type == DragonType.FIRE) {
            return Optional.of(FIRE);
        }
        if (type == DragonType.ICE) {
            return Optional.of(ICE);
        }
        if (type == DragonType.LIGHTNING) {
            return Optional.of(LIGHTNING);
        }
        return Optional.empty();
    }

    public enum Variant {
        SURFACE("roost"),
        UNDERGROUND("cave");

        /**
         * Shared by placedFeatureId and translationKey, so changing it alters both the feature
         * location and the key.
         */
        private final String featureSuffix;

        Variant(String featureSuffix) {
            this.featureSuffix = featureSuffix;
        }

        public String translationKey() {
            return "lair_variant.ice_and_fire_dragon_seeking_staff." + this.featureSuffix;
        }
    }
}
