/*
 * Stops the panel's repaint timer once the frame is closed, so the timer no longer fires for a
 * disposed window.
 */
package com.dordaren.clock;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class PanelCloseListener extends WindowAdapter {
    private ClockPanel panel;

    PanelCloseListener(ClockPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void windowClosed(WindowEvent e) {
        panel.stopTimer();
    }
}
