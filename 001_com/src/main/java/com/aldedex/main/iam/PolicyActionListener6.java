package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button event to PolicyDialog.cancelActionPerformed along with the owning dialog.
 */
final class PolicyActionListener6 implements ActionListener {
    private PolicyDialog dialog;

    PolicyActionListener6(PolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
       PolicyDialog.cancelActionPerformed(this.dialog, e);
    }
}
