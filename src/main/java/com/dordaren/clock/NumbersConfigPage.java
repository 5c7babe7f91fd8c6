/*
 * Edits the numeral settings read by AnalogClockView. With nums 1 only 3, 6, 9 and 12 are drawn.
 * numPos is the percent of the radius used to place the numerals.
 */
package com.dordaren.clock;

import java.util.Arrays;

public final class NumbersConfigPage extends FormPanel {
  public NumbersConfigPage(ClockView view, Config config) {
    super(view.getFrame(), "Configure clock numbers", 8);
    addField(new ComboBoxSetting("Font", AlarmScheduler.getFontFamilies(), config.stringEntry("font")));
    addField(new CheckBoxSetting("Bold", config.booleanEntry("bold")));
    RadioField nums = new RadioField("Show numbers", Arrays.asList("None", "12, 3, 6, 9", "All"), config.intEntry("nums"));
    addField(nums);
    addField(new ColorSettingRow("Number color", config.stringEntry("numColor")));
    addField(new IntegerField("Number position", config.intEntry("numPos")).setRange(50, 100));
    addField(new CheckBoxSetting("Use Roman numbers", config.booleanEntry("roman")));
    addField(new CheckBoxSetting("Use IIII for Roman 4", config.booleanEntry("iiii")));
    // 0 keeps numerals upright, and 1 turns each so that its top points at the rim. 2 turns them
    // the same way but flips 4 to 8 so they read upright.
    RadioField rot = new RadioField("Number rotation", Arrays.asList("None", "All around", "Rotate and orient up"), config.intEntry("rot"));
    addField(rot);
  }
}
