/*
 * Unchecked exception that carries only a message text.
 */
package com.dordaren.clock;

public final class ConfigException extends RuntimeException {
    public ConfigException(String s) {
        super(s);
    }
}
