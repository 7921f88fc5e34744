/*
 * Starts a new DeleteGroupThread on each action event, so confirmation and the delete call run on
 * that thread, which reads the IAM panel through panel.
 */
package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteGroupListener implements ActionListener {
	final IamPanel panel;

	DeleteGroupListener(IamPanel panel) {
		this.panel = panel;
		return;
	}

	public final void actionPerformed(ActionEvent e) {
		DeleteGroupThread deleteThread;

		deleteThread = new DeleteGroupThread(this);
		deleteThread.start();
		return;
	}
}
