// Stand-in for the host's MutableComponent: a component whose style and siblings can change.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public class MutableComponent implements Component {
    private final String contents;
    private final boolean translatable;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String contents, boolean translatable) {
        this.contents = contents;
        this.translatable = translatable;
    }

    boolean isTranslatable() { return translatable; }

    @Override
    public String contents() { return contents; }

    @Override
    public Style m_7383_() { return style; }

    @Override
    public List<Component> m_7360_() { return siblings; }

    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(Component sibling) { return m_7220_(sibling); }

    public MutableComponent m_130948_(Style style) {
        this.style = style.m_131146_(this.style);
        return this;
    }

    public MutableComponent withStyle(Style style) { return m_130948_(style); }

    /**
     * toString gives the plain text here, unlike the host, whose toString prints a debug form with
     * contents, style and siblings.
     */
    @Override
    public String toString() { return getString(); }
}
