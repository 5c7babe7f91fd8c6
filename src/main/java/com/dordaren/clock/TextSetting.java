/*
 * Text-field form setting. load shows any bound value through toString, so an Integer appears as
 * digits, while getValue returns the field's text as a String.
 */
package com.dordaren.clock;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class TextSetting extends FormField {

    protected TextSetting(String label, Accessor binding) {
        this(label, new JTextField(), binding);
    }

    private TextSetting(String label, JTextComponent c, Accessor binding) {
        super(label, c, binding);
    }

    @Override
    protected void load() {
        // A null bound value clears the field.
        Object value = binding.get();
        ((JTextComponent) component).setText(value == null ? null : value.toString());
    }

    @Override
    protected final Object getValue() {
        return ((JTextComponent) component).getText();
    }
}
