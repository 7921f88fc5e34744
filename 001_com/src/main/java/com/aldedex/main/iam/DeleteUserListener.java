/*
 * Starts a new DeleteUserThread on each action event; that thread reaches the IAM panel through
 * panel.
 */
package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteUserListener implements ActionListener {
	final IamPanel panel;

	DeleteUserListener(IamPanel panel) {
		this.panel = panel;
		return;
	}

	public final void actionPerformed(ActionEvent e) {
		DeleteUserThread deleteThread;

		deleteThread = new DeleteUserThread(this);
		deleteThread.start();
		return;
	}
}
