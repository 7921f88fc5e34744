package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button event to PolicyDialog.copyActionPerformed along with the owning dialog.
 */
final class PolicyCopyTemplateListener implements ActionListener {
    private PolicyDialog dialog;

    PolicyCopyTemplateListener(PolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        PolicyDialog.copyActionPerformed(this.dialog, e);
    }
}
