/*
 * Opens a color chooser seeded from the field's text and writes the pick back as eight hex digits
 * of ARGB, for example opaque red as ffff0000; cancelling clears the field.
 */
package com.dordaren.clock;

import java.awt.Color;

import javax.swing.JColorChooser;

public final class ColorPickerField extends EditablePanel {
    public ColorPickerField() {
        super("Choose");
    }

    @Override
    protected final void onActivate() {
        Color c = JColorChooser.showDialog(this, "Choose color", Config.parseColor(textField.getText()));
        textField.setText(c == null ? null : String.format("%08x", c.getRGB()));
    }
}
