/*
 * Panel with a text field and a button laid out in a three-column grid. Pressing the button calls
 * the subclass's onActivate through a PanelActionListener, and the subclass decides what happens.
 */
package com.dordaren.clock;

import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class EditablePanel extends JPanel {

    protected final JTextField textField = new JTextField();

    public EditablePanel(String buttonLabel) {
        GridBuilder b = new GridBuilder(this, 3, 1).apply("weight=1,fill; size=5; def");
        b.cell(0, 0).add(textField);
        b.cell(2, 0).add(GridBuilder.createButton(buttonLabel, new PanelActionListener(this)));
    }

    protected abstract void onActivate();

    public final JTextField getTextField() {
        return textField;
    }
}
