/*
 * Lets form fields read and write one value through get and set.
 */
package com.dordaren.clock;

public interface Accessor {

    public abstract void set(Object obj);

    public abstract Object get();
}
