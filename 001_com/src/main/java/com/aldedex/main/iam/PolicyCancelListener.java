package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button event to PolicyDialog.cancelActionPerformed along with the owning dialog.
 */
final class PolicyCancelListener implements ActionListener {
    private PolicyDialog dialog;

    PolicyCancelListener(PolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
       PolicyDialog.cancelActionPerformed(this.dialog, e);
    }
}
