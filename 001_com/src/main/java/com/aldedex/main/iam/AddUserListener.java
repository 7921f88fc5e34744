/*
 * Starts a new AddUserDialogThread on each action event; that thread reads the IAM panel through
 * panel.
 */
package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddUserListener implements ActionListener {
	final IamPanel panel;

	AddUserListener(IamPanel panel) {
		this.panel = panel;
		return;
	}

	public final void actionPerformed(ActionEvent e) {
		AddUserDialogThread dialogThread;

		dialogThread = new AddUserDialogThread(this);
		dialogThread.start();
		return;
	}
}
