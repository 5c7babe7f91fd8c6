package com.dordaren.clock;

import java.util.ArrayList;
import java.util.List;

/*
 * What an alarm does once its time comes.
 */
public enum AlarmAction {

    RING("Ring", new ToneAction());
    private final String label;
    private final ToneAction action;

    private AlarmAction(String label, ToneAction action) {
        this.label = label;
        this.action = action;
    }

    /**
     * Labels come in declaration order, so a list index equals ordinal(), the value the Action
     * combo saves.
     */
    public static List<String> labels() {
        List<String> list = new ArrayList<String>();
        for (AlarmAction action : values()) {
            list.add(action.label);
        }
        return list;
    }

    public final void trigger(Alarm alarm, AlarmTableModel model) {
        action.trigger(alarm, model);
    }
}
