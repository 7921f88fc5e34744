/*
 * Keeps the settings panel it was built with and is registered on the zero-pad text field, which
 * fires when Enter is pressed.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ZeroPadListener implements ActionListener {
	
	private AdvancedSettingsPanel panel;
	
	ZeroPadListener (AdvancedSettingsPanel advSettingsPanel) {
		this.panel = advSettingsPanel;
	}
			
	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		
	}
}
