/*
 * Timer callback that re-renders the frame's icon images through Clock.updateIcons each time it
 * fires.
 */
package com.dordaren.clock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IconRefreshListener implements ActionListener {
    private Clock clock;

    IconRefreshListener(Clock clock) {
        this.clock = clock;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        clock.updateIcons();
    }
}
