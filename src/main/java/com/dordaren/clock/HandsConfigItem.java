package com.dordaren.clock;

/**
 * Button row that opens the hands page on the dialog's shared config.
 */
final class HandsConfigItem extends ConfigButtonItem {
  private final ClockView clock;
  private final Config config;

  HandsConfigItem(AnalogSettingsDialog items, String name, String desc, ClockView clock, Config config) {
    super(name, desc);
    this.clock = clock;
    this.config = config;
  }

  @Override
  protected final void performAction() {
    HandsConfigPage d = new HandsConfigPage(clock, config);
    d.showDialog();
  }
}
