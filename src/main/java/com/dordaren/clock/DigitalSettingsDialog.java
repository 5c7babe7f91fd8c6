/*
 * Settings dialog for the digital view, editing the font family, bold and show-seconds entries
 * under the same keys DigitalClockView reads.
 */
package com.dordaren.clock;

public final class DigitalSettingsDialog extends ConfigDialog {
    public DigitalSettingsDialog(ClockView view) {
        super(view, "Digital clock config", 3);
        addField(new ComboBoxSetting("Font", AlarmScheduler.getFontFamilies(), view.config.stringEntry("font")));
        addField(new CheckBoxSetting("Bold", view.config.booleanEntry("bold")));
        addField(new CheckBoxSetting("Show seconds", view.config.booleanEntry("sec")));
    }
}
