/*
 * Handles the 100 ms repaint timer. Fixed-size views repaint on every tick; others repaint only
 * when the epoch second changes, so 12999 ms is second 12 and 13000 ms triggers second 13.
 */
package com.dordaren.clock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RepaintTickListener implements ActionListener {
    private ClockPanel panel;

    RepaintTickListener(ClockPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        if (panel.clockView.isFixedSize()) {
            panel.clockView.repaint();
        } else {
            long second = System.currentTimeMillis() / 1000;
            if (second != panel.lastSecond) {
                panel.lastSecond = second;
                panel.clockView.repaint();
            }
        }
    }
}
