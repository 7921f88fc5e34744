package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event, with the owning panel, to CreateDomainPanel.closeDialog.
 */
final class ExplorerActionRelay400 implements ActionListener {
	private CreateDomainPanel owner;

	ExplorerActionRelay400(CreateDomainPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		CreateDomainPanel.closeDialog(this.owner, event);
	}
}
