/*
 * Provides the host that the tests extend, plus a runnable walk-through. generate, tick, die and
 * use drive the mod the way world generation, server ticks, dragon deaths and right-clicks would,
 * each going straight to the mod's event handlers, the lair index service or the staff item. The
 * constructor wires the server player and the client player, which the tests then read back
 * through player.chat and client.actionBar.
 */
package org.hp.ice_and_fire_dragon_seeking_staff;

import com.github.alexthe666.iceandfire.entity.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.event.*;
import net.minecraftforge.event.TickEvent.*;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.server.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.hp.ice_and_fire_dragon_seeking_staff.data.DragonLairIndexService;

/** Does the host's part: the mod is built once; each instance is a started server whose player holds a fire staff. */
public class StaffExample {
    static {
        new IceAndFireDragonSeekingStaff();
    }

    final ServerLevel level = new ServerLevel(new ResourceKey<>(new ResourceLocation("minecraft", "overworld")));
    final MinecraftServer server = new MinecraftServer(this.level);
    final ServerPlayer player = new ServerPlayer();
    final Player client = new Player();
    final ItemStack staff = new ItemStack(IceAndFireDragonSeekingStaff.FIRE_STAFF.get());

    StaffExample() {
        DragonStaffEvents.onServerStarted(new ServerStartedEvent(this.server));
        this.player.level = this.level;
        // Distances in the tests and in main are measured from here.
        this.player.position = new BlockPos(0, 64, 0);
        // ClientWaypoint shows waypoints on this player, so they collect in client.actionBar.
        Minecraft.m_91087_().f_91074_ = this.client;
        this.player.hands.put(InteractionHand.MAIN_HAND, this.staff);
    }

    /**
     * Expected session: the first click finds the roost at (-120, 75, 160), 200 off, and the
     * second finds the one at (400, 90, -300), 500 off. Sneaking then finds the cave at (60, -20,
     * 80), 100 off, with surface height 71 suggested, and the last click finds no fire roost. The
     * fire death at (-100, 140) lies 20 by 20 from the first roost, within the default range 100.
     */
    public static void main(String[] args) {
        BuildCreativeModeTabContentsEvent tools = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256869_);
        FMLJavaModLoadingContext.get().getModEventBus().post(tools);
        System.out.println("the tools tab holds the fire, ice and lightning staffs: " + tools.entries().equals(List.of(
            IceAndFireDragonSeekingStaff.FIRE_STAFF.get(), IceAndFireDragonSeekingStaff.ICE_STAFF.get(), IceAndFireDragonSeekingStaff.LIGHTNING_STAFF.get())));
        StaffExample host = new StaffExample();
        host.generate("fire_dragon_roost", 400, 90, -300);
        host.generate("fire_dragon_roost", -120, 75, 160);
        host.generate("fire_dragon_cave", 60, -20, 80);
        host.generate("ice_dragon_roost", 30, 70, 40);
        host.level.surface.put(List.of(60, 80), 71);
        host.tick(Phase.END);
        host.die(host.level, DragonType.FIRE, -100, 140);
        for (boolean sneaking : new boolean[] {false, false, true, false}) {
            System.out.println((sneaking ? "sneak + right-click: " : "right-click: ") + host.use(sneaking));
        }
        host.client.actionBar.forEach(line -> System.out.println("action bar: " + line));
        DragonStaffEvents.onServerStopped(new ServerStoppedEvent());
    }

    /** World generation places a feature of this id, and the PlacedFeature mixin reports it. */
    void generate(String featureId, int x, int y, int z) {
        // Each call makes a new feature and registers it as iceandfire:<featureId> in the
        // placed-feature registry, then calls record as the mixin does after a successful
        // placement. The lair is only queued until an END tick.
        PlacedFeature feature = new PlacedFeature();
        this.level.m_9598_().m_175515_(Registries.f_256988_).keys.put(feature, new ResourceLocation("iceandfire", featureId));
        DragonLairIndexService.record(this.level, feature, new BlockPos(x, y, z));
    }

    void tick(Phase phase) {
        DragonStaffEvents.onServerTick(new ServerTickEvent(phase, this.server));
    }

    /**
     * Stage 3 and y 66 are what the tests' expected death lines show; where may be a client-side
     * Level.
     */
    void die(Level where, DragonType type, int x, int z) {
        EntityDragonBase dragon = new EntityDragonBase();
        dragon.level = where;
        dragon.position = new BlockPos(x, 66, z);
        dragon.dragonType = type;
        dragon.stage = 3;
        DragonStaffEvents.onDragonDeath(new LivingDeathEvent(dragon));
    }

    /** Right-clicks the fire staff and returns the chat lines that it sent. */
    String use(boolean sneaking) {
        // Clears the chat first so the result holds only this use's lines; sneaking picks the
        // underground variant.
        this.player.sneaking = sneaking;
        this.player.chat.clear();
        this.staff.item.m_7203_(this.level, this.player, InteractionHand.MAIN_HAND);
        return this.player.chat.toString();
    }
}
