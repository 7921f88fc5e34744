package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event, with the owning panel, to CreateDomainPanel.openHelp.
 */
final class CreateDomainHelpListener implements ActionListener {
	private CreateDomainPanel owner;

	CreateDomainHelpListener(CreateDomainPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		CreateDomainPanel.openHelp(this.owner, event);
	}
}
