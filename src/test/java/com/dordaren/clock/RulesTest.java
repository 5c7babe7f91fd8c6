/*
 * Pins down behaviour the clock faces and settings dialogs depend on: IntegerField validation
 * messages and saving, GridSpec parsing errors, Config prefixes, defaults, copies and colour
 * parsing, and which segments SevenSegmentClock lights for each digit option. Each test builds on
 * one ConfigStore whose user properties fall back to the defaults field, so defaults set inside a
 * test are seen through Config.
 */
package com.dordaren.clock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Properties;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * The rules the clock faces and settings dialogs rest on.
 */
class RulesTest {
    private final Properties defaults = new Properties();
    /**
     * The user Properties look up this same defaults object on each miss, so entries added to
     * defaults after construction still show through.
     */
    private final ConfigStore store = new ConfigStore(new Properties(defaults), defaults);

    private String rejects(IntegerField field, String text) {
        ((JTextField) field.getComponent()).setText(text);
        // Sets the field's text, runs validate and returns the ConfigException message it must
        // throw.
        return assertThrows(ConfigException.class, field::validate).getMessage();
    }

    @Test
    void integerFieldChecksFormatAndRange() {
        Config config = new Config(store, "clock.seven.");
        IntegerField slant = new IntegerField("Slant %", config.intEntry("slant")).setRange(0, 25);
        // Format is checked before range, and both bounds are inclusive: 25 passes below while 26
        // fails.
        assertEquals("is not a valid integer", rejects(slant, "1.5"));
        assertEquals("is lower than 0", rejects(slant, "-1"));
        assertEquals("is greater than 25", rejects(slant, "26"));

        ((JTextField) slant.getComponent()).setText("25");
        slant.validate();
        slant.save();
        // save writes under the full key clock.seven.slant, which getInt reads back through the
        // same prefix.
        assertEquals(25, config.getInt("slant"));
        // Empty text passes and removes the setting.
        ((JTextField) slant.getComponent()).setText("");
        slant.validate();
        slant.save();
        assertNull(config.getInteger("slant"));
    }

    @Test
    void gridSpecParseRejectsMalformedDefinitions() {
        GridBagLayout layout = new GridBagLayout();
        // Definitions are split on ';' and properties within one on ','; "def" stands alone as the
        // second spec.
        GridSpec[] specs = GridSpec.parse(layout, true, "fill, margin=5, align=-1; def");
        assertEquals(2, specs.length);
        assertTrue(specs[0].fill);
        assertEquals(5, specs[0].margin);
        assertEquals(1, specs[0].alignType);

        String[][] bad = {
            {"size", "size requires a value"},
            {"padding=x", "Invalid padding: x"},
            {"fill;;def", "Invalid property: "},
            {"wide", "Invalid property: wide"},
        };
        for (String[] c : bad) {
            assertEquals(c[1], assertThrows(IllegalArgumentException.class,
                    () -> GridSpec.parse(layout, true, c[0])).getMessage());
        }
        // The builder expects as many definitions as its second argument, here 3, and two are
        // given.
        assertEquals("Expected 3 definitions", assertThrows(IllegalArgumentException.class,
                () -> new GridBuilder(new JPanel(), 3, 1).apply("def; def")).getMessage());
    }

    @Test
    void configPrefixesDefaultsAndColours() {
        defaults.setProperty("clock.analog.hLen", "60");
        // Nested prefixes join, so hLen resolves to clock.analog.hLen and finds 60 in defaults.
        Config analog = new Config(new Config(store, "clock."), "analog.");
        assertEquals(60, analog.getInt("hLen"));
        analog.putInt("hLen", 70);
        analog.putBoolean("sec", true);
        assertEquals("70", store.getUserProps().get("clock.analog.hLen"));
        assertTrue(analog.getBoolean("sec"));
        analog.putString("sec", "yes");
        // Only a stored value of "true" reads as true; "yes" reads as false.
        assertFalse(analog.getBoolean("sec"));
        analog.putString("sec", null);
        assertNull(analog.getString("sec"));

        // The copy keeps its changes apart until save writes them to the shared store.
        Config copy = analog.copy();
        copy.putInt("mLen", 90);
        assertNull(analog.getString("mLen"));
        copy.save();
        assertEquals(90, analog.getInt("mLen"));

        new Config(store, "alarm.").putInt("count", 1);
        analog.removePrefix();
        // getProperty falls back to defaults, so after removePrefix drops the user's 70 it answers
        // 60, while alarm.count, outside the prefix, survives.
        assertEquals("60", store.getUserProps().getProperty("clock.analog.hLen"));
        assertEquals("1", store.getUserProps().get("alarm.count"));

        // The first two hex digits are alpha: 80 gives alpha 128 on white, ff0000ff gives opaque
        // blue.
        assertEquals(new Color(255, 255, 255, 128), Config.parseColor("80ffffff"));
        assertEquals(Color.BLUE, Config.parseColor("ff0000ff"));
        assertNull(Config.parseColor(""));
        assertNull(Config.parseColor(null));
    }

    /**
     * Reads the private renderer by reflection and draws one digit at scale 0.1 onto a transparent
     * image, so (x, y) in pixels is ten times that in renderer units.
     */
    private static boolean lit(SevenSegmentClock view, char digit, int x, int y) throws Exception {
        Field f = SevenSegmentClock.class.getDeclaredField("renderer");
        f.setAccessible(true);
        SegmentRenderer renderer = (SegmentRenderer) f.get(view);
        BufferedImage image = new BufferedImage(140, 250, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.scale(0.1, 0.1);
        renderer.drawChar(g, digit);
        // Only an exact opaque-blue pixel, the configured foreground, counts as lit.
        return image.getRGB(x, y) == 0xff0000ff;
    }

    @Test
    void segmentPatternsFollowTheDigitOptions() throws Exception {
        // width 10 and separator 20 give unit 100 and spacing 20: the top segment's middle is at
        // (55, 5), the upper left one's at (5, 57) and the bottom one's at (57, 213), in pixels.
        defaults.setProperty("clock.seven.width", "10");
        defaults.setProperty("clock.seven.sep", "20");
        defaults.setProperty("clock.seven.slant", "0");
        defaults.setProperty("clock.seven.fg", "ff0000ff");
        Config seven = new Config(store, "clock.seven.");
        // Built before the flags are set, and still lacking the extra segments below, so each view
        // keeps the options it was built with.
        SevenSegmentClock plain = new SevenSegmentClock(seven);
        seven.putBoolean("top6", true);
        seven.putBoolean("left7", true);
        seven.putBoolean("bottom9", true);
        SevenSegmentClock full = new SevenSegmentClock(seven);

        assertFalse(lit(plain, '6', 55, 5));
        assertTrue(lit(full, '6', 55, 5));
        assertFalse(lit(plain, '7', 5, 57));
        assertTrue(lit(full, '7', 5, 57));
        assertFalse(lit(plain, '9', 57, 213));
        assertTrue(lit(full, '9', 57, 213));
        // 8 lights all three probed segments and 1 none of them.
        assertTrue(lit(plain, '8', 55, 5) && lit(plain, '8', 5, 57) && lit(plain, '8', 57, 213));
        assertFalse(lit(plain, '1', 55, 5) || lit(plain, '1', 5, 57) || lit(plain, '1', 57, 213));
    }
}
