package com.dordaren.clock;

import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;

public final class AlarmFrame extends JFrame {

    public AlarmFrame(Alarm alarm, AlarmTableModel model) {
        super("Alarm");
        JLabel label = new JLabel("Alarm \"" + alarm.getDesc() + "\" triggered");
        // 0 is SwingConstants.CENTER; font style 0 is Font.PLAIN.
        label.setHorizontalAlignment(0);
        label.setFont(new Font("Dialog", 0, 18));
        add(label);
        // "South" puts the Stop button below the label in the frame's BorderLayout.
        add(GridBuilder.createButton("Stop", new StopListener(this, alarm, model)), "South");
    }
}
