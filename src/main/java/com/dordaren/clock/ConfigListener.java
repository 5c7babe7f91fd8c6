/*
 * Handles the Config button. It opens the view's settings dialog and, if the dialog reports a
 * change, saves the config and rebuilds the view, since views read config only when constructed.
 */
package com.dordaren.clock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfigListener implements ActionListener {
    private ClockPanel panel;
    private final Clock clock;

    ConfigListener(ClockPanel panel, Clock clock) {
        this.panel = panel;
        this.clock = clock;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        if (panel.clockView.openConfig()) {
            clock.saveConfig();
            panel.setStyle(panel.style);
        }
    }
}
