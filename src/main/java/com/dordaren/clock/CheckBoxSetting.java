/*
 * Form field showing a boolean setting as a check box. The box's own text carries the label, so
 * the field label passed up is empty.
 */
package com.dordaren.clock;

import javax.swing.JCheckBox;

public final class CheckBoxSetting extends FormField {

    public CheckBoxSetting(String label, Accessor binding) {
        super("", new JCheckBox(label), binding);
    }

    @Override
    protected void load() {
        ((JCheckBox) component).setSelected((Boolean) binding.get());
    }

    @Override
    protected final Object getValue() {
        return ((JCheckBox) component).isSelected();
    }
}
