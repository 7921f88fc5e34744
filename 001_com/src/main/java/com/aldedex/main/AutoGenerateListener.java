/*
 * Keeps the settings panel it was built with and is registered as an action listener on the
 * auto-generate radio button.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AutoGenerateListener implements ActionListener {

private AdvancedSettingsPanel panel;

AutoGenerateListener (AdvancedSettingsPanel advSettingsPanel) {
	this.panel = advSettingsPanel;
}
		
@Override
public final void actionPerformed(ActionEvent actionEvent) {
	
}
}
