/*
 * Relays the auto-name Cancel action to AutoNumberPanel, whose handler decides what cancelling
 * does; the listener keeps no state besides its owner.
 */
package com.aldedex.main.celleditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to AutoNumberPanel.autoNameCancelButtonActionPerformed.
 */
final class AutoNameCancelListener implements ActionListener {
	private AutoNumberPanel owner;
	
	AutoNameCancelListener(AutoNumberPanel owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.autoNameCancelButtonActionPerformed(e);
	}
}
