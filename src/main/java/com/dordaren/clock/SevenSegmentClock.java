/*
 * Shows the current time as slanted seven-segment digits, scaled by the inherited scale. The
 * constructor reads every setting once into a SegmentRenderer, including alternate patterns for 6,
 * 7 and 9. Each paint formats the time anew and draws it one character at a time.
 */
package com.dordaren.clock;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SevenSegmentClock extends ClockView {

    private final DateFormat timeFormat;
    private final SegmentRenderer renderer;
    private final double slant;

    public SevenSegmentClock(Config config) {
        super(config);
        final boolean showSecond = config.getBoolean("sec");
        timeFormat = new SimpleDateFormat(showSecond ? "HH:mm:ss" : "HH:mm");
        renderer = new SegmentRenderer(showSecond, config.getInt("width"),
                config.getInt("sep"), config.getColor("offColor"), foreground == null ? Color.BLACK : foreground);
        renderer.setDigitPattern(6, config.getBoolean("top6") ? 0b1111011 : 0b1111010);
        renderer.setDigitPattern(7, config.getBoolean("left7") ? 0b0100111 : 0b0100101);
        renderer.setDigitPattern(9, config.getBoolean("bottom9") ? 0b1101111 : 0b0101111);
        // A slant of 25 percent becomes a shear factor of 0.25.
        slant = config.getInt("slant") / 100.0;
    }

    @Override
    protected final Shape contentShape() {
        return new Rectangle2D.Double(offsetX, offsetY, contentWidth(), contentHeight());
    }

    @Override
    protected final double contentWidth() {
        // The shear moves the top edge right by height times slant, so that much is added to the
        // width.
        return renderer.totalWidth() * scale + contentHeight() * slant;
    }

    @Override
    protected final double contentHeight() {
        return renderer.height() * scale;
    }

    @Override
    protected final void paintContent(Graphics2D g) {
        String time = timeFormat.format(new Date());
        // Shearing between two translations keeps the bottom edge fixed, so a point at height y
        // shifts right by slant*(contentHeight - y).
        g.translate(0, contentHeight());
        g.shear(-slant, 0);
        g.translate(0, -contentHeight());
        g.scale(scale, scale);
        // Leaves a margin of one unit, matching the leading unit counted in
        // SegmentRenderer.totalWidth.
        g.translate(renderer.unit, renderer.unit);

        for(int i = 0; i < time.length(); ++i) {
            int w = renderer.drawChar(g, time.charAt(i));
            // Each character advances by the width that drawChar returns.
            g.translate(w, 0);
        }
    }

    @Override
    public final boolean openConfig() {
        return new SevenSegmentSettingsDialog(this).showDialog();
    }
}
