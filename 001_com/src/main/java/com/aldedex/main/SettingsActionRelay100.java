package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsActionRelay100 implements ActionListener {
	private AddRegionPanel owner;

	SettingsActionRelay100(AddRegionPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// Forwards every action event, with the owning panel, to AddRegionPanel.access$100.
		AddRegionPanel.access$100(this.owner, event);
	}
}
