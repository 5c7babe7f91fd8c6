/*
 * Builds the settings form for SevenSegmentClock, binding each field to the config key that the
 * clock's constructor reads. Width starts at 1 so the segment thickness stays positive, and a
 * slant of at most 25 keeps the shear at or below 0.25.
 */
package com.dordaren.clock;

public final class SevenSegmentSettingsDialog extends ConfigDialog {

    public SevenSegmentSettingsDialog(final ClockView owner) {
        super(owner, "7-segment clock config", 8);
        addField(new IntegerField("Width %", owner.config.intEntry("width")).setRange(1, 100));
        addField(new IntegerField("Separator %", owner.config.intEntry("sep")).setRange(-50, 100));
        addField(new IntegerField("Slant %", owner.config.intEntry("slant")).setRange(0, 25));
        addField(new ColorSettingRow("Off color", owner.config.stringEntry("offColor")));
        addField(new CheckBoxSetting("Top line for 6", owner.config.booleanEntry("top6")));
        addField(new CheckBoxSetting("Left line for 7", owner.config.booleanEntry("left7")));
        addField(new CheckBoxSetting("Bottom line for 9", owner.config.booleanEntry("bottom9")));
        addField(new CheckBoxSetting("Show seconds", owner.config.booleanEntry("sec")));
    }
}
