/*
 * Runs when OK is pressed on AdvancedSettingsPanel: it reads the selected mode, clears the panel's
 * result fields, fills those that apply to that mode, and closes the enclosing dialog only when
 * the inputs pass. On an invalid input it shows a message and returns with the dialog still open
 * so the user can correct it. Any other exception is logged rather than thrown.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import com.aldedex.core.SdbUtils;
import net.solrovex.log.AppLog;

final class OkListener implements ActionListener {
	
	private AdvancedSettingsPanel panel;
	
	OkListener (AdvancedSettingsPanel advSettingsPanel) {
		this.panel = advSettingsPanel;
	}
			
	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		try {
			String selectedRadioButton = panel.modeGroup.getSelection().getActionCommand();
	        // Reset first so values from an earlier OK in a different mode do not survive; prefix
	        // defaults to an empty string rather than null.
	        panel.autoGenerate = false;

	        panel.prefix               =   "";
	        panel.startText            =   null;
	        panel.padText              =   null;
	        panel.selectedField        =   null;

	        if(selectedRadioButton.equalsIgnoreCase("auto_generate")) {
	        	panel.autoGenerate =    true;

            panel.prefix=panel.prefixField.getText();

            panel.startText = panel.startField.getText();
                
            // Integer.parseInt rejects empty text, spaces and non-digits, e.g. "" or " 5"; fields
            // already written, including autoGenerate, stay set when this returns.
            try {
            	panel.startNumber = Integer.parseInt(panel.startText);
                }catch(Exception exception) {
                      JOptionPane.showMessageDialog(panel, "Provide valid starting number.");
                     return;
                }

            panel.padText = panel.padField.getText();

            try {
            	panel.padDigits = Integer.parseInt(panel.padText);
                }catch(Exception exception) {
                   JOptionPane.showMessageDialog(panel, "Provide valid digits for zero padding.");
                   return;
                }

                if(panel.startText == null && panel.padText == null) {
                      JOptionPane.showMessageDialog(panel, "Provide starting number and digits for zero padding.");
                      return;
                }

            } else if(selectedRadioButton.equalsIgnoreCase("other_field")){

            	// An empty combo returns null here, which triggers the prompt below.
            	panel.selectedField = (String)panel.fieldCombo.getSelectedItem();

                if(panel.selectedField == null) {
                      JOptionPane.showMessageDialog(panel, "Select one field from drop-down.");
                      return;
                }
          }
            //now dispose dialog
            JDialog dialog = (JDialog)SdbUtils.findParentDialog(panel);
            dialog.dispose();
		} catch (Exception exception) {
			AppLog.logError ("Exception caught while saving advance setting on upload panel ", exception);
		}
	}
}
