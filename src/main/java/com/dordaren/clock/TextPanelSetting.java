/*
 * Form field whose component is an EditablePanel. The bound string is loaded into, and read back
 * from, the panel's text field, and the button is left to the panel.
 */
package com.dordaren.clock;

public class TextPanelSetting extends FormField {
    public TextPanelSetting(String label, EditablePanel panel, Accessor binding) {
        super(label, panel, binding);
    }

    @Override
    protected void load() {
        ((EditablePanel) component).getTextField().setText((String) binding.get());
    }

    @Override
    protected Object getValue() {
        return ((EditablePanel) component).getTextField().getText();
    }
}
