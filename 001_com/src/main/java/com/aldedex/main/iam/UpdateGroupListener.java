/*
 * Starts a new UpdateGroupThread on each action event; that thread reaches the IAM panel, and its
 * selected node, through panel.
 */
package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UpdateGroupListener implements ActionListener {
	final IamPanel panel;

	UpdateGroupListener(IamPanel panel) {
		this.panel = panel;
		return;
	}

	public final void actionPerformed(ActionEvent e) {
		UpdateGroupThread updategroupthread;

		updategroupthread = new UpdateGroupThread(this);
		updategroupthread.start();
		return;
	}
}
