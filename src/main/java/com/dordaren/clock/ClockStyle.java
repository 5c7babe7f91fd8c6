package com.dordaren.clock;

import java.util.Locale;

/**
 * The faces the style bar switches between. Each reads its settings under its own name in lower
 * case, so "clock." gives "clock.digital.", "clock.analog." and "clock.seven.".
 */
public enum ClockStyle {
    DIGITAL, ANALOG, SEVEN;

    public final ClockView createView(Config config) {
        Config styleConfig = new Config(config, name().toLowerCase(Locale.ROOT) + ".");
        switch (this) {
            case DIGITAL:
                return new DigitalClockView(styleConfig);
            case ANALOG:
                return new AnalogClockView(styleConfig);
            default:
                return new SevenSegmentClock(styleConfig);
        }
    }
}
