/*
 * Window announcing that an alarm fired, with the alarm's description in a large centered label
 * and a Stop button wired to StopListener.
 */
package com.dordaren.clock;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public final class AlarmFrame extends JFrame {

    public AlarmFrame(Alarm alarm, AlarmTableModel model) {
        super("Alarm");
        JLabel label = new JLabel("Alarm \"" + alarm.getDesc() + "\" triggered");
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setFont(new Font("Dialog", Font.PLAIN, 18));
        add(label);
        // The label went into the default CENTER region, and the button sits below it.
        add(GridBuilder.createButton("Stop", new StopListener(this, alarm, model)), BorderLayout.SOUTH);
    }
}
