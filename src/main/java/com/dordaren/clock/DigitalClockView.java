/*
 * Draws the time in fixed-width character cells so the digits don't shift as they change. Glyph
 * metrics are measured once at 48 points whenever the font is set. Layout then scales those
 * measurements and re-derives the font at 48 × scale, so the drawn text matches them.
 */
package com.dordaren.clock;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DigitalClockView extends ClockView {
    private FontMetrics fontMetrics;
    private int digitWidth, lineHeight, ascent, gap;
    private final int charCount;
    private final DateFormat formatter;

    public DigitalClockView(Config config) {
        super(config);
        final boolean showSeconds = config.getBoolean("sec");
        // Five or eight cells, for HH:mm or HH:mm:ss.
        charCount = showSeconds ? 8 : 5;
        formatter = new SimpleDateFormat(showSeconds ? "HH:mm:ss" : "HH:mm");
        setFont(new Font(config.getString("font"), config.getBoolean("bold") ? Font.BOLD : Font.PLAIN, 24));
    }

    @Override
    public final void setFont(Font font) {
        super.setFont(font);
        fontMetrics = this.getFontMetrics(font.deriveFont(48f));
        gap = 0;
        digitWidth = 0;
        ascent = fontMetrics.getAscent();
        lineHeight = ascent + fontMetrics.getDescent();
        // digitWidth becomes the widest of the eleven glyphs; gap becomes the largest extra
        // spacing any pair adds beyond its two widths, never below 0.
        for (int i = 0; i < 11; ++i) {
            char t = "0123456789:".charAt(i);
            int wd = fontMetrics.charWidth(t);
            if (wd > digitWidth) {
                digitWidth = wd;
            }
            for (int j = 0; j < 11; ++j) {
                char t2 = "0123456789:".charAt(j);
                wd = fontMetrics.stringWidth("" + t + t2) - fontMetrics.charWidth(t) - fontMetrics.charWidth(t2);
                if (wd > gap) {
                    gap = wd;
                }
            }
        }
        layoutContent();
    }

    @Override
    protected final void layoutContent() {
        super.layoutContent();
        // Calling super.setFont skips the measuring override, which would reset the metrics and
        // call layoutContent again.
        super.setFont(getFont().deriveFont((float) (48 * scale)));
        fontMetrics = getFontMetrics(getFont());
    }

    @Override
    protected final double contentWidth() {
        // Cells plus a gap before, between and after them: 5 cells of 30 with a gap of 2 give 150
        // + 12 = 162 at scale 1.
        return (digitWidth * charCount + gap * (charCount + 1)) * scale;
    }

    @Override
    protected final double contentHeight() {
        // gap << 1 adds one gap above the line and one below it.
        return (lineHeight + (gap << 1)) * scale;
    }

    @Override
    protected final Shape contentShape() {
        return new Rectangle2D.Double(offsetX, offsetY, contentWidth(), contentHeight());
    }

    @Override
    protected final void paintContent(Graphics2D g) {
        String s = formatter.format(new Date());
        g.translate(gap * scale, ascent * scale);
        for (int i = 0; i < s.length(); ++i) {
            char t = s.charAt(i);
            // Centers each glyph in its cell using the scaled font's metrics.
            g.drawString("" + t, (float) ((digitWidth * scale - fontMetrics.charWidth(t)) / 2.0), 0);
            g.translate((digitWidth + gap) * scale, 0);
        }
    }

    @Override
    public final boolean openConfig() {
        return new DigitalSettingsDialog(this).showDialog();
    }
}
