package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands every action event unchanged to the owning panel's threadsFieldActionPerformed.
 */
final class ForwardingActionListener implements ActionListener {
	private QueueSettingsPanel owner;

	ForwardingActionListener(QueueSettingsPanel qsp) {
		owner = qsp;
	}

	public final void actionPerformed(ActionEvent e) {
		QueueSettingsPanel.threadsFieldActionPerformed(owner, e);
	}
}
