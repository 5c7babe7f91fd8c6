/*
 * Forwards the panel button's action event to the panel's onActivate, so each EditablePanel
 * subclass decides what pressing does.
 */
package com.dordaren.clock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener implements ActionListener {

    private EditablePanel panel;

    PanelActionListener(EditablePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onActivate();
    }
}
