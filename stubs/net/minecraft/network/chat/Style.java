// Minecraft stand-in: keeps only the click event.
package net.minecraft.network.chat;

import net.minecraft.*;

public class Style {
    ClickEvent clickEvent;
    public Style m_131140_(ChatFormatting format) { return this; }
    public Style m_131162_(Boolean underlined) { return this; }
    /**
     * Changes this style in place; Minecraft's Style is immutable and returns a copy.
     */
    public Style m_131142_(ClickEvent clickEvent) { this.clickEvent = clickEvent; return this; }
    public Style m_131144_(HoverEvent hoverEvent) { return this; }
}
