/*
 * Form field showing a fixed list of choices in a combo box and binding the selected index, as an
 * Integer, to its accessor.
 */
package com.dordaren.clock;

import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;

public final class ComboField extends FormField {

    public ComboField(String name, List items, Accessor binding) {
        super(name, new JComboBox(new Vector(items)), binding);
    }

    @Override
    protected final void load() {
        ((JComboBox) component).setSelectedIndex((Integer) binding.get());
    }

    @Override
    protected final Object getValue() {
        return ((JComboBox) component).getSelectedIndex();
    }

    @Override
    protected final boolean isEmpty(Object value) {
        // No selection gives -1, which normalize then saves as null.
        return (Integer) value < 0;
    }
}
