/*
 * Handles the Fit button: sets the view's preferred size to its content at the current scale and
 * packs the frame.
 */
package com.dordaren.clock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FitListener implements ActionListener {
    private ClockPanel panel;

    FitListener(ClockPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        panel.fitWindow();
    }
}
