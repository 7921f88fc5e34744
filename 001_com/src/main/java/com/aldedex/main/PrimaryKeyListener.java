/*
 * Keeps the settings panel it was built with and is registered as an action listener on the
 * primary-key radio button.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrimaryKeyListener implements ActionListener {
	
	private AdvancedSettingsPanel panel;
	
	PrimaryKeyListener (AdvancedSettingsPanel advSettingsPanel) {
		this.panel = advSettingsPanel;
	}
			
	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		
	}
}
