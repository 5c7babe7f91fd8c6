/*
 * Accessor bound to one named JavaBeans property of a target object, found by introspection at
 * construction and then read or written by reflection on each get and set.
 */
package com.dordaren.clock;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

public final class BeanProperty implements Accessor {

    private final Object target;
    private final Method getter;
    private final Method setter;

    public BeanProperty(Object target, String name) {
        this.target = target;
        PropertyDescriptor properties[];
        try {
            properties = Introspector.getBeanInfo(target.getClass()).getPropertyDescriptors();
        } catch (IntrospectionException exception) {
            throw new RuntimeException(exception);
        }
        // Linear search by property name. A read-only or write-only property leaves the other
        // method null.
        for (PropertyDescriptor property : properties) {
            if (name.equals(property.getName())) {
                getter = property.getReadMethod();
                setter = property.getWriteMethod();
                return;
            }
        }

        // An unknown name fails here at construction rather than at first use.
        throw new RuntimeException("Property " + name + " not found");
    }

    @Override
    public final void set(Object value) {
        try {
            setter.invoke(target, value);
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    @Override
    public final Object get() {
        try {
            return getter.invoke(target);
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }
}
