/*
 * Reads and writes typed settings as strings in a Properties set taken from a ConfigStore, with
 * every key prefixed so that several users can share one store. Nested configs extend the parent
 * prefix. Values stay in memory until save hands the properties back to the store, and the entry
 * factories wrap single keys for form binding.
 */
package com.dordaren.clock;

import java.awt.Color;
import java.util.Iterator;
import java.util.Properties;

public final class Config {
    private final ConfigStore store;
    private Properties props;
    private final String prefix;

    public Config(ConfigStore store, String prefix) {
        this.store = store;
        this.prefix = prefix;
        props = store.getUserProps();
    }

    public Config(Config config, String prefix) {
        this.store = config.store;
        // Prefixes concatenate, so parent "clock." and "seg." give keys starting with
        // "clock.seg.".
        this.prefix = config.prefix + prefix;
        props = store.getUserProps();
    }

    public final Config copy() {
        Config res = new Config(store, prefix);
        // Unlike the constructors, the copy reads the store's merged properties rather than the
        // user properties.
        res.props = store.getMergedProps();
        return res;
    }

    public final void save() {
        store.setUserProps(props);
    }

    public final String getString(String name) {
        return props.getProperty(prefix + name);
    }

    public final void putString(String name, String value) {
        // A null value deletes the key, so a later read returns null.
        if(value == null) props.remove(prefix + name);
        else props.setProperty(prefix + name, value);
    }

    public final int getInt(String name) {
        // A missing key passes null to parseInt, which throws NumberFormatException; getInteger
        // returns null instead.
        return Integer.parseInt(getString(name));
    }

    public final Integer getInteger(String name) {
        String value = getString(name);
        return value == null ? null : Integer.parseInt(value);
    }

    public final void putInt(String name, int value) {
        putString(name, String.valueOf(value));
    }

    public final void putInteger(String name, Integer value) {
        putString(name, value == null ? null : String.valueOf(value));
    }

    public final boolean getBoolean(String name) {
        // Only "y" reads as true, and a missing key reads as false.
        return "y".equals(getString(name));
    }

    public final void putBoolean(String name, boolean value) {
        putString(name, value ? "y" : "n");
    }

    public static Color parseColor(String value) {
        if(value != null && !value.isEmpty()) {
            // Parsed as a long so that eight hex digits with a high alpha byte fit, then cast to
            // int; with hasAlpha true, "80FF0000" is half-transparent red.
            return new Color((int) Long.parseLong(value, 16), true); //argb
        }
        return null;
    }

    public final Color getColor(String name) {
        return parseColor(getString(name));
    }

    public final StringEntry stringEntry(String name) {
        return new StringEntry(this, name);
    }

    public final IntegerEntry intEntry(String name) {
        return new IntegerEntry(this, name);
    }

    public final BooleanEntry booleanEntry(String name) {
        return new BooleanEntry(this, name);
    }

    public final void removePrefix() {
        Iterator<Object> it = props.keySet().iterator();
        while(it.hasNext()) {
            String next = (String) it.next();
            if(next.startsWith(prefix)) it.remove();
        }
    }
}
