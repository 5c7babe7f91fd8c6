/*
 * Switches the frame's card panel when a mode toggle becomes selected, and moves the shared
 * control bar to match. Over the clock card the bar sits on the visible glass pane. For any other
 * card it goes into the frame's top border area and the glass pane is hidden.
 */
package com.dordaren.clock;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JToggleButton;

final class CardSwitchListener implements ItemListener {
    private Clock clock;
    private final JToggleButton button;
    private final String cardName;

    CardSwitchListener(Clock clock, JToggleButton button, String cardName) {
        this.clock = clock;
        this.button = button;
        this.cardName = cardName;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        // The button group also fires for the button being deselected; only the newly selected
        // button acts.
        if (button.isSelected()) {
            Container glassPane = (Container) clock.getGlassPane();
            if ("clock".equals(cardName)) {
                glassPane.add(clock.controlPanel, BorderLayout.NORTH);
                glassPane.setVisible(true);
            } else {
                clock.add(clock.controlPanel, BorderLayout.NORTH);
                glassPane.setVisible(false);
            }
            clock.cardLayout.show(clock.cardPanel, cardName);
        }
    }
}
