package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event, with the owning panel, to CreateDomainPanel.access$300.
 */
final class ExplorerActionRelay300 implements ActionListener {
	private CreateDomainPanel owner;

	ExplorerActionRelay300(CreateDomainPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		CreateDomainPanel.access$300(this.owner, event);
	}
}
