/*
 * Defines one common config value, the horizontal range for detecting dead dragons, and builds the
 * spec that the mod registers when it is constructed.
 */
package org.hp.ice_and_fire_dragon_seeking_staff;

import net.minecraftforge.common.ForgeConfigSpec;

public final class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.IntValue DEAD_DRAGON_DETECTION_RANGE = BUILDER
        .comment("检测龙穴周围死亡龙的水平范围，单位为方块")
        .defineInRange("deadDragonDetectionRange", 100, 1, 4096);

    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private Config() {
    }
}
