/*
 * Tests the mod end to end on a StaffExample host. It checks the staffs' registration in the tools
 * tab and the common config, and a run of staff uses that walks through fire lairs nearest first,
 * listing dragon deaths near each. It also checks the tick-driven indexing of queued lairs with
 * its 256 cap, and the recording, saving and loading of dragon deaths.
 */
package org.hp.ice_and_fire_dragon_seeking_staff;

import static org.junit.jupiter.api.Assertions.*;

import com.github.alexthe666.iceandfire.entity.DragonType;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent.Phase;
import net.minecraftforge.event.server.*;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.hp.ice_and_fire_dragon_seeking_staff.data.*;
import org.hp.ice_and_fire_dragon_seeking_staff.item.DragonLairType;
import org.junit.jupiter.api.Test;

/** Each test runs on a host of its own. */
class DragonSeekingStaffTest extends StaffExample {
    /** What the player was shown, with ~ for the mod id. */
    private static String shown(Object lines) {
        return lines.toString().replace(IceAndFireDragonSeekingStaff.MODID, "~");
    }

    private static long[] iceCaves(DragonLairIndexSavedData index) {
        // Reads the ice cave positions as the save method writes them, so the count shows what
        // would reach disk.
        return index.m_7176_(new CompoundTag()).m_128469_("Lairs").m_128467_("ICE_UNDERGROUND");
    }

    @Test
    void startRegistersTheStaffsInTheToolsTabOnlyAndTheConfig() {
        List<Item> staffs = List.of(IceAndFireDragonSeekingStaff.FIRE_STAFF.get(), IceAndFireDragonSeekingStaff.ICE_STAFF.get(), IceAndFireDragonSeekingStaff.LIGHTNING_STAFF.get());
        staffs.forEach(staff -> assertEquals(1, staff.m_41459_()));
        BuildCreativeModeTabContentsEvent tools = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256869_);
        BuildCreativeModeTabContentsEvent combat = new BuildCreativeModeTabContentsEvent(new ResourceKey<>(new ResourceLocation("minecraft", "combat")));
        FMLJavaModLoadingContext.get().getModEventBus().post(tools);
        FMLJavaModLoadingContext.get().getModEventBus().post(combat);
        assertEquals(staffs, tools.entries());
        assertEquals(List.of(), combat.entries());
        assertSame(Config.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));
    }

    @Test
    void eachUseFindsTheNextNearestLairOfItsKindWithTheDeathsNearItAndShowsAWaypoint() {
        generate("fire_dragon_roost", 100, 64, 0);
        // Nearer horizontally, though farther in three dimensions
        generate("fire_dragon_roost", -30, 300, 40);
        generate("ice_dragon_roost", 3, 64, 4);
        generate("fire_lily", 1, 64, 1);
        generate("fire_dragon_cave", -60, -20, -80);
        generate("fire_dragon_cave", -300, 10, 400);
        this.level.surface.put(List.of(-60, -80), 72);
        // The END tick indexes the lairs that generate queued, so the uses below can find them.
        tick(Phase.END);
        // dx 60, dz 80 from the nearest roost: on the edge of the default range, 100
        die(this.level, DragonType.ICE, 30, 120);
        // dx 61, dz 80 from the other: just outside
        die(this.level, DragonType.FIRE, 161, 80);

        // The player stands at (0, 64, 0). The roost at (-30, 300, 40) is 50 off horizontally (900
        // + 1600 = 2500), against 100 for (100, 64, 0), so it comes first, and the ice roost and
        // the fire lily never count. Only the ice death is within range 100 of it, which gives
        // range 100, one death, and that death's type, stage 3 and y 66.
        assertEquals("[message.~.found[dragon_type.~.fire, lair_variant.~.roost, -30, 300, 40 {/tp @s -30 300 40}, 50], "
            + "message.~.dead_dragon_summary[100, 1], message.~.dead_dragon_detail[dragon_type.~.ice, 3, 66]]", shown(use(false)));
        assertEquals("[message.~.waypoint[dragon_type.~.fire, lair_variant.~.roost, -30, 300, 40]]", shown(this.client.actionBar));
        // The first roost is now in the staff's history, so this use takes the next one, 100 off,
        // where the fire death lies just outside the range; the third use finds none.
        assertEquals("[message.~.found[dragon_type.~.fire, lair_variant.~.roost, 100, 64, 0 {/tp @s 100 64 0}, 100]]", shown(use(false)));
        assertEquals("[message.~.not_found[dragon_type.~.fire, lair_variant.~.roost]]", shown(use(false)));
        assertEquals(2, this.staff.m_41783_().m_128469_("SearchedLairs").m_128469_("minecraft:overworld").m_128467_("FIRE_SURFACE").length);
        // Sneaking: caves, with the surface above them suggested where the heightmap has a column
        assertTrue(shown(use(true)).endsWith("cave, -60, -20, -80 {/tp @s -60 72 -80}, 100]]"));
        // The cave at (-300, 10, 400) is 500 off and has no heightmap entry, so the stub reports
        // -64 and the suggested command keeps the cave's own y.
        assertTrue(shown(use(true)).endsWith("cave, -300, 10, 400 {/tp @s -300 10 400}, 500]]"));
    }

    @Test
    void endTicksIndexAtMost256QueuedLairsOfAKindThatAStopDropsAndSavingKeeps() {
        for (int x = 0; x < 300; x++) {
            generate("ice_dragon_cave", x, 20, 0);
        }
        // Generating the spawn area queues lairs before the server has started
        DragonStaffEvents.onServerStarted(new ServerStartedEvent(this.server));
        DragonLairIndexSavedData index = DragonLairIndexSavedData.get(this.level);
        // A START tick indexes nothing; the END tick takes 256 of the 300 queued caves and marks
        // the data dirty.
        tick(Phase.START);
        assertEquals(0, iceCaves(index).length);
        tick(Phase.END);
        assertEquals(256, iceCaves(index).length);
        assertTrue(index.m_77764_());
        // Stopping the server drops the 44 caves still queued, so a later END tick adds none, and
        // the saved array reloads equal, order included.
        DragonStaffEvents.onServerStopped(new ServerStoppedEvent());
        tick(Phase.END);
        assertEquals(256, iceCaves(index).length);
        assertArrayEquals(iceCaves(index), iceCaves(DragonLairIndexSavedData.load(index.m_7176_(new CompoundTag()))));
    }

    @Test
    void onlyDragonDeathsOnTheServerAreRecordedAndTheyReadBackAsWritten() {
        die(this.level, DragonType.LIGHTNING, 10, -20);
        // The same death on a client-side Level is ignored, so only the lightning dragon, stage 3
        // at y 66, is found near (10, -20).
        die(new Level(this.level.m_46472_(), true), DragonType.FIRE, 10, -20);
        DragonDeathIndexSavedData deaths = DragonDeathIndexSavedData.get(this.level);
        assertEquals(List.of(new DragonDeathIndexSavedData.DragonDeathRecord(DragonLairType.LIGHTNING, 3, 10, 66, -20)), deaths.findNear(10, -20, 1));

        CompoundTag saved = deaths.m_7176_(new CompoundTag());
        // A saved death whose Type names no lair type is skipped on load, so the same records are
        // found before and after the reload.
        CompoundTag unknownKind = new CompoundTag();
        unknownKind.m_128359_("Type", "SEA");
        saved.m_128437_("Deaths", 10).add(unknownKind);
        assertEquals(deaths.findNear(0, 0, 4096), DragonDeathIndexSavedData.load(saved).findNear(0, 0, 4096));
    }
}
