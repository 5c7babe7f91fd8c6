package com.dordaren.clock;

/**
 * Button row that opens the numbers page on the dialog's shared config.
 */
final class NumbersConfigItem extends ConfigButtonItem {
  private final ClockView clock;
  private final Config config;

  NumbersConfigItem(AnalogSettingsDialog items, String name, String desc, ClockView clock, Config config) {
    super(name, desc);
    this.clock = clock;
    this.config = config;
  }

  @Override
  protected final void performAction() {
    NumbersConfigPage d = new NumbersConfigPage(clock, config);
    d.showDialog();
  }
}
