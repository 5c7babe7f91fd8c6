/*
 * Base for one labeled form input: subclasses supply the component and the way to load the bound
 * value and read it back. FormPanel calls load when the field is added, validate before saving and
 * save on OK. save runs the value through normalize, which turns empty input into null.
 */
package com.dordaren.clock;

import javax.swing.JComponent;

public abstract class FormField {

    private String name;
    protected JComponent component;
    protected Accessor binding;

    protected FormField(String name, JComponent component, Accessor binding) {
        this.name = name;
        this.component = component;
        this.binding = binding;
    }

    public final String getName() {
        return name;
    }

    public final JComponent getComponent() {
        return component;
    }

    protected abstract Object getValue();

    protected abstract void load();

    protected Object normalize(Object value) {
        if (isEmpty(value)) {
            return null;
        }
        return value;
    }

    protected boolean isEmpty(Object value) {
        return value == null || "".equals(value);
    }

    protected final void validate() {
        check(getValue());
    }

    /**
     * Accepts anything here; subclasses throw ConfigException to reject a value.
     */
    protected void check(Object value) {
    }

    protected final void save() {
        // A field without a binding is shown and validated but never written.
        if (binding != null) {
            binding.set(normalize(getValue()));
        }
    }
}
