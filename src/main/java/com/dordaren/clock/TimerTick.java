package com.dordaren.clock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Swing Timer listener that runs fireDue on each tick.
 */
final class TimerTick implements ActionListener {

    private AlarmScheduler scheduler;

    TimerTick(AlarmScheduler scheduler1) {
        scheduler = scheduler1;
    }

    @Override
    public final void actionPerformed(ActionEvent arg0) {
        scheduler.fireDue();
    }
}
