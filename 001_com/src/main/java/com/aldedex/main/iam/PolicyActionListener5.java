package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button event to PolicyDialog.access$500 along with the owning dialog.
 */
final class PolicyActionListener5 implements ActionListener {
    private PolicyDialog dialog;

    PolicyActionListener5(PolicyDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
       PolicyDialog.access$500(this.dialog, e);
    }
}
