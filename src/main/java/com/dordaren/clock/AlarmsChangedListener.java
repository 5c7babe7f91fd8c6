/*
 * Saves every alarm whenever the alarm table model reports any change, whatever its rows or event
 * type.
 */
package com.dordaren.clock;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class AlarmsChangedListener implements TableModelListener {
  private AlarmPanel panel;

  AlarmsChangedListener(AlarmPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void tableChanged(TableModelEvent e) {
    panel.saveAlarms();
  }
}
