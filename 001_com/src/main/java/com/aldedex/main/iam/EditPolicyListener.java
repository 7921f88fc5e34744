/*
 * Starts a new EditPolicyThread on each action event; that thread reads the selected table row
 * through the IAM panel held in panel.
 */
package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditPolicyListener implements ActionListener {
	final IamPanel panel;

	EditPolicyListener(IamPanel panel) {
		this.panel = panel;
		return;
	}

	public final void actionPerformed(ActionEvent e) {
		EditPolicyThread dialogThread;

		dialogThread = new EditPolicyThread(this);
		dialogThread.start();

		return;
	}
}
