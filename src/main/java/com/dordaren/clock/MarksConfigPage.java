/*
 * Edits the face marks. Each list's index is the number AnalogClockView switches on, from 0 for
 * none to 3 for dot. Sizes are half-widths in a frame where 1000 units span the radius.
 */
package com.dordaren.clock;

import java.util.Arrays;

public final class MarksConfigPage extends FormPanel {
  public MarksConfigPage(ClockView view, Config config) {
    super(view.getFrame(), "Configure clock marks", 6);
    addField(new ComboField("Hour mark type", Arrays.asList("None", "Line", "Longer line", "Dot"), config.intEntry("hMark")));
    addField(new IntegerField("Hour mark size", config.intEntry("hSize")).setRange(1, 50));
    // Index 4 makes the quarter-hour positions use the hour mark type and size.
    addField(new ComboField("3-hour mark type", Arrays.asList("None", "Line", "Longer line", "Dot", "Same as hour"), config.intEntry("h3Mark")));
    addField(new IntegerField("3-hour mark size", config.intEntry("h3Size")).setRange(1, 50));
    addField(new ComboField("Minute mark type", Arrays.asList("None", "Line", "Longer line", "Dot"), config.intEntry("mMark")));
    addField(new IntegerField("Minute mark size", config.intEntry("mSize")).setRange(1, 50));
  }
}
