// Stand-in for the host's Component: styled text with siblings (SRG and readable spellings of the same members).
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, false); }

    static MutableComponent literal(String text) { return m_237113_(text); }

    static MutableComponent m_237119_() { return m_237113_(""); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(key, true); }

    static MutableComponent translatable(String key) { return m_237115_(key); }

    Style m_7383_();

    List<Component> m_7360_();

    /** The text of this component alone (a translatable shows its key: the stand-in has no language files). */
    String contents();

    default MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(contents(), this instanceof MutableComponent m && m.isTranslatable());
        copy.m_6270_(m_7383_());
        m_7360_().forEach(copy::m_7220_);
        return copy;
    }

    default MutableComponent copy() { return m_6881_(); }

    default String getString() {
        StringBuilder text = new StringBuilder(contents());
        m_7360_().forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }
}
