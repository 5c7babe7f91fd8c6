package com.dordaren.clock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StopListener implements ActionListener {

    private AlarmFrame frame;
    private final Alarm alarm;
    private final AlarmTableModel table;

    StopListener(AlarmFrame frame1, Alarm alarm1, AlarmTableModel table1) {
        frame = frame1;
        alarm = alarm1;
        table = table1;
    }

    @Override
    public final void actionPerformed(ActionEvent arg0) {
        alarm.setEnabled(false);
        table.fireTableDataChanged();
        frame.dispose();
    }
}
