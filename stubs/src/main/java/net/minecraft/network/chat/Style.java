// Stand-in for the host's Style: colour, bold and italic of text; unset values inherit.
package net.minecraft.network.chat;

public class Style {
    public static final Style f_131099_ = new Style(null, null, null);
    public static final Style EMPTY = f_131099_;

    private final TextColor color;
    private final Boolean bold;
    private final Boolean italic;

    private Style(TextColor color, Boolean bold, Boolean italic) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
    }

    public TextColor m_131135_() { return color; }

    public boolean m_131154_() { return bold == Boolean.TRUE; }

    public boolean m_131161_() { return italic == Boolean.TRUE; }

    public Style m_131148_(TextColor color) { return new Style(color, bold, italic); }

    public Style withColor(TextColor color) { return m_131148_(color); }

    public Style m_131136_(Boolean bold) { return new Style(color, bold, italic); }

    public Style withBold(Boolean bold) { return m_131136_(bold); }

    public Style m_131155_(Boolean italic) { return new Style(color, bold, italic); }

    public Style withItalic(Boolean italic) { return m_131155_(italic); }

    /** applyTo: this style's set values over the other's. */
    public Style m_131146_(Style other) {
        // Only colour, bold and italic merge here; the host's Style also merges underline,
        // strikethrough, font, insertion and click and hover events.
        return new Style(color != null ? color : other.color, bold != null ? bold : other.bold, italic != null ? italic : other.italic);
    }
}
