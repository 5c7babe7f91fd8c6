/*
 * Shows the clock's alarms in a sortable table over AlarmTableModel, with a button below for
 * adding more. Alarms are loaded from the clock's config under "alarm." as a count plus one
 * sub-prefix per index, such as "alarm.0.". Once loading is done, every model change runs
 * saveAlarms, which writes the whole list back and asks the clock to persist it.
 */
package com.dordaren.clock;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

public final class AlarmPanel extends JPanel {
  protected final AlarmTableModel alarms;
  private Clock clock;
  private Config config;

  public AlarmPanel(Clock clock) {
    super(new BorderLayout());
    this.alarms = new AlarmTableModel();
    this.clock = clock;

    AlarmScheduler scheduler = new AlarmScheduler(alarms);
    config = new Config(clock.getConfig(), "alarm.");
    // With no stored count nothing is loaded; a count of 3 reads the prefixes 0., 1. and 2. in
    // that order.
    Integer count = config.getInteger("count");
    if (count != null) {
      for (int i = 0; i < count; i++) {
        Alarm alarm = new Alarm(scheduler);
        Config conf = new Config(config, i + ".");
        alarm.loadFrom(conf);
        alarms.addAlarm(alarm);
      }
    }

    // Model column 2 is the enable checkbox and column 4 the delete icon, which is what
    // AlarmTableMouseListener's cases expect.
    JTable table = new JTable(alarms);
    TableColumnModel columnModel = table.getColumnModel();
    columnModel.getColumn(0).setMinWidth(70);
    columnModel.getColumn(0).setMaxWidth(100);
    columnModel.getColumn(1).setMinWidth(100);
    columnModel.getColumn(2).setMinWidth(80);
    columnModel.getColumn(2).setMaxWidth(100);
    columnModel.getColumn(3).setMinWidth(100);
    columnModel.getColumn(4).setMinWidth(80);
    columnModel.getColumn(4).setMaxWidth(100);
    Font bigFont = new Font("Dialog", Font.PLAIN, 18);
    table.setFont(bigFont);
    table.getTableHeader().setFont(bigFont);
    table.setAutoCreateRowSorter(true);
    table.setFillsViewportHeight(true);
    table.setRowHeight(30);
    ((JCheckBox) table.getCellRenderer(0, 2)).putClientProperty("JComponent.sizeVariant", "large");
    // Added only after the loading loop, so adding the stored alarms does not save a half-loaded
    // list.
    alarms.addTableModelListener(new AlarmsChangedListener(this));
    table.addMouseListener(new AlarmTableMouseListener(this, table, clock));

    DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer();
    cellRenderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
    cellRenderer.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("delete.png")));
    columnModel.getColumn(4).setCellRenderer(cellRenderer);
    add(new JScrollPane(table));

    JButton newButton = GridBuilder.createButton("New alarm", new NewAlarmListener(this, scheduler, clock));
    newButton.setFont(bigFont);
    JPanel bottom = new JPanel();
    bottom.add(newButton);
    add(bottom, BorderLayout.SOUTH);
  }

  /**
   * Numbers rows by their current model order, the same numbering the constructor reads back, then
   * hands persistence to the clock.
   */
  protected final void saveAlarms() {
    config.removePrefix();
    int count = alarms.getRowCount();
    config.putInt("count", count);
    for (int i = 0; i < count; i++) {
      Alarm alarm = alarms.getAlarm(i);
      Config conf = new Config(config, i + ".");
      alarm.saveTo(conf);
    }
    clock.saveConfig();
  }

}
