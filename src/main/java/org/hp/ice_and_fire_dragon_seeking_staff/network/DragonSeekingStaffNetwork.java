/*
 * Carries lair waypoints from server to client over one Forge SimpleChannel. register must run
 * before sendWaypoint, which sends a WaypointMessage holding position, type and variant to a
 * single player. On the client the handler queues ClientWaypoint.show on the main thread, and show
 * puts a translated waypoint line with the coordinates on the local player's action bar.
 */
package org.hp.ice_and_fire_dragon_seeking_staff.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import org.hp.ice_and_fire_dragon_seeking_staff.IceAndFireDragonSeekingStaff;
import org.hp.ice_and_fire_dragon_seeking_staff.item.DragonLairType;

public final class DragonSeekingStaffNetwork {
    /**
     * Both accept predicates compare against this string, so a peer whose string differs cannot
     * connect.
     */
    private static final String PROTOCOL_VERSION = "1";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation(IceAndFireDragonSeekingStaff.MODID, "main"),
        () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    private DragonSeekingStaffNetwork() {
    }

    public static void register() {
        // Discriminator 0 identifies the message on the wire, so both sides must register it under
        // the same id.
        CHANNEL.registerMessage(0, WaypointMessage.class, WaypointMessage::encode, WaypointMessage::decode, WaypointMessage::handle);
    }

    public static void sendWaypoint(ServerPlayer player, BlockPos position, DragonLairType type, DragonLairType.Variant variant) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new WaypointMessage(position, type, variant));
    }

    private record WaypointMessage(BlockPos position, DragonLairType type, DragonLairType.Variant variant) {
        /**
         * Reads in the order encode writes: position, type, variant. Enums travel as ordinals, so
         * both sides need the same constant order.
         */
        private static WaypointMessage decode(FriendlyByteBuf buffer) {
            return new WaypointMessage(buffer.m_130135_(), buffer.m_130066_(DragonLairType.class), buffer.m_130066_(DragonLairType.Variant.class));
        }

        private void encode(FriendlyByteBuf buffer) {
            buffer.m_130064_(this.position);
            buffer.m_130068_(this.type);
            buffer.m_130068_(this.variant);
        }

        private void handle(Supplier<NetworkEvent.Context> context) {
            // Network handlers run off the main client thread, so the display work is queued onto
            // it.
            context.get().enqueueWork(() -> ClientWaypoint.show(this));
            context.get().setPacketHandled(true);
        }
    }

    // Only the handler, which only clients run, reaches this class, so a dedicated server never
    // loads the client classes that it names.
    private static final class ClientWaypoint {
        private ClientWaypoint() {
        }

        private static void show(WaypointMessage message) {
            BlockPos position = message.position();
            Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237110_("message.ice_and_fire_dragon_seeking_staff.waypoint",
                Component.m_237115_(message.type().translationKey()), Component.m_237115_(message.variant().translationKey()),
                position.m_123341_(), position.m_123342_(), position.m_123343_()), true);
        }
    }
}
