/*
 * Routes Forge game-bus events into the lair and death indexes. Server start touches each level's
 * lair index data, and the end phase of every server tick drains queued lair positions. Server
 * stop clears that queue. A dragon dying in a server level is appended to that level's death
 * index.
 */
package org.hp.ice_and_fire_dragon_seeking_staff;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.hp.ice_and_fire_dragon_seeking_staff.data.DragonDeathIndexSavedData;
import org.hp.ice_and_fire_dragon_seeking_staff.data.DragonLairIndexService;

@Mod.EventBusSubscriber(modid = IceAndFireDragonSeekingStaff.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DragonStaffEvents {
    private DragonStaffEvents() {
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        DragonLairIndexService.initialize(event.getServer());
    }

    @SubscribeEvent
    public static void onDragonDeath(LivingDeathEvent event) {
        // The ServerLevel check skips deaths seen on a client level, because the death index lives
        // in server-side saved data.
        if (event.getEntity() instanceof EntityDragonBase dragon && dragon.m_9236_() instanceof ServerLevel level) {
            DragonDeathIndexSavedData.get(level).record(dragon);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is handled, so queued lair positions are drained once per tick
        // instead of twice.
        if (event.phase == TickEvent.Phase.END) {
            DragonLairIndexService.tick(event.getServer());
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Clears the pending queue so positions from a stopped server are not carried into the
        // next one.
        DragonLairIndexService.reset();
    }
}
