/*
 * Closes the Add Credential window without saving when Cancel is clicked, by walking up from the
 * add panel to its enclosing JDialog and disposing it, with entry and exit logged at debug level.
 */
package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;

final class AddCredentialCancelListener implements ActionListener
{
	private CredentialDialog						dialog						= null;

	AddCredentialCancelListener(CredentialDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e)
	{
		try
		{
			String a_debugString = "Enter-Click on Cancel button at Add Credential window";
			SdbUtils.logDebug(a_debugString);

			// The search for the dialog starts at the add panel's parent, so the panel must
			// already be inside a dialog.
			JComponent c = dialog.addPanel;
			JDialog dlg = (JDialog) SdbUtils.findParentDialog(c.getParent());
			dlg.dispose();
		}
		catch (RuntimeException e1)
		{
			String a_stackTrace = SdbUtils.getStackTraceString(e1);
			CredentialDialog.errorLogger.error("Exception caught while clicking on cancel button of add credential" + e1.getMessage() + " Stacktrace " + a_stackTrace + " and the cause is " + e1.getCause());
			// Returning here skips the exit debug message, so that message is logged only when the
			// close succeeds.
			return;
		}
		String a_debugString = "Exit-Click on Cancel button at Add Credential window";
		SdbUtils.logDebug(a_debugString);
	}
}
