package com.dordaren.clock;

import java.util.Arrays;

public final class HandsConfigPage extends FormPanel {
  public HandsConfigPage(ClockView view, Config config) {
    super(view.getFrame(), "Configure clock hands", 8);
    // Option order is the stored move value 0..2, which AnalogClockView reads as move > 0 and
    // move == 2.
    RadioField step = new RadioField("Hand movement", Arrays.asList("Discrete", "Discrete seconds", "Continuous"), config.intEntry("move"));
    addField(step);

    addField(new ColorSettingRow("Hour hand color", config.stringEntry("hColor")));
    // The 50..100 range is doubled by AnalogClockView, so 100 equals the full face radius.
    addField(new IntegerField("Hour hand length", config.intEntry("hLen")).setRange(50, 100));

    addField(new ColorSettingRow("Minute hand color", config.stringEntry("mColor")));
    addField(new IntegerField("Minute hand length", config.intEntry("mLen")).setRange(50, 100));

    addField(new ColorSettingRow("Second hand color", config.stringEntry("sColor")));
    addField(new IntegerField("Second hand length", config.intEntry("sLen")).setRange(50, 100));

    addField(new CheckBoxSetting("Show seconds", config.booleanEntry("sec")));
  }
}
