/*
 * Form field showing one radio button per option, stacked vertically, and binding the chosen
 * position as an Integer. A shared ButtonGroup keeps at most one button selected, and each button
 * gets a listener that is given its position.
 */
package com.dordaren.clock;

import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public final class RadioField extends FormField {

    private final ButtonGroup group = new ButtonGroup();
    // Index of the selected button, updated by the buttons' listeners
    protected int selectedIndex;

    public RadioField(String name, List<String> options, Accessor binding) {
        super(name, new JPanel(), binding);
        ((JPanel) component).setLayout(new BoxLayout(component, BoxLayout.Y_AXIS));
        for (String label : options) {
            // Read before the add, so the first button gets 0, the second 1 and so on.
            int buttonCount = group.getButtonCount();
            JRadioButton button = new JRadioButton(label);
            ((JPanel) component).add(button);
            group.add(button);
            button.addItemListener(new RadioSelectListener(this, button, buttonCount));
        }
    }

    @Override
    protected final void load() {
        Integer index = (Integer) binding.get();
        // Null or negative clears the group. Otherwise the index picks the panel's child, which
        // matches option order because the panel holds only the buttons.
        if (index == null || index < 0) {
            group.clearSelection();
        } else {
            ((JRadioButton) ((JPanel) component).getComponents()[index]).setSelected(true);
        }
    }

    @Override
    protected final Object getValue() {
        // No selection reads as null rather than a stale index.
        return group.getSelection() != null ? selectedIndex : null;
    }
}
