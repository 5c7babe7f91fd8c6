/*
 * Swing action that closes its OkCancelDialog without confirming; the Cancel button and the Escape
 * key binding both use it.
 */
package com.dordaren.clock;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CancelAction extends AbstractAction {

    private OkCancelDialog dialog;

    CancelAction(OkCancelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.cancel();
    }
}
