/*
 * Binds one integer setting to the get and set pair; a missing key reads as null, and setting null
 * removes the key.
 */
package com.dordaren.clock;

public final class IntegerEntry extends ConfigEntry {

    public IntegerEntry(Config config, String name) {
        super(config, name);
    }

    @Override
    public Object get() {
        return config.getInteger(name);
    }

    @Override
    public void set(Object value) {
        config.putInteger(name, (Integer) value);
    }
}
