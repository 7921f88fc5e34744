/*
 * Starts a new DeletePolicyThread on each action event, handing it this listener so that thread
 * can reach the IAM panel through panel.
 */
package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeletePolicyListener implements ActionListener {
	final IamPanel panel;

	DeletePolicyListener(IamPanel panel) {
		this.panel = panel;
		return;
	}

	public final void actionPerformed(ActionEvent e) {
		DeletePolicyThread deleteThread;

		deleteThread = new DeletePolicyThread(this);
		deleteThread.start();
		return;
	}
}
