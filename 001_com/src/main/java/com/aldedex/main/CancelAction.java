/*
 * Shows an export-cancelled status message and disposes the shared export dialog; the panel passed
 * in is not kept.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelAction implements ActionListener {
		CancelAction(ExportPanel exportPanel) {
		}

		public final void actionPerformed(ActionEvent e) {
			AppContext.setStatusMessage("Export has been Cancelled ", true, 0);
			AppContext.sharedState.mainWindow.exportDialog.dispose();
		}
	}
