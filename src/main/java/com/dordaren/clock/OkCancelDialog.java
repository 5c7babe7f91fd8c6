/*
 * Modal dialog with a content panel above OK and Cancel buttons. showDialog blocks until the
 * dialog is disposed and reports whether confirm ran. OK goes through onOk, which confirms by
 * default and which subclasses can override; Cancel and Escape dispose without confirming.
 */
package com.dordaren.clock;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class OkCancelDialog extends JDialog {
    private boolean confirmed;
    private JButton okButton;

    protected final JPanel contentPanel = new JPanel(new BorderLayout());

    public OkCancelDialog(Window owner, String title) {
        super(owner, title, DEFAULT_MODALITY_TYPE);

        setLayout(new BorderLayout());
        contentPanel.setBorder(BorderFactory.createEmptyBorder(7, 7, 2, 7));
        add(contentPanel);

        JPanel buttonPanel = new JPanel();
        add(buttonPanel, BorderLayout.SOUTH);

        okButton = GridBuilder.createButton("OK", new OkListener(this));
        buttonPanel.add(okButton);
        final CancelAction cancelAction = new CancelAction(this);
        buttonPanel.add(GridBuilder.createButton("Cancel", cancelAction));
        // Enter presses OK, and Escape is bound window-wide to the same action as Cancel.
        rootPane.setDefaultButton(okButton);
        rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ESCAPE"), "ESCAPE");
        rootPane.getActionMap().put("ESCAPE", cancelAction);
    }

    protected void onOk() {
        confirm();
    }

    protected void confirm() {
        confirmed = true;
        dispose();
    }

    protected final void cancel() {
        dispose();
    }

    public final boolean showDialog() {
        // Reset first so a reused dialog does not report an earlier confirmation.
        confirmed = false;
        // A minimum width of 300 and a tiny height let pack choose the real height.
        setMinimumSize(new Dimension(300, 10));
        pack();
        setLocationRelativeTo(null);
        setResizable(false);
        // Blocks here because the dialog is modal, and returns once confirm or cancel disposes it.
        setVisible(true);
        return confirmed;
    }
}
