/*
 * Relays the auto-name OK action to AutoNumberPanel, whose handler does the work; the listener
 * keeps no state besides its owner.
 */
package com.aldedex.main.celleditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to AutoNumberPanel.autoNameOkButtonActionPerformed.
 */
final class AutoNameOkListener implements ActionListener {
	private AutoNumberPanel owner;
	
	AutoNameOkListener(AutoNumberPanel owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.autoNameOkButtonActionPerformed(e);
	}
}
