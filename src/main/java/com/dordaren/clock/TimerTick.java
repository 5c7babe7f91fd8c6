/*
 * Swing timer listener that runs the scheduler's due check on each tick, on the event dispatch
 * thread.
 */
package com.dordaren.clock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TimerTick implements ActionListener {

    private AlarmScheduler scheduler;

    TimerTick(AlarmScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        scheduler.fireDue();
    }
}
