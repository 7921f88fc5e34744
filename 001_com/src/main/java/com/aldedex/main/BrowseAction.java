/*
 * Opens a chooser that accepts only directories over the export dialog. If the user approves, it
 * writes the chosen folder's absolute path into the panel's export path field.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

/**
 * This class provides the browse action performed by user.
 */
final class BrowseAction implements ActionListener {
	BrowseAction(ExportPanel exportPanel) {
		this.panel = exportPanel;
	}

	public final void actionPerformed(ActionEvent e) {
		panel.fileChooser = new JFileChooser();
		panel.fileChooser
				.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int returnVal = panel.fileChooser
				.showDialog(AppContext.sharedState.mainWindow.exportDialog,
						"Export");
		// Cancel or closing the chooser leaves the path field unchanged.
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			panel.exportPathField.setText(panel.fileChooser.getSelectedFile()
					.getAbsolutePath());
		}

	}

	private ExportPanel	panel;
}
