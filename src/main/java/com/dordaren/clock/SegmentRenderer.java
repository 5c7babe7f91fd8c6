/*
 * Draws seven-segment digits and colons in a coordinate space where a segment is 1000 long and
 * unit is its thickness. Each drawChar call paints at the current origin and returns how far the
 * caller should advance. totalWidth and height size a full time string from the same formulas.
 */
package com.dordaren.clock;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

public final class SegmentRenderer {
    //each segment: {x in digit units, y in digit units, x spacings, y spacings, shape index}
    private final int[][] segments = new int[][] {
            new int[] {0, 0, 1, 0, 0},
            new int[] {0, 0, 0, 1, 1},
            new int[] {1, 0, 2, 1, 1},
            new int[] {0, 1, 1, 2, 0},
            new int[] {0, 1, 0, 3, 1},
            new int[] {1, 1, 2, 3, 1},
            new int[] {0, 2, 1, 4, 0},
    };
    /**
     * Bit i of a digit's pattern lights segments[i], and setDigitPattern can replace entries.
     */
    private final int[] digitPatterns = new int[] {
            0b1110111, 0b0100100, 0b1011101, 0b1101101, 0b0101110, 0b1101011, 0b1111011, 0b0100101, 0b1111111, 0b1101111,
    };

    private final int digitCount, separatorCount;

    protected final int unit;
    private int spacing;

    private final Shape[] segmentShapes;

    private final Color offColor;
    private final Color onColor;

    public SegmentRenderer(boolean showSeconds, int percentageWidth, int percentageSep, Color offColor, Color onColor) {
        digitCount = showSeconds ? 6 : 4;
        separatorCount = showSeconds ? 2 : 1;
        // The percentages scale the segment length of 1000: width 10 gives unit 100, and separator
        // 20 then gives spacing 20.
        unit = 1000 * percentageWidth / 100;
        spacing = unit * percentageSep / 100;
        this.offColor = offColor;
        this.onColor = onColor;

        // Shape 0 is a horizontal hexagon from x 0 to 1000 with pointed ends and a half-thickness
        // of unit/2 on each side; shape 1 is the same shape turned vertical.
        segmentShapes = new Shape[] {
            new Polygon(new int[] {0, unit / 2, 1000 - unit / 2, 1000, 1000 - unit / 2, unit / 2},
                    new int[] {0, unit / 2, unit / 2, 0, -unit / 2, -unit / 2}, 6),
            new Polygon(new int[] {0, unit / 2, unit / 2, 0, -unit / 2, -unit / 2},
                    new int[] {0, unit / 2, 1000 - unit / 2, 1000, 1000 - unit / 2, unit / 2}, 6),
        };
    }

    private int digitWidth() {
        return 1000 + 2 * spacing + unit;
    }

    public final int totalWidth() {
        // Sums each digit's advance, each colon's 2*unit and one leading unit. With unit 100 and
        // spacing 20, four digits give 4*1140 + 100 + 6*100 = 5260, which equals 4*1240 + 200 +
        // 100.
        return digitCount * digitWidth() + separatorCount * unit + (digitCount + separatorCount + 1) * unit;
    }

    public final int height() {
        // With unit 100 and spacing 20, the height is 2000 + 300 + 80 = 2380.
        return 2 * 1000 + 3 * unit + 4 * spacing;
    }

    public final int drawChar(Graphics2D g, char c) {
        if(c < '0' || c > '9') {
            if(c == ':') {
                g.setColor(onColor);
                g.fillRect(0, 500 + spacing, unit, unit);
                g.fillRect(0, 1500 + 3 * spacing, unit, unit);
                return 2 * unit;
            }
            throw new IllegalArgumentException("Unexpected character: " + c);
        }

        int digit = c - '0';
        int pattern = digitPatterns[digit];
        for(int i = 0; i < 7; ++i) {
            boolean on = (pattern & (1 << i)) != 0;
            // With no off color, unlit segments are not drawn at all.
            if(!on && offColor == null) {
                continue;
            }
            g.setColor(on ? onColor : offColor);
            final int[] s = segments[i];
            AffineTransform transform = g.getTransform();
            // The unit/2 offset keeps the half-thickness that extends above or left of a shape
            // inside the digit box. Restoring the transform places each segment from the digit
            // origin.
            g.translate(1000 * s[0] + spacing * s[2] + unit / 2,
                    1000 * s[1] + spacing * s[3] + unit / 2);
            g.fill(segmentShapes[s[4]]);
            g.setTransform(transform);
        }

        return digitWidth() + unit;
    }

    //set which segments to light for a digit (0 to 9)
    public final void setDigitPattern(int digit, int pattern) {
        digitPatterns[digit] = pattern;
    }
}
