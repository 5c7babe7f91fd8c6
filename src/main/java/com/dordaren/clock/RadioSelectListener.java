/*
 * Item listener for one radio button of a RadioField. When that button becomes selected, it writes
 * its index into the owner's selectedIndex; deselection events change nothing.
 */
package com.dordaren.clock;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

final class RadioSelectListener implements ItemListener {

    private RadioField owner;
    private final JRadioButton button;
    private final int index;

    RadioSelectListener(RadioField owner, JRadioButton button, int index) {
        this.owner = owner;
        this.button = button;
        this.index = index;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if(button.isSelected()) owner.selectedIndex = index;
    }
}
