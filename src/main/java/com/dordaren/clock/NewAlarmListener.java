package com.dordaren.clock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewAlarmListener implements ActionListener {
  private AlarmPanel panel;
  private final AlarmScheduler defaults;
  private final Clock clock;

  NewAlarmListener(AlarmPanel panel, AlarmScheduler defaults, Clock clock) {
    this.panel = panel;
    this.defaults = defaults;
    this.clock = clock;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // The alarm gets default values, and is added (and thus saved) only if the dialog is accepted.
    Alarm alarm = new Alarm(defaults);
    alarm.setAction("RING");
    alarm.setDesc("Alarm");
    alarm.setTune("BEEP");
    AlarmConfigDialog d = new AlarmConfigDialog(clock, alarm);
    if (d.showDialog()) {
      panel.alarms.addAlarm(alarm);
    }
  }
}
