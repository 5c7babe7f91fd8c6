/*
 * Swing table model over an in-memory list of alarms, one row per alarm and five columns. Only the
 * Enable column is editable, and editing it switches the alarm and repaints that cell. Rows are
 * appended or removed by index, each change firing the matching row event so an attached JTable
 * stays in step.
 */
package com.dordaren.clock;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public final class AlarmTableModel extends AbstractTableModel {

    private final List<Alarm> alarms;
    private final String columnNames[] = {
        "Time", "Description", "Enable", "Action", "Delete"
    };
    private final Class columnClasses[] = {
        String.class, String.class, Boolean.class, String.class, String.class
    };

    public AlarmTableModel() {
        alarms = new ArrayList<Alarm>();
    }

    @Override
    public final int getRowCount() {
        return alarms.size();
    }

    @Override
    public final int getColumnCount() {
        // Must match the five entries of columnNames and columnClasses.
        return 5;
    }

    @Override
    public final Object getValueAt(int rowIndex, int columnIndex) {
        Alarm alarm = alarms.get(rowIndex);
        switch (columnIndex) {
            case 0:
                return alarm.formatTime();

            case 1:
                return alarm.getDesc();

            case 2:
                return alarm.isEnabled();

            case 3:
                return alarm.describe();

            case 4:
                // The Delete column carries no data value.
                return null;

            default:
                break;
        }
        // Reached only for a column index outside 0..4.
        throw new RuntimeException();
    }

    @Override
    public final void setValueAt(Object value, int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 2:
                // Column 2 is declared Boolean and is the only editable column, so the value
                // arriving here is a Boolean.
                alarms.get(rowIndex).setEnabled((Boolean) value);
                fireTableCellUpdated(rowIndex, columnIndex);
                break;

            case 0: // fall through
            case 1:
            case 3: // fall through
            case 4:
            default:
                // do nothing
                break;
        }
    }

    @Override
    public final String getColumnName(int column) {
        return columnNames[column];
    }

    @Override
    public final Class getColumnClass(int column) {
        return columnClasses[column];
    }

    @Override
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 2;
    }

    public final Alarm getAlarm(int index) {
        return alarms.get(index);
    }

    public final void removeAlarm(int index) {
        alarms.remove(index);
        fireTableRowsDeleted(index, index);
    }

    public final void addAlarm(Alarm alarm) {
        // The new row index is the old size; for example, with 3 alarms the inserted row is 3.
        int last = alarms.size();
        alarms.add(alarm);
        fireTableRowsInserted(last, last);
    }
}
