// Stand-in of Minecraft's Component: literal text, or a key resolved through the lang files.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.locale.Language;

public class Component {
    private final String text;
    private final Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component m_237113_(String text) { return new Component(text, null); }
    public static Component m_237115_(String key) { return new Component(key, new Object[0]); }
    public static Component m_237110_(String key, Object... args) { return new Component(key, args); }

    public String getString() {
        if (args == null) return text;
        String pattern = Language.getOrDefault(text);
        if (args.length == 0) return pattern;
        // Arguments become strings for String.format; the game fills only %s and %1$s slots with
        // its own parser.
        return String.format(pattern, Arrays.stream(args)
                .map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray());
    }
}
