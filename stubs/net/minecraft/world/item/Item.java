// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class Item {
    private final int maxStackSize;
    public Item(Properties properties) { this.maxStackSize = properties.maxStackSize; }
    public int m_41459_() { return this.maxStackSize; }
    /**
     * Always passes; Minecraft's Item starts eating food first.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return new InteractionResultHolder<>("PASS", player.m_21120_(hand)); }

    public static class Properties {
        private int maxStackSize = 64;
        public Properties m_41487_(int maxStackSize) { this.maxStackSize = maxStackSize; return this; }
    }
}
