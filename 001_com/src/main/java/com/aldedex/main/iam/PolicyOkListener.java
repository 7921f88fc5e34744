package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button event to PolicyDialog.okActionPerformed along with the owning dialog.
 */
final class PolicyOkListener implements ActionListener {
    private PolicyDialog dialog;

    PolicyOkListener(PolicyDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
       PolicyDialog.okActionPerformed(this.dialog, e);
    }
}
