package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button event to PolicyDialog.cancelCopyActionPerformed along with the owning dialog.
 */
final class PolicyHelpCancelListener implements ActionListener {
    private PolicyDialog dialog;

    PolicyHelpCancelListener(PolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
       PolicyDialog.cancelCopyActionPerformed(this.dialog, e);
    }
}
