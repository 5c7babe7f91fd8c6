/*
 * Handles clicks on the clock panel. With Crop on click checked it moves the view into its own
 * window; otherwise it shows or hides the glass pane and its control bars.
 */
package com.dordaren.clock;

import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CropClickListener extends MouseAdapter {
    private ClockPanel panel;
    private final Container glassPane;

    CropClickListener(ClockPanel panel, Container glassPane) {
        this.panel = panel;
        this.glassPane = glassPane;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        if (panel.cropCheckBox.isSelected()) {
            panel.cropToWindow();
        } else {
            glassPane.setVisible(!glassPane.isVisible());
        }
    }
}
