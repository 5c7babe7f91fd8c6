package com.dordaren.clock;

public final class TonePattern {
    private final int[] values;
    private final int[] counts;

    private TonePattern(int[] values, int[] counts) {
        this.values = values;
        this.counts = counts;
    }

    //format: "unit:note[*count],note[*count],..." where an empty note is a rest (-1)
    public static TonePattern parse(String s) {
        // A missing ':' makes substring throw.
        int ind = s.indexOf(':');
        int mul = Integer.parseInt(s.substring(0, ind));
        // Limit -1 keeps trailing empty tokens, so a trailing comma adds a rest. For example,
        // "100:5*2,,7" gives values 5, -1, 7 and counts 200, 100, 100.
        String[] tokens = s.substring(ind + 1).split(",", -1);
        int[] valueArr = new int[tokens.length];
        int[] counts = new int[tokens.length];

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

            valueArr[i] = noteText.isEmpty() ? -1 : Integer.parseInt(noteText);
            counts[i] = Integer.parseInt(countText) * mul;
        }

        return new TonePattern(valueArr, counts);
    }

    public final int[] getValues() {
        return values;
    }

    public final int[] getCounts() {
        return counts;
    }
}
