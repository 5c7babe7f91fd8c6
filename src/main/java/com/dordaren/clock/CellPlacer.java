/*
 * Builds a GridBagConstraints for one grid cell from optional column and row specs, then adds
 * components with it. Fill, padding and margin take their horizontal part from the column spec and
 * their vertical part from the row spec, and a missing spec contributes false or zero. Alignment
 * selects one of three nine-entry anchor tables by alignType and indexes it with the column's
 * align as x and the row's align as y.
 */
package com.dordaren.clock;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

/*
 * Adds a component to a GridBagLayout in a specific cell
 */
public final class CellPlacer {

    /**
     * Anchors laid out row by row as a 3x3 grid: index = x + 3*y + 4 with x and y each in -1..1,
     * so (0,0) lands on CENTER at index 4.
     */
    private static final int anchors[] = {GridBagConstraints.NORTHWEST, GridBagConstraints.NORTH, GridBagConstraints.NORTHEAST, GridBagConstraints.WEST, GridBagConstraints.CENTER, GridBagConstraints.EAST, GridBagConstraints.SOUTHWEST, GridBagConstraints.SOUTH, GridBagConstraints.SOUTHEAST};
    /**
     * Same layout using anchors relative to the container's component orientation.
     */
    private static final int orientAnchors[] = {GridBagConstraints.FIRST_LINE_START, GridBagConstraints.PAGE_START, GridBagConstraints.FIRST_LINE_END, GridBagConstraints.LINE_START, GridBagConstraints.CENTER, GridBagConstraints.LINE_END, GridBagConstraints.LAST_LINE_START, GridBagConstraints.PAGE_END, GridBagConstraints.LAST_LINE_END};
    /**
     * Same layout using baseline-relative anchors.
     */
    private static final int baselineAnchors[] = {GridBagConstraints.ABOVE_BASELINE_LEADING, GridBagConstraints.ABOVE_BASELINE, GridBagConstraints.ABOVE_BASELINE_TRAILING, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.BASELINE, GridBagConstraints.BASELINE_TRAILING, GridBagConstraints.BELOW_BASELINE_LEADING, GridBagConstraints.BELOW_BASELINE, GridBagConstraints.BELOW_BASELINE_TRAILING};
    private final GridBagConstraints constraints = new GridBagConstraints();
    private final Container container;

    /*
     * Creates a CellPlacer and applies defaults from layout and column/row
     * Should only be called from GridBuilder
     */
    protected CellPlacer(Container container, GridSpec columnSpec, GridSpec rowSpec, int gridx, int gridy) {
        this.container = container;
        constraints.gridx = gridx;
        constraints.gridy = gridy;
        // With no specs, the constraints keep GridBagConstraints defaults apart from the cell
        // position.
        if (columnSpec == null && rowSpec == null) {
            return;
        }
        if (columnSpec == null) {
            // Only the row spec is present, so it fills the vertical slots while the horizontal
            // ones stay zero or false; alignType 0 leaves the default anchor.
            setFill(false, rowSpec.fill);
            setPadding(0, rowSpec.padding);
            setMargin(0, rowSpec.margin);
            switch (rowSpec.alignType) {
                case 1:
                    setAnchor(0, rowSpec.align);
                    break;

                case 2:
                    setOrientAnchor(0, rowSpec.align);
                    break;

                case 3:
                    setBaselineAnchor(0, rowSpec.align);
                    break;
            }
            return;
        }
        if (rowSpec == null) {
            setFill(columnSpec.fill, false);
            setPadding(columnSpec.padding, 0);
            setMargin(columnSpec.margin, 0);
            switch (columnSpec.alignType) {
                case 1:
                    setAnchor(columnSpec.align, 0);
                    break;

                case 2:
                    setOrientAnchor(columnSpec.align, 0);
                    break;

                case 3:
                    setBaselineAnchor(columnSpec.align, 0);
                    break;
            }
            return;
        }
        setFill(columnSpec.fill, rowSpec.fill);
        setPadding(columnSpec.padding, rowSpec.padding);
        setMargin(columnSpec.margin, rowSpec.margin);
        // Column and row must use the same anchor family unless one of them is 0, meaning unset.
        if (columnSpec.alignType != 0 && rowSpec.alignType != 0 && columnSpec.alignType != rowSpec.alignType) {
            throw new IllegalArgumentException("Conficting align types");
        }
        // The maximum picks whichever type is set. For example, column type 1 with row type 0 uses
        // setAnchor, and the unset row's align is still 0, which centers that axis.
        switch (Math.max(columnSpec.alignType, rowSpec.alignType)) {
            case 1:
                setAnchor(columnSpec.align, rowSpec.align);
                break;

            case 2:
                setOrientAnchor(columnSpec.align, rowSpec.align);
                break;

            case 3:
                setBaselineAnchor(columnSpec.align, rowSpec.align);
                break;
        }
    }

    private CellPlacer setFill(boolean col, boolean row) {
        // Column fill stretches horizontally and row fill vertically; both together give BOTH.
        constraints.fill = col ? row ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL : row ? GridBagConstraints.VERTICAL : GridBagConstraints.NONE;
        return this;
    }

    private CellPlacer setPadding(int px, int py) {
        constraints.ipadx = px;
        constraints.ipady = py;
        return this;
    }

    private CellPlacer setMargin(int horizontal, int vertical) {
        // Insets run top, left, bottom, right, so each margin applies equally on both sides of its
        // axis.
        constraints.insets = new Insets(vertical, horizontal, vertical, horizontal);
        return this;
    }

    private CellPlacer setAnchor(int x, int y) {
        // Both values must lie in -1..1; for example, x = -1 and y = 0 gives -1 + 0 + 4 = 3, which
        // is WEST.
        constraints.anchor = anchors[x + (y * 3) + 4];
        return this;
    }

    private CellPlacer setOrientAnchor(int x, int y) {
        constraints.anchor = orientAnchors[x + (y * 3) + 4];
        return this;
    }

    private CellPlacer setBaselineAnchor(int x, int y) {
        constraints.anchor = baselineAnchors[x + (y * 3) + 4];
        return this;
    }

    /*
     * Adds a component in a specific cell
     */
    public final void add(Component comp) {
        // The same constraints object is used for every add; GridBagLayout stores a copy, so later
        // adds do not change earlier cells.
        container.add(comp, constraints);
    }
}
