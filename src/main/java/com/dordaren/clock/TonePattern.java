/*
 * Parses a tone string into two parallel arrays, note values and durations, with one entry per
 * comma-separated token. Each duration is the token's repeat count times the leading unit, and a
 * value of -1 marks a rest.
 */
package com.dordaren.clock;

public final class TonePattern {
    private final int[] values;
    private final int[] durations;

    private TonePattern(int[] values, int[] durations) {
        this.values = values;
        this.durations = durations;
    }

    //format: "unit:note[*count],note[*count],..." where an empty note is a rest (-1)
    public static TonePattern parse(String s) {
        int ind = s.indexOf(':');
        // Without a colon, ind is -1 and substring throws StringIndexOutOfBoundsException.
        int mul = Integer.parseInt(s.substring(0, ind));
        // Limit -1 keeps trailing empty tokens, so a trailing comma adds a rest. For example,
        // "100:5*2,,7" gives values 5, -1, 7 and durations 200, 100, 100.
        String[] tokens = s.substring(ind + 1).split(",", -1);
        int[] valueArr = new int[tokens.length];
        int[] durations = new int[tokens.length];

        for(int i = 0; i < tokens.length; ++i) {
            String token = tokens[i];
            final String noteText, countText;
            int star = token.indexOf('*');
            if(star < 0) {
                noteText = token;
                countText = "1";
            } else {
                noteText = token.substring(0, star);
                countText = token.substring(star + 1);
            }

            // A rest of -1 plays as silence in SoundPlayer.playTone, where negative semitones give
            // frequency 0.
            valueArr[i] = noteText.isEmpty() ? -1 : Integer.parseInt(noteText);
            durations[i] = Integer.parseInt(countText) * mul;
        }

        return new TonePattern(valueArr, durations);
    }

    /**
     * Returns the internal arrays, not copies, so a change by the caller changes this pattern.
     */
    public final int[] getValues() {
        return values;
    }

    public final int[] getDurations() {
        return durations;
    }
}
