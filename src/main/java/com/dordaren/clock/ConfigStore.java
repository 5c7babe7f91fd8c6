package com.dordaren.clock;

import java.util.Properties;

public final class ConfigStore {
    private final Properties userProps;
    private final Properties defaults;

    public ConfigStore(Properties userProps, Properties defaults) {
        this.userProps = userProps;
        this.defaults = defaults;
    }

    public final Properties getUserProps() {
        return userProps;
    }

    /**
     * Returns a new object with user values copied over defaults. Edits to it do not reach
     * userProps.
     */
    public final Properties getMergedProps() {
        Properties props = new Properties(defaults);
        props.putAll(userProps);
        return props;
    }

    /**
     * Copies value into the one user Properties object, so every Config made before sees it.
     */
    public final void setUserProps(Properties value) {
        userProps.clear();
        userProps.putAll(value);
    }
}
