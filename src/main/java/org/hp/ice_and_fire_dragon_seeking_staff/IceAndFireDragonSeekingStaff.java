/*
 * Mod entry point. Its constructor wires the mod's pieces into Forge during loading. It attaches
 * the deferred item register, which holds three seeking staffs (one per lair type), to the mod
 * event bus. It also listens for creative tab building, registers the network channel and
 * registers the common config spec. The staffs differ only in the DragonLairType passed to
 * DragonSeekingStaffItem, so each staff searches for its own kind of lair.
 */
package org.hp.ice_and_fire_dragon_seeking_staff;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hp.ice_and_fire_dragon_seeking_staff.item.DragonLairType;
import org.hp.ice_and_fire_dragon_seeking_staff.item.DragonSeekingStaffItem;
import org.hp.ice_and_fire_dragon_seeking_staff.network.DragonSeekingStaffNetwork;

@Mod("ice_and_fire_dragon_seeking_staff")
public final class IceAndFireDragonSeekingStaff {
    public static final String MODID = "ice_and_fire_dragon_seeking_staff";
    public static final Logger LOGGER = LogManager.getLogger();

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    /**
     * The supplier runs only when the register fires on the mod bus, so FIRE_STAFF and the other
     * staffs cannot be resolved before then.
     */
    public static final RegistryObject<Item> FIRE_STAFF = ITEMS.register("fire_dragon_seeking_staff",
        () -> new DragonSeekingStaffItem(DragonLairType.FIRE, new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ICE_STAFF = ITEMS.register("ice_dragon_seeking_staff",
        () -> new DragonSeekingStaffItem(DragonLairType.ICE, new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> LIGHTNING_STAFF = ITEMS.register("lightning_dragon_seeking_staff",
        () -> new DragonSeekingStaffItem(DragonLairType.LIGHTNING, new Item.Properties().m_41487_(1)));

    public IceAndFireDragonSeekingStaff() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Without this call the deferred register never fires, and the three RegistryObject fields
        // stay unfilled.
        ITEMS.register(modEventBus);
        modEventBus.addListener(IceAndFireDragonSeekingStaff::addCreative);
        // Network and config are registered here, during construction, so both exist before any
        // server event in DragonStaffEvents can use them.
        DragonSeekingStaffNetwork.register();
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private static void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only one creative tab receives the staffs; events for every other tab are ignored.
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.accept(FIRE_STAFF);
            event.accept(ICE_STAFF);
            event.accept(LIGHTNING_STAFF);
        }
    }

}
