/*
 * Holds one alarm: a time of day in minutes, a description, action and tune names, and an enabled
 * flag. Enabling computes the next trigger instant and registers the alarm with the scheduler, and
 * disabling removes it. Alarms order by that instant, and settings go to and from a Config under
 * fixed keys.
 */
package com.dordaren.clock;

import java.util.Calendar;

public final class Alarm implements Comparable<Alarm> {

    private final AlarmScheduler scheduler;
    private int time; //minutes since midnight
    private String description;
    private String action;
    private String tune;
    private volatile boolean enabled;
    /**
     * Epoch milliseconds of the next firing. It is set only when enabling, so it keeps its old
     * value after the alarm is disabled.
     */
    private long nextTrigger;

    public Alarm(AlarmScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public final int getTime() {
        return time;
    }

    public final void setTime(int time) {
        this.time = time;
    }

    /**
     * Splits minutes into hours and minutes, so 545 becomes "09:05".
     */
    public final String formatTime() {
        return String.format("%02d:%02d", time / 60, time % 60);
    }

    public final String getDesc() {
        return description;
    }

    public final void setDesc(String description) {
        this.description = description;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final String getTune() {
        return tune;
    }

    public final void setTune(String tune) {
        this.tune = tune;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Builds today's date at the stored hour and minute with seconds cleared, and a time already
     * past moves to tomorrow: at 10:00, time 545 (09:05) fires tomorrow. Set the time before
     * enabling, because it is read here.
     */
    public final void setEnabled(boolean v) {
        enabled = v;
        if(v) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, time / 60);
            cal.set(Calendar.MINUTE, time % 60);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            nextTrigger = cal.getTimeInMillis();
            if(nextTrigger < System.currentTimeMillis()) { //set for tomorrow
                cal.add(Calendar.DAY_OF_MONTH, 1);
                nextTrigger = cal.getTimeInMillis();
            }

            scheduler.add(this);
        } else {
            scheduler.remove(this);
        }
    }

    public final long getNextTrigger() {
        return nextTrigger;
    }

    /**
     * Maps the stored enum name to its ordinal for index-based widgets, giving -1 when unset;
     * setActionInt goes the other way.
     */
    public final int getActionInt() {
        return action == null ? -1 : AlarmAction.valueOf(action).ordinal();
    }

    public final void setActionInt(int type) {
        action = AlarmAction.values()[type].name();
    }

    public final AlarmAction getAction() {
        return AlarmAction.valueOf(action);
    }

    public final int getTuneInt() {
        return tune == null ? -1 : BeepPattern.valueOf(tune).ordinal();
    }

    public final void setTuneInt(int type) {
        tune = BeepPattern.values()[type].name();
    }

    public final String describe() {
        switch(getAction()) {
            case RING:
                return "Ring: " + BeepPattern.valueOf(tune).getLabel();
            default:
                return action;
        }
    }

    public final void saveTo(Config config) {
        config.putInt("time", time);
        config.putString("desc", description);
        config.putString("action", action);
        config.putString("param", tune);
        config.putBoolean("enabled", enabled);
    }

    public final void loadFrom(Config config) {
        time = config.getInt("time");
        description = config.getString("desc");
        action = config.getString("action");
        tune = config.getString("param");
        // Enabled is restored last so that setEnabled reads the freshly loaded time and then
        // registers or removes the alarm with the scheduler.
        setEnabled(config.getBoolean("enabled"));
    }

    /**
     * Orders by next trigger, earliest first.
     */
    @Override
    public final int compareTo(Alarm that) {
        if(this.nextTrigger > that.nextTrigger) return 1;
        if(this.nextTrigger < that.nextTrigger) return -1;
        return 0;
    }
}
