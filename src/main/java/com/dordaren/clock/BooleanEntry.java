/*
 * Binds one boolean setting of a Config to the get and set pair, stored through putBoolean as "y"
 * or "n".
 */
package com.dordaren.clock;

public final class BooleanEntry extends ConfigEntry {

    public BooleanEntry(Config config, String name) {
        super(config, name);
    }

    @Override
    public Object get() {
        return config.getBoolean(name);
    }

    @Override
    public void set(Object value) {
        config.putBoolean(name, (Boolean) value);
    }
}
