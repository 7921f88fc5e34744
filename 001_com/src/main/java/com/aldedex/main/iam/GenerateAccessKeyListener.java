/*
 * Starts a new GenerateAccessKeyThread on each action event; that thread reads the selected tree
 * node through the IAM panel held in panel.
 */
package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GenerateAccessKeyListener implements ActionListener {
	final IamPanel panel;

	GenerateAccessKeyListener(IamPanel panel) {
		this.panel = panel;
		return;
	}

	public final void actionPerformed(ActionEvent e) {
		GenerateAccessKeyThread dialogThread;

		dialogThread = new GenerateAccessKeyThread(this);
		dialogThread.start();
		return;
	}
}
