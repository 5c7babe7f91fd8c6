/*
 * Button field that opens MarksConfigPage on the view and config it was given. In
 * AnalogSettingsDialog that config is the dialog's copy.
 */
package com.dordaren.clock;

final class MarksConfigItem extends ConfigButtonItem {
  private final ClockView view;
  private final Config config;

  MarksConfigItem(String name, String desc, ClockView view, Config config) {
    super(name, desc);
    this.view = view;
    this.config = config;
  }

  @Override
  protected final void performAction() {
    new MarksConfigPage(view, config).showDialog();
  }
}
