package com.dordaren.clock;

public final class AnalogSettingsDialog extends ConfigDialog {
  private Config config;

  public AnalogSettingsDialog(ClockView frame) {
    // The pages edit config.copy(), and only accept saves it.
    this(frame, frame.config.copy());
  }

  private AnalogSettingsDialog(ClockView frame, Config config) {
    super(frame, config, "Analog clock config", 3);
    this.config = config;
    addField(new HandsConfigItem(this, "Hands", "Configure hands", frame, config));
    addField(new NumbersConfigItem(this, "Numbers", "Configure numbers", frame, config));
    addField(new MarksConfigItem(this, "Marks", "Configure marks", frame, config));
  }

  @Override
  protected final void accept() {
    // The base accept runs before the edited config is saved.
    super.accept();
    config.save();
  }
}
