package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event, with the owning panel, to CreateDomainPanel.startCreateDomain.
 */
final class StartCreateDomainListener implements ActionListener {
	private CreateDomainPanel owner;

	StartCreateDomainListener(CreateDomainPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		CreateDomainPanel.startCreateDomain(this.owner, event);
	}
}
