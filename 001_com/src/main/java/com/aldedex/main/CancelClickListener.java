/*
 * Closes the dialog that contains the database panel when its Cancel button is clicked. It finds
 * that dialog by walking up from the button's parent container. A runtime failure is written to
 * the panel's shared error logger and is not passed on.
 */
package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CancelClickListener implements ActionListener {
	private DatabasePanel panel;

	CancelClickListener(DatabasePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		try {
			SdbUtils.logDebug("Clicked on Cancel button");
			JDialog dialog;
			dialog = (JDialog) SdbUtils
					.findParentDialog((Container) this.panel.cancelButton
							.getParent());
			// A null result means the button is not inside a dialog, so the window is left as it
			// is.
			if (dialog != null) {
				dialog.pack();
				dialog.dispose();
			}

		} catch (RuntimeException ex) {
			Object failure = ex;
			String stackTrace = SdbUtils.getStackTraceString(ex);
			DatabasePanel.errorLogger
					.error("Exception caught while click on cancel button"
							+ ((Throwable) failure).getMessage() + " Stacktrace "
							+ stackTrace + " and cause is "
							+ ((Throwable) failure).getCause());
		}
	}
}
