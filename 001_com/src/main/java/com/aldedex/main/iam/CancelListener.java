/*
 * Closes the dialog that holds an IamEditPanel and shows a cancellation message on the panel's
 * status bar, with the wording chosen by the panel's operation string; no IAM request is sent.
 */
package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.aldedex.main.export.DomainCsvExporter;
import net.solrovex.log.AppLog;

// Referenced classes of package com.aldedex.main.iam:
//            IamEditPanel

final class CancelListener implements ActionListener {

	CancelListener(IamEditPanel editpanel) {
		panel = editpanel;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		AppLog.logAtLevel(
				"Clicked on Cancel button to cancel the operation to create Group.",
				AppLog.debugLevel);
		// The cast assumes the panel sits inside a JDialog; the dialog is disposed before the
		// status message is shown.
		JDialog parent = (JDialog) DomainCsvExporter.findTopWindow(panel);
		parent.dispose();
		// Matching is case-insensitive, and any operation other than the two group strings gets
		// the user message.
		if (panel.operation.equalsIgnoreCase("Create Group"))
			panel.callback
					.showStatus("Cancelled the request to create Group.",
							false, null);
		else if (panel.operation.equalsIgnoreCase("Update Group"))
			panel.callback
					.showStatus("Cancelled the request to update Group.",
							false, null);
		else
			panel.callback
					.showStatus("Cancelled the request to update User.", false,
							null);
	}

	private IamEditPanel panel;
}
