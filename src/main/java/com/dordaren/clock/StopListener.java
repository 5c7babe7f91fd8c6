/*
 * Stop-button handler: disables the alarm, signals a full table change so the Enable column
 * repaints, and closes the alarm window.
 */
package com.dordaren.clock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StopListener implements ActionListener {

    private AlarmFrame frame;
    private final Alarm alarm;
    private final AlarmTableModel model;

    StopListener(AlarmFrame frame, Alarm alarm, AlarmTableModel model) {
        this.frame = frame;
        this.alarm = alarm;
        this.model = model;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        alarm.setEnabled(false);
        model.fireTableDataChanged();
        frame.dispose();
    }
}
