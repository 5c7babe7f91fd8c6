/*
 * Creates an alarm on the shared scheduler with a default action, description and tune, and lets
 * the user edit it. The alarm is added to the table only if the dialog is confirmed; cancelling
 * leaves the model unchanged.
 */
package com.dordaren.clock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewAlarmListener implements ActionListener {
  private AlarmPanel panel;
  private final AlarmScheduler scheduler;
  private final Clock clock;

  NewAlarmListener(AlarmPanel panel, AlarmScheduler scheduler, Clock clock) {
    this.panel = panel;
    this.scheduler = scheduler;
    this.clock = clock;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    Alarm alarm = new Alarm(scheduler);
    alarm.setAction("RING");
    alarm.setDesc("Alarm");
    alarm.setTune("BEEP");
    AlarmConfigDialog d = new AlarmConfigDialog(clock, alarm);
    if (d.showDialog()) {
      panel.alarms.addAlarm(alarm);
    }
  }
}
