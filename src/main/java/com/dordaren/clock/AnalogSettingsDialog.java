/*
 * Offers three buttons that open the hands, numbers and marks pages, all editing one copy of the
 * view's config. The copy is saved only when the dialog is accepted.
 */
package com.dordaren.clock;

public final class AnalogSettingsDialog extends ConfigDialog {
  private Config config;

  public AnalogSettingsDialog(ClockView view) {
    // The pages edit config.copy(), and only accept saves it.
    this(view, view.config.copy());
  }

  private AnalogSettingsDialog(ClockView view, Config config) {
    super(view, config, "Analog clock config", 3);
    this.config = config;
    addField(new HandsConfigItem("Hands", "Configure hands", view, config));
    addField(new NumbersConfigItem("Numbers", "Configure numbers", view, config));
    addField(new MarksConfigItem("Marks", "Configure marks", view, config));
  }

  @Override
  protected final void accept() {
    super.accept();
    config.save();
  }
}
