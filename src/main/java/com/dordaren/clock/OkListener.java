/*
 * Button listener that forwards OK presses to the dialog's onOk, so any subclass override decides
 * whether the dialog closes.
 */
package com.dordaren.clock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkListener implements ActionListener {

    private OkCancelDialog dialog;

    OkListener(OkCancelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.onOk();
    }
}
