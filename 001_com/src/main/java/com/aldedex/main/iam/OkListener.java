/*
 * Runs the action chosen by an IamEditPanel's operation string when Ok is clicked, shows a success
 * or failure message on the panel's status bar, and closes the enclosing dialog only on success.
 * The status bar is marked busy for the duration of the blocking IAM call.
 */
package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.aldedex.main.export.DomainCsvExporter;
import net.solrovex.log.AppLog;

/**
 * Holds a reference to its panel and calls that panel's action methods.
 */
final class OkListener implements ActionListener {

	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		boolean rc = false;
		// Set busy before the action method, which blocks until the service answers.
		panel.callback.setBusy(true);
		// An operation string matching none of the three branches runs no action, shows no status
		// and leaves rc false, so the dialog stays open.
		if (panel.operation.equalsIgnoreCase("Create Group")) {
			AppLog.logAtLevel("Clicked on Ok button to create Group.",
					AppLog.debugLevel);
			rc = panel.createGroup();
			if (rc == true)
				panel.callback.showStatus(
						"Group has been created successfully.", false, null);
			else
				panel.callback.showStatus(
						"Group could not be created successfully.", false,
						null);
		} else if (panel.operation.equalsIgnoreCase("Update Group")) {
			AppLog.logAtLevel("Clicked on Ok button to update Group.",
					AppLog.debugLevel);
			rc = panel.updateGroup();
			if (rc == true)
				panel.callback.showStatus(
						"Group has been updated successfully.", false, null);
			else
				panel.callback.showStatus(
						"Group could not be updated successfully.", false,
						null);
		} else if (panel.operation.equalsIgnoreCase("Update User")) {
			AppLog.logAtLevel("Clicked on Ok button to update User.",
					AppLog.debugLevel);
			rc = panel.updateUser();
			if (rc == true)
				panel.callback.showStatus(
						"User has been updated successfully.", false, null);
			else
				panel.callback.showStatus(
						"User could not be updated successfully.", false, null);
		}
		// On failure the dialog stays open, so the user can correct the name or path and press Ok
		// again.
		if (rc == true) {
			JDialog parent = (JDialog) DomainCsvExporter
					.findTopWindow(panel);
			parent.dispose();
		}
		// Cleared on both success and failure, because the action methods catch their own errors
		// and return a result.
		panel.callback.setBusy(false);
	}

	OkListener(IamEditPanel editpanel) {
		panel = editpanel;
	}

	private IamEditPanel panel;
}
