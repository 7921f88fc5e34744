package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RegionHelpLinkListener implements ActionListener {
	private AddRegionPanel owner;

	RegionHelpLinkListener(AddRegionPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// Forwards every action event, with the owning panel, to the region help link handler.
		AddRegionPanel.helpLinkActionPerformed(this.owner, event);
	}
}
