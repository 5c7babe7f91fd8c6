/*
 * Refits the current view to its new size and repaints it. This is skipped while cropped, because
 * layout would overwrite the zeroed offsets the crop window relies on.
 */
package com.dordaren.clock;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class PanelResizeListener extends ComponentAdapter {
    private ClockPanel panel;

    PanelResizeListener(ClockPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void componentResized(ComponentEvent e) {
        if (!panel.cropping) {
            panel.clockView.layoutContent();
            panel.clockView.repaint();
        }
    }
}
