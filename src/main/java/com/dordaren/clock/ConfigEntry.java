/*
 * Holds the Config and key name that each bound-setting subclass reads and writes through its get
 * and set.
 */
package com.dordaren.clock;

/**
 * Base class for bound settings
 */
public abstract class ConfigEntry implements Accessor {
    protected final Config config;
    protected final String name;

    public ConfigEntry(Config config, String name) {
        this.config = config;
        this.name = name;
    }
}
