/*
 * Turns clicks on the alarm table into actions. A click below the last row clears the selection,
 * and the checkbox column is left to the table. The delete column asks for confirmation and
 * removes the alarm. Any other column opens the alarm's edit dialog.
 */
package com.dordaren.clock;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.JTable;

final class AlarmTableMouseListener extends MouseAdapter {
  private AlarmPanel panel;
  private final JTable table;
  private final Clock clock;

  AlarmTableMouseListener(AlarmPanel panel, JTable table, Clock clock) {
    this.panel = panel;
    this.table = table;
    this.clock = clock;
  }

  @Override
  public final void mouseClicked(MouseEvent e) {
    int row = table.rowAtPoint(e.getPoint());
    if (row < 0) {
      table.clearSelection();
    } else {
      // Converts through the row sorter so the model row matches the clicked view row even when
      // the table is sorted.
      row = table.convertRowIndexToModel(row);
      switch (table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint()))) {
        case 2: // enable checkbox
          return;
        case 4: // delete action
          int r = JOptionPane.showConfirmDialog(table, "Delete alarm?", "Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
          if (r == JOptionPane.YES_OPTION) {
            Alarm alarm = panel.alarms.getAlarm(row);
            alarm.setEnabled(false);
            panel.alarms.removeAlarm(row);
          }
          break;
        default: // open edit window
          Alarm alarm = panel.alarms.getAlarm(row);
          AlarmConfigDialog d = new AlarmConfigDialog(clock, alarm);
          if (d.showDialog()) {
            // Reporting the update reaches AlarmsChangedListener, which saves all alarms.
            panel.alarms.fireTableRowsUpdated(row, row);
          }
          break;
      }
    }
  }
}
