/*
 * Switches the clock view to this toggle's style when it becomes selected; the deselect event sent
 * to the previously selected button is ignored.
 */
package com.dordaren.clock;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JToggleButton;

final class StyleSelectListener implements ItemListener {
    private ClockPanel panel;
    private final JToggleButton button;
    private final ClockStyle style;

    StyleSelectListener(ClockPanel panel, JToggleButton button, ClockStyle style) {
        this.panel = panel;
        this.button = button;
        this.style = style;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        if (button.isSelected()) {
            panel.setStyle(style);
        }
    }
}
