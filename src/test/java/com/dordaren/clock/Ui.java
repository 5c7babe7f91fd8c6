package com.dordaren.clock;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives the program's Swing windows from tests: runs code on the event dispatch thread, waits
 * for windows and finds components by their text.
 */
final class Ui {

    private Ui() {
    }

    static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    static void onEdt(Runnable task) throws Exception {
        SwingUtilities.invokeAndWait(task);
    }

    /**
     * Polls condition on the event dispatch thread for up to 10 s.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (onEdt(condition)) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Timed out");
    }

    /**
     * Waits for a showing window with this title.
     */
    static Window window(String title) throws Exception {
        AtomicReference<Window> found = new AtomicReference<>();
        await(() -> {
            for (Window w : Window.getWindows()) {
                String t = w instanceof Frame ? ((Frame) w).getTitle()
                        : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
                if (w.isShowing() && title.equals(t)) {
                    found.set(w);
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    /**
     * Starts the program as a user does and returns its main window.
     */
    static Clock start() throws Exception {
        Clock.main();
        return (Clock) window("Tickwell Clock v0.3");
    }

    static AlarmPanel alarmPanel(Clock clock) {
        return (AlarmPanel) clock.cardPanel.getComponent(1);
    }

    /**
     * Disables every alarm, so that none rings in a later test, and disposes every window.
     */
    static void closeAll() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof Clock) {
                    AlarmTableModel alarms = alarmPanel((Clock) w).alarms;
                    for (int i = 0; i < alarms.getRowCount(); i++) {
                        alarms.getAlarm(i).setEnabled(false);
                    }
                }
                w.dispose();
            }
        });
    }

    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> match) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && match.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static AbstractButton button(Container root, String text) {
        AbstractButton b = find(root, AbstractButton.class, c -> text.equals(c.getText()));
        if (b == null) {
            throw new AssertionError("No button " + text);
        }
        return b;
    }

    /**
     * Clicks later, so that a modal dialog the click opens does not block the test.
     */
    static void click(Container root, String text) {
        AbstractButton b = button(root, text);
        SwingUtilities.invokeLater(b::doClick);
    }

    /**
     * The text field in the form row labelled label.
     */
    static JTextField field(Container form, String label) {
        JLabel l = find(form, JLabel.class, c -> label.equals(c.getText()));
        Container grid = l.getParent();
        GridBagLayout layout = (GridBagLayout) grid.getLayout();
        int row = layout.getConstraints(l).gridy;
        for (Component c : grid.getComponents()) {
            if (c != l && layout.getConstraints(c).gridy == row) {
                return find((Container) c, JTextField.class, t -> true);
            }
        }
        throw new AssertionError("No field " + label);
    }

    /**
     * Sends a mouse event at (x, y) in c to c's own listeners.
     */
    static void mouse(Component c, int id, int x, int y) {
        Point p = c.getLocationOnScreen();
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, p.x + x, p.y + y, 1, false,
                MouseEvent.BUTTON1));
    }

    static File configFile() {
        return new File(System.getProperty("user.home") + "/.tickwell/clock/config.properties");
    }

    /**
     * Writes the user's config file as the program would have saved it.
     */
    static void writeConfig(Properties user) throws IOException {
        configFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(configFile())) {
            user.store(out, null);
        }
    }

    static Properties savedConfig() throws IOException {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(configFile())) {
            p.load(in);
        }
        return p;
    }
}
