// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class Player extends LivingEntity {
    public final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    public final List<Component> chat = new ArrayList<>(), actionBar = new ArrayList<>();
    public ItemStack m_21120_(InteractionHand hand) { return this.hands.get(hand); }
    public void m_213846_(Component message) { this.chat.add(message); }
    /**
     * Records by overlay flag; Minecraft's ServerPlayer sends it to the client.
     */
    public void m_5661_(Component message, boolean overlay) { (overlay ? this.actionBar : this.chat).add(message); }
}
