/*
 * Builds the main window from layered configuration and two cards, clock and alarm, switched by
 * toggles in a translucent control bar. Window icons are rendered from an analog view and
 * refreshed on a timer. Defaults come from a bundled resource, overlaid by a user file in the home
 * directory, or by the Java Web Start persistence store when file access is denied; saveConfig
 * writes back the same way.
 */
package com.dordaren.clock;

import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Image;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.AccessControlException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class Clock extends JFrame {
    /**
     * One icon image is rendered per entry, so the window system has several sizes to choose from.
     */
    private static int[] iconSizes = {16, 24, 32, 48, 64, 96, 128};
    private ConfigStore config;

    protected final CardLayout cardLayout = new VisibleCardLayout();
    protected final JPanel controlPanel = new JPanel();
    protected final JPanel cardPanel = new JPanel(cardLayout);


    private ButtonGroup modeGroup = new ButtonGroup();


    public Clock() {
        super("Tickwell Clock v0.3");

        // Config must be loaded before the icons and panels are built, since both read it.
        loadConfig();
        updateIcons();
        // Re-renders the icons every 30 seconds (1000 ms × 30).
        new Timer(1000 * 30, new IconRefreshListener(this)).start();

        add(cardPanel);
        cardPanel.add(new ClockPanel(this), "clock");
        cardPanel.add(new AlarmPanel(this), "alarm");

        // ClockPanel's constructor has already given the glass pane a BorderLayout, which the
        // NORTH placement here relies on.
        Container glassPane = (Container) getGlassPane();
        // Alpha 128 makes the bar half-transparent white over the clock.
        controlPanel.setBackground(new Color(255, 255, 255, 128));
        controlPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        glassPane.add(controlPanel, BorderLayout.NORTH);
        addModeButton("Clock", "clock", true);
        addModeButton("Alarm", "alarm", false);
    }

    protected final void updateIcons() {
        List<Image> icons = new ArrayList<Image>();
        // Views built here read keys under the icon. prefix, which loadConfig fills in from the
        // clock.analog.* defaults.
        Config iconConfig = new Config(config, "icon.");
        AnalogClockView view = new AnalogClockView(iconConfig);
        view.setOpaque(false);
        for (int size : iconSizes) {
            // Each pass resizes the same view and recomputes its scale and offsets before
            // rendering, so the content fills every icon size.
            view.setSize(size, size);
            view.layoutContent();
            icons.add(view.renderImage());
        }
        setIconImages(icons);
    }

    private void addModeButton(String caption, String cardName, boolean selected) {
        JToggleButton button = new JToggleButton(caption, selected);
        modeGroup.add(button);
        controlPanel.add(button);
        button.addItemListener(new CardSwitchListener(this, button, cardName));
    }

    public final void showError(String message) {
        JOptionPane.showMessageDialog(this, message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    private static File configFile() {
        return new File(System.getProperty("user.home") + "/.tickwell/clock/config.properties");
    }

    /**
     * Returns null when the home-directory file is absent, without consulting the Web Start store;
     * callers treat null as no user config.
     */
    private static InputStream openConfigInput() throws IOException {
        try {
            File file = configFile();
            return file.exists() ? new FileInputStream(file) : null;
        } catch (AccessControlException ex) {
        }
        // Reached only when file access raised AccessControlException, as in a sandbox; the Web
        // Start persistence store is used instead.
        return JnlpConfig.openInput();
    }

    private static OutputStream openConfigOutput() throws IOException {
        try {
            File file = configFile();
            // A failed mkdirs is reported as IOException, which saveConfig shows as an error
            // dialog.
            if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
                throw new IOException("Failed to create config path");
            }
            return new FileOutputStream(file);
        } catch (AccessControlException ex) {
        }
        return JnlpConfig.openOutput();
    }

    /**
     * Builds a two-level lookup: the user Properties falls back to the bundled defaults for any
     * key it lacks, and ConfigStore receives both.
     */
    private void loadConfig() {
        // Load base config from jar
        Properties defaults = new Properties();
        try (InputStream st = Clock.class.getResourceAsStream("/default.properties")) {
            defaults.load(st);
        } catch (IOException ex) {
            showError("Failed to load default config");
        }

        // Set "icon.*" defaults based on "clock.analog.*"
        // New keys are collected separately because adding them while iterating would throw
        // ConcurrentModificationException. For example, clock.analog.bg yields icon.bg unless
        // icon.bg is already set.
        Map<Object, Object> added = new HashMap<Object, Object>();
        for (Map.Entry<Object, Object> entry : defaults.entrySet()) {
            String k = (String) entry.getKey();
            if (k.startsWith("clock.analog.")) {
                k = "icon." + k.substring("clock.analog.".length());
                if (!defaults.containsKey(k)) {
                    added.put(k, entry.getValue());
                }
            }
        }
        defaults.putAll(added);

        // Load user config
        Properties config = new Properties(defaults);
        // A null stream means there is no user file yet, so only defaults apply;
        // try-with-resources does not close a null resource.
        try (InputStream st = openConfigInput()) {
            if (st != null) {
                config.load(st);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            showError("Failed to load config");
        }
        this.config = new ConfigStore(config, defaults);
    }

    public final ConfigStore getConfig() {
        return config;
    }

    public final void saveConfig() {
        // Only the user table is written; Properties.store leaves out inherited defaults, so keys
        // the user never set keep following the bundled file.
        try (OutputStream st = openConfigOutput()) {
            config.getUserProps().store(st, null);
        } catch (IOException ex) {
            ex.printStackTrace();
            showError("Failed to save config");
        }
    }

    public static void main(String... args) {
        try {
            // If Nimbus is unsupported the exception is ignored and the default look and feel
            // stays.
            UIManager.setLookAndFeel(new NimbusLookAndFeel());
        } catch (UnsupportedLookAndFeelException ex) {
        }
        Clock window = new Clock();
        GridBuilder.showFrame(window, 800, 600);
    }
}
