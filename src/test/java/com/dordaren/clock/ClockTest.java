package com.dordaren.clock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClockTest {
    @TempDir
    Path home;

    @BeforeEach
    void pointHome() {
        System.setProperty("user.home", home.toString());
    }

    @AfterEach
    void closeWindows() throws Exception {
        Ui.onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    @Test
    void mainOpensWindowWithBothCardsAndIcons() throws Exception {
        Clock.main();
        Clock clock = (Clock) Ui.window("Tickwell Clock v0.3");
        Ui.onEdt(() -> {
            assertTrue(clock.cardPanel.getComponent(0) instanceof ClockPanel);
            assertTrue(clock.cardPanel.getComponent(1) instanceof AlarmPanel);
            assertEquals(7, clock.getIconImages().size());
            assertTrue(((ClockPanel) clock.cardPanel.getComponent(0)).clockView instanceof DigitalClockView);
        });
    }
}
