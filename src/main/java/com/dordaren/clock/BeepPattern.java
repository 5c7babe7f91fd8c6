/*
 * Enum of tunes, each holding a display label and a TonePattern parsed once from its pattern
 * string when the enum initializes.
 */
package com.dordaren.clock;

import java.util.ArrayList;
import java.util.List;

/*
 * Tunes that can be played when an alarm triggers.
 */
public enum BeepPattern {

    BEEP("Beep", "150:50*2,"), TWO("2 beeps", "100:50,,50,,*5"), FOUR("4 beeps", "80:50,,50,,50,,50,*5"), NINO("Emergency", "500:50,44");
    private final String label;
    private final TonePattern tone;

    private BeepPattern(String label, String pattern) {
        this.label = label;
        tone = TonePattern.parse(pattern);
    }

    public final String getLabel() {
        return label;
    }

    public final TonePattern getTone() {
        return tone;
    }

    /**
     * Labels come in declaration order, so a list position equals the constant's ordinal, which
     * index-bound combo boxes depend on.
     */
    public static List<String> labels() {
        List<String> list = new ArrayList<String>();
        for (BeepPattern pattern : values()) {
            list.add(pattern.label);
        }
        return list;
    }
}
