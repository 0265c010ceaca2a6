// Ice and Fire stand-in.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.world.entity.*;

public class EntityDragonBase extends LivingEntity {
    public DragonType dragonType;
    public int stage;
    /**
     * Returns the stored stage; Ice and Fire derives it from age.
     */
    public int getDragonStage() { return this.stage; }
}
