/*
 * Base for the face settings dialogs: each form built on it opens with three colour rows bound to
 * the "bg", "display" and "fg" entries, and subclasses add their own fields after them.
 */
package com.dordaren.clock;

public class ConfigDialog extends FormPanel {

    public ConfigDialog(ClockView view, String title, int fields) {
        // This form edits the view's own config, not a copy.
        this(view, view.config, title, fields);
    }

    public ConfigDialog(ClockView view, Config config, String title, int fields) {
        // fields + 3 reserves rows for the three color settings added here.
        super(view.getFrame(), title, fields + 3);
        addField(new ColorSettingRow("Background color", config.stringEntry("bg")));
        addField(new ColorSettingRow("Display color", config.stringEntry("display")));
        addField(new ColorSettingRow("Main color", config.stringEntry("fg")));
    }
}
