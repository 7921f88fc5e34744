/*
 * Handles Ok in the selection dialog. It copies the chosen list entry into the database or table
 * field and the matching selected name, then closes the dialog.
 */
package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

final class OkButtonListener implements ActionListener{
	private DatabaseSelectionPanel panel;

	OkButtonListener(DatabaseSelectionPanel panel2) {
		panel=panel2;
	}

	public final void actionPerformed(ActionEvent evt) {
		ActionEvent event=evt;
		DatabaseSelectionPanel panel2=panel;
		// Set by the Select link that opened the dialog; any command other than "Database" or
		// "Tables", in any case, does nothing.
		String actionCommand = event.getActionCommand();
		if(actionCommand.equalsIgnoreCase("Database")){
			String selectedValue = (String) panel2.itemList.getSelectedValue();
			// With nothing chosen a reminder is shown and the dialog stays open for another pick.
			if(selectedValue!=null&&!selectedValue.equalsIgnoreCase("")){
				panel2.databaseField.setText(selectedValue);
				panel2.selectedDatabase = selectedValue;
				JDialog parent = (JDialog) SdbUtils.findParentDialog(panel2.itemList.getParent());
				parent.dispose();
			}else
				JOptionPane.showMessageDialog((JDialog) SdbUtils.findParentDialog(panel2.addConnectionLink.getParent()), "Select database name.");
		}else if(actionCommand.equalsIgnoreCase("Tables")){
			String selectedValue = (String) panel2.itemList.getSelectedValue();
			if(selectedValue!=null&&!selectedValue.equalsIgnoreCase("")){
				panel2.tableField.setText(selectedValue);
				panel2.selectedTable = selectedValue;
				JDialog parent = (JDialog) SdbUtils.findParentDialog(panel2.itemList.getParent());
				parent.dispose();
			}else{
				JOptionPane.showMessageDialog((JDialog) SdbUtils.findParentDialog(panel2.addConnectionLink.getParent()), "Select Table name.");	
			}
		}
		
	}


}
