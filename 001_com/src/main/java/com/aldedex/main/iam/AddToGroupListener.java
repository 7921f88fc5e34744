/*
 * Starts a fresh AddToGroupDialogThread on every action event, so the dialog work runs on that
 * thread, which reaches the IAM panel through panel.
 */
package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddToGroupListener implements ActionListener {
	final IamPanel panel;

	AddToGroupListener(IamPanel panel) {
		this.panel = panel;
		return;
	}

	public final void actionPerformed(ActionEvent e) {
		AddToGroupDialogThread dialogThread;

		dialogThread = new AddToGroupDialogThread(this);
		dialogThread.start();
		return;
	}
}
