/*
 * Form dialog that edits an alarm's time, description, action and tune through bean properties,
 * then re-enables the alarm once the form is accepted.
 */
package com.dordaren.clock;

import javax.swing.JFrame;

public final class AlarmConfigDialog extends FormPanel {

    private final Alarm alarm;

    public AlarmConfigDialog(JFrame window, Alarm alarm) {
        super(window, "Alarm config", 4);
        this.alarm = alarm;
        addField(new TimeSpinnerSetting("Time", new BeanProperty(alarm, "time")));
        addField(new PlainTextSetting("Description", new BeanProperty(alarm, "desc")));
        addField(new ComboField("Action", AlarmAction.labels(), new BeanProperty(alarm, "actionInt")));
        addField(new ComboField("Tune", BeepPattern.labels(), new BeanProperty(alarm, "tuneInt")));
    }

    @Override
    protected final void accept() {
        super.accept();
        // Runs after FormPanel has saved every field; switching enabled off and then on leaves the
        // alarm enabled whatever its state was before the edit.
        alarm.setEnabled(false);
        alarm.setEnabled(true);
    }
}
