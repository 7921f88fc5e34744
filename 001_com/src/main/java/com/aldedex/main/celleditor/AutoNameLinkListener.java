/*
 * Relays the auto-name link action to AutoNumberPanel, whose handler does the work; the listener
 * keeps no state besides its owner.
 */
package com.aldedex.main.celleditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to AutoNumberPanel.autoNameLinkActionPerformed.
 */
final class AutoNameLinkListener implements ActionListener {
	private AutoNumberPanel owner;
	
	AutoNameLinkListener(AutoNumberPanel owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.autoNameLinkActionPerformed(e);
	}
}
