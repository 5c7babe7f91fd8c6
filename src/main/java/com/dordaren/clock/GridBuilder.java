/*
 * Puts a GridBagLayout on a container with a fixed number of columns and rows and hands out
 * CellPlacers for single cells. Column specs come from a setup string parsed by GridSpec, which
 * also writes widths and weights straight into the layout; row specs stay null. Static helpers
 * show a frame on the event thread and create a button with a listener.
 */
package com.dordaren.clock;

import java.awt.Container;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/*
 * Simplifies adding components to a GridBagLayout
 */
public class GridBuilder {

    private final Container container;
    private final GridBagLayout layout = new GridBagLayout();
    private final int columnCount;
    private final int rowCount;
    private final GridSpec[] columnSpecs;
    private final GridSpec[] rowSpecs;

    private GridBuilder(Container container, GridSpec[] columnSpecs, GridSpec[] rowSpecs) {
        this.container = container;
        this.columnSpecs = columnSpecs;
        this.rowSpecs = rowSpecs;
        container.setLayout(layout);
        columnCount = columnSpecs.length;
        rowCount = rowSpecs.length;
        // Sized to the grid up front so that GridSpec.parse can write widths and weights by index.
        layout.columnWidths = new int[columnCount];
        layout.columnWeights = new double[columnCount];
        layout.rowHeights = new int[rowCount];
        layout.rowWeights = new double[rowCount];
    }

    /*
     * Creates a GridBuilder for a grid with three columns and the given number of rows
     */
    public GridBuilder(Container container, int columns, int rows) {
        this(container, new GridSpec[3], new GridSpec[rows]);
    }

    /*
     * Parses one column definition per semicolon-separated part
     */
    public final GridBuilder apply(String setup) {
        // Takes exactly one ';'-separated definition per column; any other count throws.
        GridSpec specs[] = GridSpec.parse(layout, true, setup);
        if (specs.length != columnCount) {
            throw new IllegalArgumentException("Expected " + columnCount + " definitions");
        }
        // Copies into the existing final array, so cell sees the new specs.
        System.arraycopy(specs, 0, columnSpecs, 0, columnCount);
        return this;
    }

    /**
     * Both coordinates are range checked; null specs for unset rows or columns pass through to
     * CellPlacer.
     */
    public final CellPlacer cell(int x, int y) {
        if (x < 0 || x >= columnCount) {
            throw new IllegalArgumentException("Invalid x: " + x);
        }
        if (y < 0 || y >= rowCount) {
            throw new IllegalArgumentException("Invalid y: " + y);
        }
        return new CellPlacer(container, columnSpecs[x], rowSpecs[y], x, y);
    }

    public static void showFrame(JFrame frame, int width, int height) {
        // Swing components are meant to be shown on the event dispatch thread, hence invokeLater.
        SwingUtilities.invokeLater(new FrameLauncher(frame, width, height));
    }

    public static JButton createButton(String text, ActionListener listener) {
        JButton button = new JButton(text);
        button.addActionListener(listener);
        return button;
    }
}
