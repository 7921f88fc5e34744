/*
 * Reloads the panel's domain combo each time the region combo fires an action, so the listed
 * domains follow the chosen region.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RegionSelectListener implements ActionListener {

	private DatabasePanel panel;

	RegionSelectListener(DatabasePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		this.panel.loadDomains();
	}
}
