/*
 * Keeps a per-level, persistent list of dragon deaths, each holding a lair type, dragon stage and
 * block position. record appends a death and marks the data dirty. The save method writes the list
 * as NBT compounds, and load rebuilds the list from that NBT when get finds data already stored
 * under DATA_NAME. findNear filters the list by horizontal distance for the seeking staff's search
 * report. Nothing is ever removed, so the list only grows.
 */
package org.hp.ice_and_fire_dragon_seeking_staff.data;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

import org.hp.ice_and_fire_dragon_seeking_staff.item.DragonLairType;

public final class DragonDeathIndexSavedData extends SavedData {
    private static final String DATA_NAME = "ice_and_fire_dragon_death_index";
    private static final String DEATHS_TAG = "Deaths";
    private static final String TYPE_TAG = "Type";
    private static final String STAGE_TAG = "Stage";
    private static final String X_TAG = "X";
    private static final String Y_TAG = "Y";
    private static final String Z_TAG = "Z";

    /**
     * Kept in insertion order; two deaths at the same spot are stored twice.
     */
    private final List<DragonDeathRecord> deaths = new ArrayList<>();

    private DragonDeathIndexSavedData() {
    }

    public static DragonDeathIndexSavedData get(ServerLevel level) {
        // Returns the level's cached instance; otherwise it loads one from storage through load,
        // or creates an empty one with the private constructor.
        return level.m_8895_().m_164861_(DragonDeathIndexSavedData::load, DragonDeathIndexSavedData::new, DATA_NAME);
    }

    public static DragonDeathIndexSavedData load(CompoundTag tag) {
        DragonDeathIndexSavedData data = new DragonDeathIndexSavedData();
        // 10 is the NBT compound tag id, so list elements of any other type are not read.
        ListTag deathList = tag.m_128437_(DEATHS_TAG, 10);
        for (int index = 0; index < deathList.size(); index++) {
            CompoundTag deathTag = deathList.m_128728_(index);
            try {
                // valueOf throws for a name that is not a DragonLairType constant; the catch below
                // drops just that entry and keeps reading the rest.
                DragonLairType type = DragonLairType.valueOf(deathTag.m_128461_(TYPE_TAG));
                data.deaths.add(new DragonDeathRecord(
                    type,
                    deathTag.m_128451_(STAGE_TAG),
                    deathTag.m_128451_(X_TAG),
                    deathTag.m_128451_(Y_TAG),
                    deathTag.m_128451_(Z_TAG)
                ));
            } catch (IllegalArgumentException ignored) {
                // Entries with an unknown dragon type are skipped
            }
        }
        return data;
    }

    /**
     * Writes the records in list order, so a later load rebuilds the same order.
     */
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag deathList = new ListTag();
        for (DragonDeathRecord death : this.deaths) {
            CompoundTag deathTag = new CompoundTag();
            deathTag.m_128359_(TYPE_TAG, death.type().name());
            deathTag.m_128405_(STAGE_TAG, death.stage());
            deathTag.m_128405_(X_TAG, death.x());
            deathTag.m_128405_(Y_TAG, death.y());
            deathTag.m_128405_(Z_TAG, death.z());
            deathList.add(deathTag);
        }
        tag.m_128365_(DEATHS_TAG, deathList);
        return tag;
    }

    public void record(EntityDragonBase dragon) {
        Optional<DragonLairType> type = DragonLairType.fromIceAndFireType(dragon.dragonType);
        // Dragons whose Ice and Fire type maps to no lair type are not recorded.
        if (type.isEmpty()) {
            return;
        }
        BlockPos deathPosition = dragon.m_20183_();
        this.deaths.add(new DragonDeathRecord(type.get(), dragon.getDragonStage(), deathPosition.m_123341_(), deathPosition.m_123342_(), deathPosition.m_123343_()));
        // Marks the data dirty so the new death is written on the level's next save; without this
        // the append could be lost at shutdown.
        this.m_77762_();
    }

    public List<DragonDeathRecord> findNear(int originX, int originZ, int range) {
        // Squares are computed in long, because squared coordinates near the world border overflow
        // int. Example: range 100 gives 10000; a death at x=130, z=40 from origin 100, 0 gives 900
        // + 1600 = 2500 and is included. A death exactly 100 blocks away is also included, because
        // the test is <=.
        long rangeSquared = (long) range * range;
        List<DragonDeathRecord> nearbyDeaths = new ArrayList<>();
        for (DragonDeathRecord death : this.deaths) {
            // Only X and Z are compared, so a death at any height inside the circle matches.
            long deltaX = (long) death.x() - originX;
            long deltaZ = (long) death.z() - originZ;
            if (deltaX * deltaX + deltaZ * deltaZ <= rangeSquared) {
                nearbyDeaths.add(death);
            }
        }
        // Callers get a read-only view of a new list, so they cannot change the stored deaths
        // through it.
        return Collections.unmodifiableList(nearbyDeaths);
    }

    public record DragonDeathRecord(DragonLairType type, int stage, int x, int y, int z) {
    }
}
