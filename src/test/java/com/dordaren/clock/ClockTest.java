/*
 * Drives the main window through the style bar on its glass pane, each face's Config dialog, crop
 * mode and the window icons, checking both what is shown and what reaches the saved config file.
 * The card panel's first component is the clock card and its second the alarm card. Config dialogs
 * replace the face only after OK, so viewAfter polls until the panel's clockView changes before
 * reading it. Faces and icons are checked by rendering to an image and counting pixels of one
 * exact ARGB colour.
 */
package com.dordaren.clock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JColorChooser;
import javax.swing.JOptionPane;
import javax.swing.JWindow;

import org.junit.jupiter.api.Test;

class ClockTest extends ProgramTest {
    private static ClockPanel clockPanel(Clock clock) {
        return (ClockPanel) clock.cardPanel.getComponent(0);
    }

    private static int countPixels(BufferedImage image, int argb) {
        int n = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // Only exact matches count, so blended edge pixels of another shade are left out.
                n += image.getRGB(x, y) == argb ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Waits until the Config button's dialog has closed and the panel holds a rebuilt view.
     */
    private static ClockView viewAfter(ClockPanel panel, ClockView old) throws Exception {
        // Polled from the test thread; the new view is then read on the event thread.
        Ui.await(() -> panel.clockView != old);
        return Ui.onEdt(() -> panel.clockView);
    }

    /**
     * Shows a face through the style bar and opens its Config dialog.
     */
    private static Window openConfig(Clock clock, String style, String title) throws Exception {
        // The style button picks the face, and Config then opens that face's dialog.
        Ui.onEdt(() -> Ui.button((Container) clock.getGlassPane(), style).doClick());
        Ui.click((Container) clock.getGlassPane(), "Config");
        return Ui.window(title);
    }

    private static String error(Window dialog) throws Exception {
        Window error = Ui.window("Error");
        // The error box is read and dismissed; a rejected OK leaves the settings dialog open.
        String message = Ui.onEdt(() -> (String) Ui.find(error, JOptionPane.class, p -> true).getMessage());
        Ui.click(error, "OK");
        assertTrue(dialog.isShowing());
        return message;
    }

    @Test
    void mainOpensWindowWithBothCardsAndIcons() throws Exception {
        Clock clock = Ui.start();
        Ui.onEdt(() -> {
            assertTrue(clock.cardPanel.getComponent(0) instanceof ClockPanel);
            assertTrue(clock.cardPanel.getComponent(1) instanceof AlarmPanel);
            // Seven window icons, one per size from 16 to 128 pixels.
            assertEquals(7, clock.getIconImages().size());
            assertTrue(clockPanel(clock).clockView instanceof DigitalClockView);
        });
    }

    @Test
    void styleBarReplacesTheFaceAndEachFacePaints() throws Exception {
        Clock clock = Ui.start();
        ClockPanel panel = clockPanel(clock);
        Container glass = (Container) clock.getGlassPane();
        Ui.onEdt(() -> {
            assertFalse(glass.isVisible());
            // A click on the clock panel shows the style bar, and a second click hides it.
            Ui.mouse(panel, MouseEvent.MOUSE_CLICKED, 10, 10);
            assertTrue(glass.isVisible());
            Ui.button(glass, "Analog").doClick();
            assertTrue(panel.clockView instanceof AnalogClockView);
            Ui.button(glass, "7-segment").doClick();
            assertTrue(panel.clockView instanceof SevenSegmentClock);
            Ui.button(glass, "Digital").doClick();
            assertTrue(panel.clockView instanceof DigitalClockView);
            Ui.mouse(panel, MouseEvent.MOUSE_CLICKED, 10, 10);
            assertFalse(glass.isVisible());

            Config clockConfig = new Config(clock.getConfig(), "clock.");
            for (ClockStyle style : ClockStyle.values()) {
                // Each face reads "clock.<style>." with its name in lower case, so setting fg
                // there to opaque blue affects only that face.
                new Config(clockConfig, style.name().toLowerCase() + ".").putString("fg", "ff0000ff");
                ClockView view = style.createView(clockConfig);
                view.setSize(400, 200);
                view.layoutContent();
                // More than 100 pixels of exactly that blue in a 400 by 200 render shows the face
                // paints with its main colour.
                assertTrue(countPixels(view.renderImage(), 0xff0000ff) > 100, style.name());
            }
        });
    }

    @Test
    void fitSizesTheFrameToTheContent() throws Exception {
        Clock clock = Ui.start();
        ClockPanel panel = clockPanel(clock);
        Ui.onEdt(() -> {
            Dimension content = panel.clockView.preferredDims();
            // The face starts at a size other than its content's, so Fit has something to change.
            assertFalse(content.equals(panel.clockView.getSize()));
            Ui.button((Container) clock.getGlassPane(), "Fit").doClick();
            assertEquals(content, panel.clockView.getSize());
        });
    }

    @Test
    void cropMovesTheFaceIntoAShapedWindowAndBack() throws Exception {
        Clock clock = Ui.start();
        ClockPanel panel = clockPanel(clock);
        Ui.onEdt(() -> {
            Ui.button((Container) clock.getGlassPane(), "Analog").doClick();
            // With crop on, a click moves the face out of the frame into a window sized and shaped
            // to its content.
            panel.cropCheckBox.setSelected(true);
            Ui.mouse(panel, MouseEvent.MOUSE_CLICKED, 10, 10);
        });
        JWindow wnd = Ui.onEdt(() -> (JWindow) panel.clockView.getTopLevelAncestor());
        Ui.onEdt(() -> {
            assertTrue(wnd.isShowing());
            assertFalse(clock.isVisible());
            // The shaped window takes the face's preferred size.
            assertEquals(panel.clockView.preferredDims(), wnd.getSize());
            assertTrue(wnd.getShape() != null);

            Point start = wnd.getLocation();
            Ui.mouse(wnd, MouseEvent.MOUSE_PRESSED, 5, 5);
            Ui.mouse(wnd, MouseEvent.MOUSE_DRAGGED, 45, 25);
            // Dragging from (5, 5) to (45, 25) moves the window by the same 40 and 20 pixels.
            assertEquals(new Point(start.x + 40, start.y + 20), wnd.getLocation());

            // A click returns the face to the panel, disposes the shaped window and shows the
            // frame at the window position minus the panel's offset.
            Ui.mouse(wnd, MouseEvent.MOUSE_CLICKED, 5, 5);
            assertSame(panel, panel.clockView.getParent());
            assertTrue(clock.isVisible());
            assertFalse(wnd.isDisplayable());
            assertEquals(new Point(wnd.getX() - panel.offsetX, wnd.getY() - panel.offsetY), clock.getLocation());
        });
    }

    @Test
    void digitalConfigOkSavesAndRebuildsTheFace() throws Exception {
        Clock clock = Ui.start();
        ClockPanel panel = clockPanel(clock);
        ClockView old = panel.clockView;
        Window dialog = openConfig(clock, "Digital", "Digital clock config");
        Ui.onEdt(() -> {
            // Colours are hex ARGB text; "ff00ff00" is opaque green.
            Ui.field(dialog, "Main color").setText("ff00ff00");
            Ui.button(dialog, "Bold").doClick();
        });
        Ui.click(dialog, "OK");

        ClockView view = viewAfter(panel, old);
        assertTrue(view instanceof DigitalClockView);
        // The rebuilt face takes fg as its foreground and the Bold toggle as a bold font.
        assertEquals(new Color(0xff00ff00, true), view.foreground);
        assertTrue(view.getFont().isBold());
        Properties saved = Ui.savedConfig();
        assertEquals("ff00ff00", saved.getProperty("clock.digital.fg"));
        // Booleans are saved as "y".
        assertEquals("y", saved.getProperty("clock.digital.bold"));
        assertNull(saved.getProperty("clock.seven.width"), "only what the user changed is saved");

        // The settings come back after a restart.
        Clock again = Ui.onEdt(() -> new Clock());
        assertEquals(new Color(0xff00ff00, true), clockPanel(again).clockView.foreground);
    }

    @Test
    void sevenSegmentConfigRejectsBadValuesAndCancelChangesNothing() throws Exception {
        Clock clock = Ui.start();
        ClockPanel panel = clockPanel(clock);
        Window dialog = openConfig(clock, "7-segment", "7-segment clock config");
        ClockView old = panel.clockView;

        Ui.onEdt(() -> Ui.field(dialog, "Slant %").setText("30"));
        Ui.click(dialog, "OK");
        // A value above the range and a non-number each give their own message naming the field.
        assertEquals("Slant % is greater than 25", error(dialog));
        Ui.onEdt(() -> Ui.field(dialog, "Slant %").setText("ten"));
        Ui.click(dialog, "OK");
        assertEquals("Slant % is not a valid integer", error(dialog));

        Ui.click(dialog, "Cancel");
        Ui.await(() -> !dialog.isShowing());
        assertSame(old, Ui.onEdt(() -> panel.clockView));
        // The slant keeps 10 and no config file exists, so neither the rejected values nor Cancel
        // stored anything.
        assertEquals("10", clock.getConfig().getUserProps().getProperty("clock.seven.slant"));
        assertFalse(Files.exists(Ui.configFile().toPath()));
    }

    @Test
    void analogConfigPagesAndColourChooserSaveTheEditedCopy() throws Exception {
        Clock clock = Ui.start();
        ClockPanel panel = clockPanel(clock);
        Window dialog = openConfig(clock, "Analog", "Analog clock config");
        ClockView old = panel.clockView;
        Ui.click(dialog, "Configure hands");
        Window hands = Ui.window("Configure clock hands");
        Ui.onEdt(() -> Ui.field(hands, "Hour hand length").setText("75"));
        // The Choose button beside the colour field opens the chooser; its OK writes red back as
        // "ffff0000".
        Ui.click(Ui.field(hands, "Hour hand color").getParent(), "Choose");
        Window chooser = Ui.window("Choose color");
        Ui.onEdt(() -> Ui.find(chooser, JColorChooser.class, c -> true).setColor(Color.RED));
        Ui.click(chooser, "OK");
        Ui.await(() -> !chooser.isShowing());
        assertEquals("ffff0000", Ui.onEdt(() -> Ui.field(hands, "Hour hand color").getText()));
        Ui.click(hands, "OK");
        Ui.await(() -> !hands.isShowing());
        // The page edited the dialog's copy only.
        assertNull(clock.getConfig().getUserProps().get("clock.analog.hColor"));
        // Only the dialog's OK saves the edited copy, with both the colour and the length.
        Ui.click(dialog, "OK");

        assertTrue(viewAfter(panel, old) instanceof AnalogClockView);
        Properties saved = Ui.savedConfig();
        assertEquals("ffff0000", saved.getProperty("clock.analog.hColor"));
        // Lengths are saved as entered, 75, not doubled as the face draws them.
        assertEquals("75", saved.getProperty("clock.analog.hLen"));
    }

    @Test
    void alarmsAddedAfterAnalogConfigSurviveARestart() throws Exception {
        Clock clock = Ui.start();
        ClockPanel panel = clockPanel(clock);
        Window dialog = openConfig(clock, "Analog", "Analog clock config");
        ClockView old = panel.clockView;
        // OK saves the analog dialog's copy before any alarm exists.
        Ui.click(dialog, "OK");
        viewAfter(panel, old);

        Ui.click(clock.cardPanel, "New alarm");
        Ui.click(Ui.window("Alarm config"), "OK");
        Ui.await(() -> Ui.alarmPanel(clock).alarms.getRowCount() == 1);

        // A fresh Clock reloads the file, which must hold the alarm added after that save.
        Clock again = Ui.onEdt(() -> new Clock());
        assertEquals(1, Ui.alarmPanel(again).alarms.getRowCount());
    }

    @Test
    void iconsAreDrawnFromIconSettingsAndRedrawn() throws Exception {
        Properties user = new Properties();
        // Written before the Clock is built, so the icons are first drawn with this display
        // colour.
        user.setProperty("icon.display", "ffff0000");
        Ui.writeConfig(user);
        Clock clock = Ui.onEdt(() -> new Clock());
        int[] sizes = {16, 24, 32, 48, 64, 96, 128};
        for (int i = 0; i < sizes.length; i++) {
            BufferedImage icon = (BufferedImage) clock.getIconImages().get(i);
            assertEquals(sizes[i], icon.getWidth());
            // Red must cover more than a third of every icon size.
            assertTrue(countPixels(icon, 0xffff0000) > sizes[i] * sizes[i] / 3, "size " + sizes[i]);
        }

        // The refresh listener redraws the icons from the changed icon.display; index 6 is the
        // 128-pixel icon.
        new Config(clock.getConfig(), "icon.").putString("display", "ff0000ff");
        Ui.onEdt(() -> new IconRefreshListener(clock).actionPerformed(null));
        Image icon = clock.getIconImages().get(6);
        assertTrue(countPixels((BufferedImage) icon, 0xff0000ff) > 128 * 128 / 3);
    }
}
