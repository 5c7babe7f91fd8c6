/*
 * Forwards each button press to performAction on the ConfigButtonItem it was built with, ignoring
 * the event's details.
 */
package com.dordaren.clock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfigButtonListener implements ActionListener {
  private ConfigButtonItem configItem;

  ConfigButtonListener(ConfigButtonItem configItem) {
    this.configItem = configItem;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    configItem.performAction();
  }
}
