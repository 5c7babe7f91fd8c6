/*
 * Binds one string setting to the get and set pair; get returns null for a missing key, and
 * setting null removes the key.
 */
package com.dordaren.clock;

public final class StringEntry extends ConfigEntry {

    public StringEntry(Config config, String name) {
        super(config, name);
    }

    @Override
    public Object get() {
        return config.getString(name);
    }

    @Override
    public void set(Object value) {
        config.putString(name, (String) value);
    }
}
