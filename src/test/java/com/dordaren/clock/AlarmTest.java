/*
 * Checks alarms through the running program's alarm card and also drives the scheduler, alarm
 * saving and loading, tone output and tone-pattern parsing directly. Private state is reached by
 * reflection: queue reads the scheduler's pending queue to tell whether an alarm is scheduled, and
 * makeDue rewrites nextTrigger so an alarm is due without waiting. Table clicks that open modal
 * dialogs are posted with invokeLater, and the test thread then finds the dialog by title and
 * drives it. Tests that enable alarms disable them before finishing.
 */
package com.dordaren.clock;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;
import java.util.Queue;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class AlarmTest extends ProgramTest {
    /**
     * Where stubs/asound.conf, the stand-in for a sound card, writes the samples.
     */
    private static final File SAMPLES = new File("/tmp/tickwell-alarm.raw");

    /**
     * Starts the program with one saved alarm, disabled, and shows the alarm card.
     */
    private Clock startWithAlarm() throws Exception {
        // Times are minutes after midnight, so 450 shows as "07:30"; param FOUR shows as "Ring: 4
        // beeps", and enabled "n" keeps the alarm out of the queue until a test turns it on.
        Properties saved = new Properties();
        saved.setProperty("alarm.count", "1");
        saved.setProperty("alarm.0.time", "450");
        saved.setProperty("alarm.0.desc", "Tea");
        saved.setProperty("alarm.0.action", "RING");
        saved.setProperty("alarm.0.param", "FOUR");
        saved.setProperty("alarm.0.enabled", "n");
        // The file is written before start so the program reads this alarm when it loads.
        Ui.writeConfig(saved);
        Clock clock = Ui.start();
        // The "Alarm" button sits on the glass pane with the other bar buttons and brings up the
        // alarm card.
        Ui.onEdt(() -> Ui.button((Container) clock.getGlassPane(), "Alarm").doClick());
        return clock;
    }

    private static JTable table(Clock clock) {
        return Ui.find(Ui.alarmPanel(clock), JTable.class, t -> true);
    }

    /**
     * Clicks a cell later, as a user does, so that the dialog it opens does not block the test.
     */
    private static void clickCell(JTable table, int row, int column) {
        SwingUtilities.invokeLater(() -> {
            // Clicking 5 pixels inside the cell's corner lands on the cell rather than on its
            // border.
            Rectangle cell = table.getCellRect(row, column, true);
            Ui.mouse(table, MouseEvent.MOUSE_CLICKED, cell.x + 5, cell.y + 5);
        });
    }

    private static Object field(Object target, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static Queue<?> queue(Alarm alarm) throws Exception {
        // Two hops: the alarm's private scheduler, then that scheduler's private queue.
        return (Queue<?>) field(field(alarm, Alarm.class, "scheduler"), AlarmScheduler.class, "queue");
    }

    /**
     * Moves an alarm's trigger time into the past, as if its time had come.
     */
    private static void makeDue(AlarmScheduler scheduler, Alarm alarm, long agoMillis) throws Exception {
        // The alarm leaves the scheduler before its time is rewritten and rejoins after, so the
        // scheduler holds it under the new time.
        scheduler.remove(alarm);
        Field f = Alarm.class.getDeclaredField("nextTrigger");
        f.setAccessible(true);
        // A positive agoMillis puts the trigger in the past; a negative one, such as -600000
        // below, puts it ten minutes ahead.
        f.setLong(alarm, System.currentTimeMillis() - agoMillis);
        scheduler.add(alarm);
    }

    /**
     * The labels of the alarm frames that are open.
     */
    private static List<String> ringing() {
        List<String> labels = new ArrayList<>();
        // getWindows can still list frames that were disposed, so only displayable alarm frames
        // count as ringing.
        for (Window w : Window.getWindows()) {
            if (w instanceof AlarmFrame && w.isDisplayable()) {
                labels.add(Ui.find((Container) w, JLabel.class, l -> true).getText());
            }
        }
        return labels;
    }

    private static List<Thread> toneThreads() {
        List<Thread> threads = new ArrayList<>();
        // Live threads come from getAllStackTraces; those of class ToneThread are the ones playing
        // a tune.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof ToneThread) {
                threads.add(t);
            }
        }
        return threads;
    }

    @Test
    void newAlarmOkAddsAnEnabledAlarmAndCancelNothing() throws Exception {
        Clock clock = Ui.start();
        Ui.onEdt(() -> Ui.button((Container) clock.getGlassPane(), "Alarm").doClick());
        AlarmTableModel alarms = Ui.alarmPanel(clock).alarms;

        Ui.click(Ui.alarmPanel(clock), "New alarm");
        Window dialog = Ui.window("Alarm config");
        Ui.onEdt(() -> {
            Ui.field(dialog, "Description").setText("Tea");
            // The only combo with four items is chosen; index 1 is saved as param TWO and shown as
            // "Ring: 2 beeps".
            Ui.find(dialog, JComboBox.class, c -> c.getItemCount() == 4).setSelectedIndex(1);
        });
        Ui.click(dialog, "OK");
        // OK is handled on the event thread, so the row appears only some time after the click.
        Ui.await(() -> alarms.getRowCount() == 1);
        Ui.onEdt(() -> {
            assertEquals("00:00", alarms.getValueAt(0, 0));
            assertEquals("Tea", alarms.getValueAt(0, 1));
            assertEquals(true, alarms.getValueAt(0, 2));
            assertEquals("Ring: 2 beeps", alarms.getValueAt(0, 3));
            assertTrue(queue(alarms.getAlarm(0)).contains(alarms.getAlarm(0)));
            return null;
        });
        Properties saved = Ui.savedConfig();
        assertEquals("1", saved.getProperty("alarm.count"));
        assertEquals("Tea", saved.getProperty("alarm.0.desc"));
        assertEquals("TWO", saved.getProperty("alarm.0.param"));

        Ui.click(Ui.alarmPanel(clock), "New alarm");
        Ui.click(Ui.window("Alarm config"), "Cancel");
        Ui.await(() -> !dialog.isShowing());
        // Cancel adds no row, so the count stays at the one alarm made before.
        assertEquals(1, (int) Ui.onEdt(() -> alarms.getRowCount()));
    }

    @Test
    void savedAlarmComesBackAndARowClickEditsIt() throws Exception {
        Clock clock = startWithAlarm();
        AlarmTableModel alarms = Ui.alarmPanel(clock).alarms;
        Alarm alarm = alarms.getAlarm(0);
        assertEquals("07:30", alarms.getValueAt(0, 0));
        assertEquals("Ring: 4 beeps", alarms.getValueAt(0, 3));
        assertFalse(alarm.isEnabled());

        // A click in the description column opens the edit dialog filled from the alarm.
        clickCell(table(clock), 0, 1);
        Window dialog = Ui.window("Alarm config");
        Ui.onEdt(() -> {
            JTextField desc = Ui.field(dialog, "Description");
            assertEquals("Tea", desc.getText());
            desc.setText("Coffee");
        });
        Ui.click(dialog, "OK");
        Ui.await(() -> "Coffee".equals(alarms.getValueAt(0, 1)));
        // OK on the edit dialog also enables the alarm that was saved disabled, schedules it and
        // saves enabled as "y".
        assertTrue(alarm.isEnabled());
        assertTrue(queue(alarm).contains(alarm));
        assertEquals("Coffee", Ui.savedConfig().getProperty("alarm.0.desc"));
        assertEquals("y", Ui.savedConfig().getProperty("alarm.0.enabled"));
    }

    @Test
    void enableBoxSchedulesAndUnschedules() throws Exception {
        Clock clock = startWithAlarm();
        JTable table = table(clock);
        Alarm alarm = Ui.alarmPanel(clock).alarms.getAlarm(0);
        // Column 2 is the enable box; each change moves the alarm into or out of the queue and is
        // saved at once.
        Ui.onEdt(() -> table.setValueAt(true, 0, 2));
        assertTrue(queue(alarm).contains(alarm));
        assertEquals("y", Ui.savedConfig().getProperty("alarm.0.enabled"));
        Ui.onEdt(() -> table.setValueAt(false, 0, 2));
        assertFalse(queue(alarm).contains(alarm));
        assertEquals("n", Ui.savedConfig().getProperty("alarm.0.enabled"));
    }

    @Test
    void deleteAsksAndRemovesTheAlarm() throws Exception {
        Clock clock = startWithAlarm();
        AlarmTableModel alarms = Ui.alarmPanel(clock).alarms;
        Alarm alarm = alarms.getAlarm(0);
        Ui.onEdt(() -> alarm.setEnabled(true));

        // Column 4 asks for confirmation: No leaves the row, and the second click's Yes removes
        // it.
        clickCell(table(clock), 0, 4);
        Ui.click(Ui.window("Confirmation"), "No");
        clickCell(table(clock), 0, 4);
        Ui.click(Ui.window("Confirmation"), "Yes");
        Ui.await(() -> alarms.getRowCount() == 0);
        assertFalse(queue(alarm).contains(alarm));
        assertEquals("0", Ui.savedConfig().getProperty("alarm.count"));
        assertEquals(null, Ui.savedConfig().getProperty("alarm.0.desc"));
    }

    @Test
    void dueAlarmRingsItsTuneUntilStopped() throws Exception {
        Clock clock = startWithAlarm();
        AlarmTableModel alarms = Ui.alarmPanel(clock).alarms;
        Alarm alarm = alarms.getAlarm(0);
        // The samples file is cleared so its growth below comes from this ring alone.
        SAMPLES.delete();
        List<Thread> before = toneThreads();
        Ui.onEdt(() -> {
            alarm.setEnabled(true);
            makeDue((AlarmScheduler) field(alarm, Alarm.class, "scheduler"), alarm, 1000);
            return null;
        });

        // The scheduler's own 5-second check finds it.
        Window frame = Ui.window("Alarm");
        assertEquals("Alarm \"Tea\" triggered", Ui.find(frame, JLabel.class, l -> true).getText());
        // The frame was packed before showing, so its size equals its preferred size.
        assertEquals(frame.getPreferredSize(), frame.getSize());
        Ui.await(() -> SAMPLES.length() > 0);
        long written = SAMPLES.length();
        // A second wait for more samples shows the tune keeps playing after it starts.
        Ui.await(() -> SAMPLES.length() > written);
        List<Thread> started = toneThreads();
        started.removeAll(before);
        // Exactly one new tone thread was started for the one alarm.
        assertEquals(1, started.size());
        Thread tone = started.get(0);

        // Stop closes the frame, disables and saves the alarm, and the tone thread then ends
        // within ten seconds.
        Ui.click(frame, "Stop");
        Ui.await(() -> !frame.isDisplayable());
        assertFalse(alarm.isEnabled());
        assertEquals("n", Ui.savedConfig().getProperty("alarm.0.enabled"));
        tone.join(10000);
        assertFalse(tone.isAlive());
    }

    // The rules the alarm jobs rest on.

    @Test
    void enablingPutsATimePastTodayOnTomorrow() throws Exception {
        AlarmScheduler scheduler = Ui.onEdt(() -> new AlarmScheduler(new AlarmTableModel()));
        Calendar now = Calendar.getInstance();
        // Seconds and milliseconds are cleared because trigger times fall on whole minutes.
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);

        Alarm past = new Alarm(scheduler);
        // An alarm at the current minute has already started or passed, so enabling it sets the
        // trigger to the same minute tomorrow.
        past.setTime(minute);
        past.setEnabled(true);
        Calendar tomorrow = (Calendar) now.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(tomorrow.getTimeInMillis(), past.getNextTrigger());

        Alarm later = new Alarm(scheduler);
        // Two minutes ahead wraps past midnight: at 23:59, (1439 + 2) % 1440 = 1, which is 00:01
        // tomorrow, the same instant now plus two minutes gives.
        later.setTime((minute + 2) % (24 * 60));
        later.setEnabled(true);
        now.add(Calendar.MINUTE, 2);
        assertEquals(now.getTimeInMillis(), later.getNextTrigger());
        past.setEnabled(false);
        later.setEnabled(false);
    }

    @Test
    void alarmSaveAndLoadRoundTrip() throws Exception {
        AlarmScheduler scheduler = Ui.onEdt(() -> new AlarmScheduler(new AlarmTableModel()));
        Properties defaults = new Properties();
        Config config = new Config(new ConfigStore(new Properties(defaults), defaults), "alarm.0.");
        Alarm alarm = new Alarm(scheduler);
        // 1439 is the last minute of the day, shown as "23:59".
        alarm.setTime(1439);
        alarm.setDesc("Late");
        // Action 0 is RING, its ordinal, and tune 3 loads back as "NINO", described as "Ring:
        // Emergency".
        alarm.setActionInt(0);
        alarm.setTuneInt(3);
        alarm.setEnabled(true);
        alarm.saveTo(config);

        Alarm loaded = new Alarm(scheduler);
        loaded.loadFrom(config);
        assertEquals("23:59", loaded.formatTime());
        assertEquals("Late", loaded.getDesc());
        assertEquals(AlarmAction.RING, loaded.getAction());
        assertEquals("NINO", loaded.getTune());
        assertTrue(loaded.isEnabled());
        assertEquals(alarm.getNextTrigger(), loaded.getNextTrigger());
        assertEquals("Ring: Emergency", loaded.describe());
        alarm.setEnabled(false);
        loaded.setEnabled(false);
    }

    @Test
    void toneSamplesFollowTheVolume() throws Exception {
        for (Thread t : toneThreads()) {
            t.join(10000);
        }
        SAMPLES.delete();
        SoundPlayer sound = new SoundPlayer();
        // 220 Hz for 200 ms: 8820 samples.
        sound.playTone(12, 200, 32);
        sound.close();
        // One byte per sample: 8820 samples in 200 ms is 44100 samples a second.
        Ui.await(() -> SAMPLES.length() >= 8820);
        int peak = 0;
        // Samples are signed bytes, so the peak is the largest absolute value.
        for (byte b : Files.readAllBytes(SAMPLES.toPath())) {
            peak = Math.max(peak, Math.abs(b));
        }
        assertEquals(32, peak, 1);
    }

    @Test
    void tonePatternParsesNotesRestsAndRepeats() {
        // Before the colon is the base duration 100; "5*2" holds note 5 for 200, and each empty
        // item is a rest, stored as -1, lasting 100.
        TonePattern tone = TonePattern.parse("100:5*2,,7,");
        assertArrayEquals(new int[] {5, -1, 7, -1}, tone.getValues());
        assertArrayEquals(new int[] {200, 100, 100, 100}, tone.getDurations());
        // Without a colon parsing throws StringIndexOutOfBoundsException, and a non-numeric
        // multiplier throws NumberFormatException.
        assertThrows(StringIndexOutOfBoundsException.class, () -> TonePattern.parse("5,7"));
        assertThrows(NumberFormatException.class, () -> TonePattern.parse("100:5*x"));
    }

    @Test
    void fireDueFiresOnlyTheEarliestDueAlarmEachTick() throws Exception {
        String[] names = {"second", "first", "later"};
        // "first" is two minutes overdue, "second" one minute, and "later" ten minutes ahead.
        long[] ago = {60000, 120000, -600000};
        List<Alarm> alarms = new ArrayList<>();
        try {
            // One task on the event dispatch thread, so the scheduler's own timer cannot tick in
            // between.
            Ui.onEdt(() -> {
                AlarmScheduler scheduler = new AlarmScheduler(new AlarmTableModel());
                for (int i = 0; i < names.length; i++) {
                    Alarm alarm = new Alarm(scheduler);
                    alarm.setDesc(names[i]);
                    alarm.setAction("RING");
                    alarm.setTune("BEEP");
                    alarm.setEnabled(true);
                    makeDue(scheduler, alarm, ago[i]);
                    alarms.add(alarm);
                }
                // Each call fires at most one alarm: the first rings the earliest, "first", the
                // second rings "second", and the third finds only "later", which is not yet due.
                scheduler.fireDue();
                assertEquals(List.of("Alarm \"first\" triggered"), ringing());
                scheduler.fireDue();
                assertEquals(2, ringing().size());
                scheduler.fireDue();
                assertEquals(2, ringing().size());
                return null;
            });
        } finally {
            for (Alarm alarm : alarms) {
                alarm.setEnabled(false);
            }
        }
    }
}
