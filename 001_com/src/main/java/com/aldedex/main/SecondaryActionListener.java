package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the queue settings panel's Cancel button event to QueueSettingsPanel.cancelButtonActionPerformed.
 */
final class SecondaryActionListener implements ActionListener {
	private QueueSettingsPanel owner;

	SecondaryActionListener(QueueSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		QueueSettingsPanel.cancelButtonActionPerformed(owner, event);
	}
}
