package com.dordaren.clock;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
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
     * Waits up to 10 s for a showing window with this title.
     */
    static Window window(String title) throws Exception {
        for (int i = 0; i < 200; i++) {
            Window found = onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    String t = w instanceof Frame ? ((Frame) w).getTitle()
                            : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
                    if (w.isShowing() && title.equals(t)) {
                        return w;
                    }
                }
                return null;
            });
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No window " + title);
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

    static File configFile() {
        return new File(System.getProperty("user.home") + "/.tickwell/clock/config.properties");
    }

    static Properties savedConfig() throws IOException {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(configFile())) {
            p.load(in);
        }
        return p;
    }
}
