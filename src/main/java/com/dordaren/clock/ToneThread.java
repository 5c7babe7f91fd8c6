/*
 * Thread that plays the alarm's tune in a loop until the alarm is disabled, then closes the
 * player.
 */
package com.dordaren.clock;

final class ToneThread extends Thread {

    private final Alarm alarm;

    ToneThread(Alarm alarm) {
        this.alarm = alarm;
    }

    @Override
    public final void run() {
        TonePattern tone = BeepPattern.valueOf(alarm.getTune()).getTone();
        SoundPlayer sound = new SoundPlayer();
        int freq[] = tone.getValues();
        int time[] = tone.getDurations();
        int len = freq.length;
        // i wraps to 0 after the last tone, so the pattern repeats, and the enabled flag is
        // checked before each tone.
        for (int i = 0; alarm.isEnabled(); i++) {
            if (i == len) {
                i = 0;
            }
            sound.playTone(freq[i], time[i], 127D);
        }

        sound.close();
    }
}
