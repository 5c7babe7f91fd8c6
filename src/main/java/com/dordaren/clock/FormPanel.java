/*
 * OK/cancel dialog that lays out labeled fields one per grid row and, on OK, validates all of
 * them, saves them and then calls accept. Validation stops at the first failing field and shows
 * its message, so nothing is saved unless every field passes.
 */
package com.dordaren.clock;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class FormPanel extends OkCancelDialog {

    private List<FormField> fields = new ArrayList<FormField>();
    private int rowCount;
    private final GridBuilder grid;

    public FormPanel(Window parent, String title, int rows) {
        super(parent, title);
        // Three column specs: column 0 holds labels aligned left, column 1 is a 5-pixel gap, and
        // column 2 fills with weight 1, aligned left.
        grid = new GridBuilder(contentPanel, 3, rows).
                apply("align=-1; size=5; fill,weight=1,align=-1");
    }

    private boolean validateAll() {
        for (FormField field : fields) {
            try {
                field.validate();
            } catch (ConfigException exception) {
                // The message is the field name followed by the exception text, as in "Time is not
                // a valid integer".
                JOptionPane.showMessageDialog(this, field.getName() + " " + exception.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }

    @Override
    protected final void onOk() {
        if (validateAll()) {
            // Fields are saved in the order they were added.
            for (FormField field : fields) {
                field.save();
            }
            accept();
        }
    }

    /**
     * Runs after every field is saved. Subclasses add their own step and call super to confirm.
     */
    protected void accept() {
        confirm();
    }

    public final void addField(FormField field) {
        field.load();
        String label = field.getName();
        JComponent component = field.getComponent();
        grid.cell(0, rowCount).add(new JLabel(label));
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(3, 0, 3, 0));
        panel.add(component);
        grid.cell(2, rowCount).add(panel);
        // Adding more fields than the constructor's row count makes cell throw.
        rowCount++;
        fields.add(field);
    }
}
