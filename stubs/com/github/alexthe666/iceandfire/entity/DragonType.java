// Ice and Fire stand-in.
package com.github.alexthe666.iceandfire.entity;

public final class DragonType {
    public static final DragonType FIRE = new DragonType(), ICE = new DragonType(), LIGHTNING = new DragonType();
}
