package com.dordaren.clock;

/**
 * Button row that opens the marks page on the dialog's shared config.
 */
final class MarksConfigItem extends ConfigButtonItem {
  private final ClockView clock;
  private final Config config;

  MarksConfigItem(AnalogSettingsDialog items, String name, String desc, ClockView clock, Config config) {
    super(name, desc);
    this.clock = clock;
    this.config = config;
  }

  @Override
  protected final void performAction() {
    MarksConfigPage d = new MarksConfigPage(clock, config);
    d.showDialog();
  }
}
