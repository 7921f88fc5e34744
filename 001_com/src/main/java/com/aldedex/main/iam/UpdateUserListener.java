/*
 * Starts a new UpdateUserThread on each action event; that thread reaches the IAM panel, and its
 * selected node, through panel.
 */
package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UpdateUserListener implements ActionListener {
	final IamPanel panel;

	UpdateUserListener(IamPanel panel) {
		this.panel = panel;
		return;
	}

	public final void actionPerformed(ActionEvent e) {
		UpdateUserThread updateuserthread;

		updateuserthread = new UpdateUserThread(this);
		updateuserthread.start();
		return;
	}
}
