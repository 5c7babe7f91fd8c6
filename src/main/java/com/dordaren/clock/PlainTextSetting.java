/*
 * Text setting whose bound value is already a String; it loads by a cast instead of TextSetting's
 * toString conversion.
 */
package com.dordaren.clock;

import javax.swing.text.JTextComponent;

public final class PlainTextSetting extends TextSetting {

    public PlainTextSetting(String label, Accessor binding) {
        super(label, binding);
    }

    @Override
    protected void load() {
        ((JTextComponent) component).setText((String) binding.get());
    }
}
