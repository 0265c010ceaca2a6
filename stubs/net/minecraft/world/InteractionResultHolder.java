// Minecraft stand-in.
package net.minecraft.world;

public record InteractionResultHolder<T>(String result, T object) {
    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) { return new InteractionResultHolder<>(clientSide ? "SUCCESS" : "CONSUME", object); }
}
