package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button event to PolicyDialog.helpActionPerformed along with the owning dialog.
 */
final class PolicyHelpListener implements ActionListener {
    private PolicyDialog dialog;

    PolicyHelpListener(PolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
       PolicyDialog.helpActionPerformed(this.dialog, e);
    }
}
