/*
 * Parses a compact setup string into layout settings, one GridSpec per ';'-separated part. Inside
 * a part, comma-separated keys set fill, padding, margin and one of three alignment kinds on the
 * spec, while weight and size are written straight into the shared GridBagLayout's arrays at the
 * spec's index. CellPlacer later reads the spec fields to build constraints, and toString reads
 * the layout arrays back.
 */
package com.dordaren.clock;

import java.awt.GridBagLayout;

public final class GridSpec {

    private final GridBagLayout layout;
    private final boolean isColumn;
    private final int index;
    /**
     * alignType 0 means no alignment set, 1 plain, 2 orientation-relative and 3 baseline-relative;
     * CellPlacer switches on these values.
     */
    protected boolean fill;
    protected int padding;
    protected int margin;
    protected int align;
    protected int alignType;

    /*
     * Creates an empty GridSpec
     */
    private GridSpec(GridBagLayout layout, boolean isColumn, int index) {
        this.layout = layout;
        this.isColumn = isColumn;
        this.index = index;
    }

    /*
     * For example: weight=1000, fill, margin=5, padding=5, size=2, baseAlign=0
     */
    protected static GridSpec[] parse(GridBagLayout layout, boolean isColumn, String setup) {
        // For example, "align=-1; size=5; fill,weight=1" gives three specs: index 0 with align -1,
        // index 1 with width 5, and index 2 with fill and weight 1.
        String definitions[] = setup.split(";");
        GridSpec specs[] = new GridSpec[definitions.length];
        for (int i = 0; i < definitions.length; i++) {
            GridSpec spec = new GridSpec(layout, true, i);
            for (String property : definitions[i].split(",")) {
                // Splits on the first '=' only; a key without '=' gives a one-element array, which
                // parseInt and parseDouble reject.
                String parts[] = property.trim().split("=", 2);
                String key = parts[0].trim();
                // "def" is accepted and ignored, so a part can stand for a line with no settings,
                // since a blank part would fail as an empty key.
                if ("def".equals(key)) {
                    continue;
                }
                if ("fill".equals(key)) {
                    spec.fill = true;
                    continue;
                }
                if ("padding".equals(key)) {
                    spec.padding = parseInt(parts);
                    continue;
                }
                if ("margin".equals(key)) {
                    spec.margin = parseInt(parts);
                    continue;
                }
                // If several align keys appear, the last one sets both the value and the type.
                if ("align".equals(key)) {
                    spec.align = parseInt(parts);
                    spec.alignType = 1;
                    continue;
                }
                if ("orientAlign".equals(key)) {
                    spec.align = parseInt(parts);
                    spec.alignType = 2;
                    continue;
                }
                if ("baseAlign".equals(key)) {
                    spec.align = parseInt(parts);
                    spec.alignType = 3;
                    continue;
                }
                // Weight and size live in the layout rather than the spec, so the layout arrays
                // must already be sized; an index past their end throws
                // ArrayIndexOutOfBoundsException.
                if ("weight".equals(key)) {
                    double value = parseDouble(parts);
                    (spec.isColumn ? spec.layout.columnWeights : spec.layout.rowWeights)[spec.index] = value;
                    continue;
                }
                if ("size".equals(key)) {
                    int value = parseInt(parts);
                    (spec.isColumn ? spec.layout.columnWidths : spec.layout.rowHeights)[spec.index] = value;
                } else {
                    // Any other key is rejected, including the empty key from a blank part.
                    throw new IllegalArgumentException("Invalid property: " + key);
                }
            }
            specs[i] = spec;
        }
        return specs;
    }

    private static int parseInt(String parts[]) {
        if (parts.length != 2) {
            throw new IllegalArgumentException(parts[0].trim() + " requires a value");
        }
        try {
            return Integer.parseInt(parts[1].trim());
        } catch (NumberFormatException exception) {
            throw new IllegalArgumentException("Invalid " + parts[0].trim() + ": " + parts[1].trim());
        }
    }

    private static double parseDouble(String parts[]) {
        if (parts.length != 2) {
            throw new IllegalArgumentException(parts[0].trim() + " requires a value");
        }
        try {
            return Double.parseDouble(parts[1].trim());
        } catch (NumberFormatException exception) {
            throw new IllegalArgumentException("Invalid " + parts[0].trim() + ": " + parts[1].trim());
        }
    }

    @Override
    public final String toString() {
        double weight = (isColumn ? layout.columnWeights : layout.rowWeights)[index];
        int size = (isColumn ? layout.columnWidths : layout.rowHeights)[index];
        StringBuilder sb = new StringBuilder();
        sb.append(isColumn ? "x" : "y").
                append(index).
                append(": ").
                append(fill ? "fill, " : "").
                append(padding == 0 ? "" : "padding=" + padding + ", ").
                append(margin == 0 ? "" : "margin=" + margin + ", ").
                append(alignType == 0 ? "" : "align=" + alignType + ":" + align + ", ").
                append(weight == 0.0F ? "" : "weight=" + weight + ", ").
                append(size == 0 ? "" : "size=" + size + ", ");
        // Each setting that is present appends a trailing ", " and the last two characters are
        // cut; for example, only fill on column 2 gives "x2: fill".
        return sb.substring(0, sb.length() - 2);
    }
}
