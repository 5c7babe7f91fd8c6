/*
 * Edits a time of day in a large HH:mm date spinner, while the bound value is an Integer of
 * minutes since midnight. load turns the minutes into today's date at that hour and minute, and
 * normalize turns a spinner date back. So 545 shows 09:05 and returns 9*60+5 = 545.
 */
package com.dordaren.clock;

import java.awt.Font;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

public final class TimeSpinnerSetting extends FormField {

    public TimeSpinnerSetting(String label, Accessor binding) {
        super(label, new JSpinner(new SpinnerDateModel()), binding);
        JSpinner.DateEditor timeEditor = new JSpinner.DateEditor((JSpinner) component, "HH:mm");
        ((JSpinner) component).setEditor(timeEditor);
        ((JSpinner) component).setValue(new Date());
        ((JSpinner) component).setFont(new Font("Dialog", Font.PLAIN, 48));
        ((JSpinner) component).putClientProperty("JComponent.sizeVariant", "large");
    }

    @Override
    protected void load() {
        Integer loaded = (Integer) binding.get();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, loaded / 60);
        cal.set(Calendar.MINUTE, loaded % 60);
        ((JSpinner) component).setValue(cal.getTime());
    }

    @Override
    protected final Object normalize(Object v) {
        Date d = (Date) v;
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        // Only hour and minute count; the date and any seconds left over from load are ignored.
        return cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
    }

    @Override
    protected Object getValue() {
        return ((JSpinner) component).getValue();
    }
}
