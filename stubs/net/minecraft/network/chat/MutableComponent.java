// Minecraft stand-in: shows key or text, arguments and click command.
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.*;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private Style style = new Style();
    MutableComponent(String text, Object... args) { this.text = text; this.args = args; }
    public MutableComponent m_130938_(UnaryOperator<Style> styler) { this.style = styler.apply(this.style); return this; }

    @Override
    public String toString() {
        String shown = this.args.length == 0 ? this.text : this.text + Arrays.toString(this.args);
        return this.style.clickEvent == null ? shown : shown + " {" + this.style.clickEvent.value() + "}";
    }
}
