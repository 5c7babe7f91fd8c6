/*
 * Undoes cropping on a click in the crop window. The view returns to the panel, and the frame is
 * placed at the window position minus the stored offsets so the clock stays put. The frame is then
 * shown and the window disposed.
 */
package com.dordaren.clock;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JWindow;

final class RestoreClickListener extends MouseAdapter {
    private ClockPanel panel;
    private final JWindow wnd;

    RestoreClickListener(ClockPanel panel, JWindow wnd) {
        this.panel = panel;
        this.wnd = wnd;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        wnd.remove(panel.clockView);
        panel.add(panel.clockView);
        panel.clock.setLocation(wnd.getX() - panel.offsetX, wnd.getY() - panel.offsetY);
        panel.clock.setVisible(true);
        wnd.dispose();
        panel.cropping = false;
    }
}
