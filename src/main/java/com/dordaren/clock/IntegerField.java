/*
 * Text setting holding an optional integer with optional bounds. check rejects text that does not
 * parse or falls outside the range, and normalize turns the checked text into an Integer, or into
 * null when empty.
 */
package com.dordaren.clock;

public final class IntegerField extends TextSetting {

    private Integer min;
    private Integer max;

    public IntegerField(String name, Accessor binding) {
        super(name, binding);
    }

    /**
     * Bounds are inclusive; without this call both stay null and any integer passes.
     */
    public final IntegerField setRange(int min, int max) {
        this.min = min;
        this.max = max;
        return this;
    }

    @Override
    protected final Object normalize(Object value) {
        String s = (String) value;
        if (isEmpty(s)) {
            return null;
        } else {
            // Parses without catching and relies on FormPanel having run check on the same text
            // before saving.
            return Integer.parseInt(s);
        }
    }

    @Override
    protected final void check(Object value) {
        String s = (String) value;
        super.check(s);
        if (!isEmpty(s)) {
            int v;
            try {
                v = Integer.parseInt(s);
            } catch (Exception exception) {
                throw new ConfigException("is not a valid integer");
            }
            if (min != null && v < min) {
                throw new ConfigException("is lower than " + min);
            }
            if (max != null && v > max) {
                throw new ConfigException("is greater than " + max);
            }
        }
    }
}
