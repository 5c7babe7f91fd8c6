/*
 * A form field shown as a button that holds no value: load does nothing, getValue returns null,
 * and a click reaches the subclass's performAction through ConfigButtonListener.
 */
package com.dordaren.clock;

import javax.swing.JButton;

public abstract class ConfigButtonItem extends FormField {
  protected ConfigButtonItem(String name, String description) {
    super(name, new JButton(description), null);
    ((JButton) component).addActionListener(new ConfigButtonListener(this));
  }

  @Override
  protected final void load() {
    // nothing
  }

  protected abstract void performAction();

  @Override
  protected final Object getValue() {
    return null;
  }

}
