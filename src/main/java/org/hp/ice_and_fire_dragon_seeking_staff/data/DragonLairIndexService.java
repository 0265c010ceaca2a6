/*
 * Connects world generation to the seeking staffs. record matches a placed feature against every
 * type and variant and queues the origin packed as a long in pendingPositions. tick moves up to
 * POSITIONS_PER_TICK queued positions per key into each level's DragonLairIndexSavedData. search
 * reads the staff's own history of found lairs and asks the lair index for the nearest one not yet
 * found. It saves that lair to the history, sends a waypoint and a chat message with a clickable
 * teleport suggestion, then lists recorded deaths near the lair. The pending map is the only
 * shared state; reset empties it between servers.
 */
package org.hp.ice_and_fire_dragon_seeking_staff.data;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import org.hp.ice_and_fire_dragon_seeking_staff.Config;
import org.hp.ice_and_fire_dragon_seeking_staff.item.DragonLairType;
import org.hp.ice_and_fire_dragon_seeking_staff.network.DragonSeekingStaffNetwork;

public final class DragonLairIndexService {
    /**
     * History layout on the stack: this tag holds one compound per dimension id, and each of those
     * holds a long array of packed positions per "TYPE_VARIANT" key, for example FIRE_UNDERGROUND.
     */
    private static final String SEARCH_HISTORY_TAG = "SearchedLairs";
    /**
     * Concurrent, because record and tick both reach the map; they coordinate through compute and
     * computeIfPresent on the same key.
     */
    private static final Map<PendingKey, Set<Long>> pendingPositions = new ConcurrentHashMap<>();
    /**
     * Per-key cap, so a large burst of generated lairs is spread over several ticks. For example,
     * 300 queued positions take two ticks: 256, then 44.
     */
    private static final int POSITIONS_PER_TICK = 256;

    private DragonLairIndexService() {
    }

    public static void initialize(MinecraftServer server) {
        // Keeps what spawn-area generation queued before the start; a previous server's queue was
        // dropped when it stopped.
        for (ServerLevel level : server.m_129785_()) {
            // Only the side effect of get is needed here; the returned data is discarded.
            DragonLairIndexSavedData.get(level);
        }
    }

    public static void reset() {
        pendingPositions.clear();
    }

    public static void record(ServerLevel level, PlacedFeature placedFeature, BlockPos origin) {
        Registry<PlacedFeature> registry = level.m_9598_().m_175515_(Registries.f_256988_);
        ResourceLocation featureId = registry.m_7981_(placedFeature);
        // Features missing from the registry have no id and are ignored.
        if (featureId == null) {
            return;
        }

        // Scans every type and variant pair and stops at the first match; a feature matching no
        // pair is not queued.
        for (DragonLairType type : DragonLairType.values()) {
            for (DragonLairType.Variant variant : DragonLairType.Variant.values()) {
                if (type.placedFeatureId(variant).equals(featureId)) {
                    PendingKey key = new PendingKey(level.m_46472_(), type, variant);
                    // Positions are stored packed as longs; a set keeps a lair placed twice at the
                    // same origin from being queued twice. Adding inside compute keeps tick from
                    // removing the set first.
                    pendingPositions.compute(key, (ignored, queued) -> {
                        Set<Long> positions = queued != null ? queued : ConcurrentHashMap.newKeySet();
                        positions.add(origin.m_121878_());
                        return positions;
                    });
                    return;
                }
            }
        }
    }

    /**
     * Iteration over the concurrent map does not fail on concurrent changes; a key or position
     * added during the loop may be handled now or on a later tick.
     */
    public static void tick(MinecraftServer server) {
        for (Map.Entry<PendingKey, Set<Long>> entry : pendingPositions.entrySet()) {
            PendingKey key = entry.getKey();
            ServerLevel level = server.m_129880_(key.dimension());
            // When the dimension isn't loaded, its positions stay queued and are retried on later
            // ticks.
            if (level == null) {
                continue;
            }

            Set<Long> positions = entry.getValue();
            DragonLairIndexSavedData data = DragonLairIndexSavedData.get(level);
            int processed = 0;
            for (Long packedPosition : positions) {
                // The counter rises before the check, so exactly POSITIONS_PER_TICK positions are
                // handled before the break.
                if (processed++ >= POSITIONS_PER_TICK) {
                    break;
                }
                // remove returns true only for the call that actually took the position out, so
                // each queued position reaches the index once.
                if (positions.remove(packedPosition)) {
                    data.add(key.type(), key.variant(), packedPosition);
                }
            }

            if (positions.isEmpty()) {
                // Drops the key only if its set is still empty under the lock that record adds
                // under, so a position queued meanwhile is not lost.
                pendingPositions.computeIfPresent(key, (ignored, queued) -> queued.isEmpty() ? null : queued);
            }
        }
    }

    /**
     * Each call excludes lairs this stack already found, so repeated uses with one staff move on
     * to the next-nearest lair of that type and variant.
     */
    public static void search(ServerPlayer player, ItemStack stack, DragonLairType type, DragonLairType.Variant variant) {
        Set<Long> searchedPositions = new HashSet<>();
        CompoundTag stackTag = stack.m_41783_();
        String dimensionKey = player.m_284548_().m_46472_().m_135782_().toString();
        String variantKey = type.name() + "_" + variant.name();
        // A stack without a tag has no history, so every lair is a candidate.
        if (stackTag != null) {
            CompoundTag historyTag = stackTag.m_128469_(SEARCH_HISTORY_TAG);
            for (long position : historyTag.m_128469_(dimensionKey).m_128467_(variantKey)) {
                searchedPositions.add(position);
            }
        }

        Optional<BlockPos> nearest = DragonLairIndexSavedData.get(player.m_284548_())
            .findNearest(type, variant, player.m_20183_(), searchedPositions);
        // When no unfound lair remains, only a message is sent; the history and waypoint are left
        // untouched.
        if (nearest.isEmpty()) {
            player.m_213846_(Component.m_237110_(
                "message.ice_and_fire_dragon_seeking_staff.not_found",
                Component.m_237115_(type.translationKey()),
                Component.m_237115_(variant.translationKey())
            ));
            return;
        }

        BlockPos position = nearest.get();
        CompoundTag writableStackTag = stack.m_41784_();
        CompoundTag historyTag = writableStackTag.m_128469_(SEARCH_HISTORY_TAG);
        CompoundTag dimensionTag = historyTag.m_128469_(dimensionKey);
        long[] oldPositions = dimensionTag.m_128467_(variantKey);
        // Grows the array by one slot and puts the new lair last; for example, 2 saved positions
        // become 3, with the new one at index 2.
        long[] newPositions = Arrays.copyOf(oldPositions, oldPositions.length + 1);
        newPositions[oldPositions.length] = position.m_121878_();
        dimensionTag.m_128388_(variantKey, newPositions);
        // Each nested tag is put back into its parent, so the new array ends up attached to the
        // stack's own tag.
        historyTag.m_128365_(dimensionKey, dimensionTag);
        writableStackTag.m_128365_(SEARCH_HISTORY_TAG, historyTag);
        // Sent after the history is written, so the waypoint and the saved history name the same
        // lair.
        DragonSeekingStaffNetwork.sendWaypoint(player, position, type, variant);

        BlockPos origin = player.m_20183_();
        long deltaX = (long) position.m_123341_() - origin.m_123341_();
        long deltaZ = (long) position.m_123343_() - origin.m_123343_();
        // Horizontal distance only, rounded to a whole block; for example, deltaX 300 and deltaZ
        // 400 give 500.
        long distance = Math.round(Math.sqrt((double) deltaX * deltaX + (double) deltaZ * deltaZ));
        ServerLevel targetLevel = player.m_284548_();
        int teleportY = position.m_123342_();
        // Only underground lairs change the Y; every other variant suggests the lair's own Y.
        if (variant == DragonLairType.Variant.UNDERGROUND) {
            // Underground lairs: suggest teleporting to the surface above the lair
            if (!targetLevel.m_46805_(position)) {
                // Shifting by 4 turns block coordinates into chunk coordinates (x = -17 gives
                // chunk -2). The chunk is loaded when needed so the heightmap read next has data
                // for that column.
                targetLevel.m_6522_(position.m_123341_() >> 4, position.m_123343_() >> 4, ChunkStatus.f_62326_, true);
            }

            int heightmapY = targetLevel.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, position.m_123341_(), position.m_123343_());
            // When the heightmap value is not above m_141937_, the lair's own Y is kept.
            if (heightmapY > targetLevel.m_141937_()) {
                teleportY = heightmapY;
            }
        }
        // The command is only suggested: clicking the position puts it in the player's chat box.
        // The shown text keeps the lair's real Y, while the command may use the surface Y.
        String teleportCommand = "/tp @s " + position.m_123341_() + " " + teleportY + " " + position.m_123343_();
        Component clickablePosition = Component.m_237113_(position.m_123341_() + ", " + position.m_123342_() + ", " + position.m_123343_())
            .m_130938_(style -> style
                .m_131140_(ChatFormatting.AQUA)
                .m_131162_(true)
                .m_131142_(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, teleportCommand))
                .m_131144_(new HoverEvent(
                    HoverEvent.Action.f_130831_,
                    Component.m_237115_("message.ice_and_fire_dragon_seeking_staff.teleport_hint")
                )));
        player.m_213846_(Component.m_237110_(
            "message.ice_and_fire_dragon_seeking_staff.found",
            Component.m_237115_(type.translationKey()),
            Component.m_237115_(variant.translationKey()),
            clickablePosition,
            distance
        ));

        // findNear measures this range horizontally around the lair, so deaths at any height
        // inside it are reported.
        int detectionRange = Config.DEAD_DRAGON_DETECTION_RANGE.get();
        List<DragonDeathIndexSavedData.DragonDeathRecord> nearbyDeaths = DragonDeathIndexSavedData.get(player.m_284548_())
            .findNear(position.m_123341_(), position.m_123343_(), detectionRange);
        // No summary is sent when no deaths are nearby; otherwise one summary line comes first,
        // then one line per death with its type, stage and Y.
        if (!nearbyDeaths.isEmpty()) {
            player.m_213846_(Component.m_237110_(
                "message.ice_and_fire_dragon_seeking_staff.dead_dragon_summary",
                detectionRange,
                nearbyDeaths.size()
            ));
            for (DragonDeathIndexSavedData.DragonDeathRecord death : nearbyDeaths) {
                player.m_213846_(Component.m_237110_(
                    "message.ice_and_fire_dragon_seeking_staff.dead_dragon_detail",
                    Component.m_237115_(death.type().translationKey()),
                    death.stage(),
                    death.y()
                ));
            }
        }
    }

    /**
     * Equal only when dimension, type and variant all match, so each combination gets its own
     * queue in pendingPositions.
     */
    private record PendingKey(ResourceKey<Level> dimension, DragonLairType type, DragonLairType.Variant variant) {
    }
}
