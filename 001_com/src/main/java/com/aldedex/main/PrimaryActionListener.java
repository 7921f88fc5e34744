package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the queue settings panel's OK button event to QueueSettingsPanel.okButtonActionPerformed.
 */
final class PrimaryActionListener implements ActionListener {
	private QueueSettingsPanel owner;

	PrimaryActionListener(QueueSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		QueueSettingsPanel.okButtonActionPerformed(owner, event);
	}
}
