// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.nbt.*;

public class ItemStack {
    public final Item item;
    private CompoundTag tag;
    public ItemStack(Item item) { this.item = item; }
    public CompoundTag m_41783_() { return this.tag; }
    public CompoundTag m_41784_() { return this.tag == null ? this.tag = new CompoundTag() : this.tag; }
}
