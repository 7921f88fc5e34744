/*
 * Enables only the inputs that belong to the selected naming mode each time any of the three radio
 * buttons on AdvancedSettingsPanel fires an action.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ModeChangeListener implements ActionListener {
	
	private AdvancedSettingsPanel panel;
	
	ModeChangeListener (AdvancedSettingsPanel panel) {
		this.panel = panel;
	}
			
	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		// The group's action command, not the event source, picks the mode. Primary key disables
		// all four inputs, auto-generate enables the three text fields, and other-field enables
		// only the combo.
		String selectedRadioButton = panel.modeGroup.getSelection().getActionCommand();
		
		if(selectedRadioButton.equalsIgnoreCase("primary_key")){
            panel.prefixField.setEnabled(false);
            panel.startField.setEnabled(false);
            panel.padField.setEnabled(false);
            panel.fieldCombo.setEnabled(false);
       } else if(selectedRadioButton.equalsIgnoreCase("auto_generate")){
    	   panel.prefixField.setEnabled(true);
    	   panel.startField.setEnabled(true);
    	   panel.padField.setEnabled(true);
    	   panel.fieldCombo.setEnabled(false);
       } else if(selectedRadioButton.equalsIgnoreCase("other_field")){
    	   panel.prefixField.setEnabled(false);
    	   panel.startField.setEnabled(false);
    	   panel.padField.setEnabled(false);
    	   panel.fieldCombo.setEnabled(true);
        }
	}
}
