package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event, with the owning panel, to CreateDomainPanel.access$400.
 */
final class ExplorerActionRelay400 implements ActionListener {
	private CreateDomainPanel owner;

	ExplorerActionRelay400(CreateDomainPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		CreateDomainPanel.access$400(this.owner, event);
	}
}
