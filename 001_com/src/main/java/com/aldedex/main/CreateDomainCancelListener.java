package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event, with the owning panel, to CreateDomainPanel.closeDialog.
 */
final class CreateDomainCancelListener implements ActionListener {
	private CreateDomainPanel owner;

	CreateDomainCancelListener(CreateDomainPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		CreateDomainPanel.closeDialog(this.owner, event);
	}
}
