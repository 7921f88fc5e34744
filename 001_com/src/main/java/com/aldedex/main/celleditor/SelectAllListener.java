package com.aldedex.main.celleditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to AutoNumberPanel.autoNameCancelButtonActionPerformed.
 */
final class SelectAllListener implements ActionListener {
	private AutoNumberPanel owner;
	
	SelectAllListener(AutoNumberPanel owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.autoNameCancelButtonActionPerformed(e);
	}
}
