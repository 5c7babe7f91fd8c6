/*
 * Button field that opens NumbersConfigPage on the view and config it was given. In
 * AnalogSettingsDialog that config is the dialog's copy.
 */
package com.dordaren.clock;

final class NumbersConfigItem extends ConfigButtonItem {
  private final ClockView view;
  private final Config config;

  NumbersConfigItem(String name, String desc, ClockView view, Config config) {
    super(name, desc);
    this.view = view;
    this.config = config;
  }

  @Override
  protected final void performAction() {
    new NumbersConfigPage(view, config).showDialog();
  }
}
