package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button event to PolicyDialog.ownerComboActionPerformed along with the owning dialog.
 */
final class PolicyOwnerComboListener implements ActionListener {
    private PolicyDialog dialog;

    PolicyOwnerComboListener(PolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
       PolicyDialog.ownerComboActionPerformed(this.dialog, e);
    }
}
