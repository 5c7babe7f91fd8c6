package com.dordaren.clock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StopListener implements ActionListener {

    private AlarmFrame frame;
    private final Alarm alarm;
    private final AlarmTableModel table;

    StopListener(AlarmFrame frame, Alarm alarm, AlarmTableModel table) {
        this.frame = frame;
        this.alarm = alarm;
        this.table = table;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        alarm.setEnabled(false);
        table.fireTableDataChanged();
        frame.dispose();
    }
}
