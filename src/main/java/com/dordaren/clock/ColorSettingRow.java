/*
 * A settings row that edits a color entry through ColorPickerField.
 */
package com.dordaren.clock;

public final class ColorSettingRow extends TextPanelSetting {
    public ColorSettingRow(String label, Accessor entry) {
        super(label, new ColorPickerField(), entry);
    }
}
