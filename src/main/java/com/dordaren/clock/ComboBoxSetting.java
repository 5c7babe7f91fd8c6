/*
 * Form field offering a fixed list of options in a combo box. The bound value is selected on load,
 * and the selected item object is read back unchanged.
 */
package com.dordaren.clock;

import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;

public final class ComboBoxSetting extends FormField {

    public ComboBoxSetting(String label, List<?> options, Accessor binding) {
        // JComboBox takes a Vector or an array, so the list is copied into a Vector.
        super(label, new JComboBox<>(new Vector<>(options)), binding);
    }

    @Override
    protected final Object getValue() {
        return ((JComboBox) component).getSelectedItem();
    }

    @Override
    protected void load() {
        ((JComboBox) component).setSelectedItem(binding.get());
    }
}
