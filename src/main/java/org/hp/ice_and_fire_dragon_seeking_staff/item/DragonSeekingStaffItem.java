/*
 * A staff bound to one dragon lair type. On the logical server a right-click runs
 * DragonLairIndexService.search for that type, choosing the underground variant while sneaking and
 * the surface one otherwise, and the stack is returned unchanged on either side.
 */
package org.hp.ice_and_fire_dragon_seeking_staff.item;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.hp.ice_and_fire_dragon_seeking_staff.data.DragonLairIndexService;

public class DragonSeekingStaffItem extends Item {
    private final DragonLairType type;

    public DragonSeekingStaffItem(DragonLairType type, Item.Properties properties) {
        super(properties);
        this.type = type;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The lair index lives on the logical server only; sneaking searches underground caves.
        if (player instanceof ServerPlayer serverPlayer) {
            DragonLairType.Variant variant = player.m_6144_() ? DragonLairType.Variant.UNDERGROUND : DragonLairType.Variant.SURFACE;
            DragonLairIndexService.search(serverPlayer, stack, this.type, variant);
        }
        // Gives SUCCESS on the client and CONSUME on the server, so the use counts as handled on
        // both sides even though only the server searches.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
