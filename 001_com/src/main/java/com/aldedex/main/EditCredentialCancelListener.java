/*
 * Closes the Edit Credential window when Cancel is clicked and posts a cancelled status message.
 */
package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;

final class EditCredentialCancelListener implements ActionListener
{
	private CredentialDialog						dialog						= null;

	EditCredentialCancelListener(CredentialDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e)
	{
		try
		{
			String a_debugString = "Enter-Click on button Cancel to cancel Edit Credential";
			SdbUtils.logDebug(a_debugString);
			// When the credential view does not own its dialog, the enclosing JDialog is found
			// from the table component's parent; otherwise the dialog it holds is disposed
			// directly.
			if (!dialog.ownsDialog)
			{
				JComponent a_comp = dialog.tableComponent;
				JDialog dlg = (JDialog) SdbUtils.findParentDialog(a_comp.getParent());
				dlg.dispose();
			}
			else
			{
				dialog.dialog.dispose();
			}
		}
		catch (RuntimeException e1)
		{
			String a_stackTrace = SdbUtils.getStackTraceString(e1);
			CredentialDialog.errorLogger.error("Exception caught while clicking on cancel button" + e1.getMessage() + " Stacktrace " + a_stackTrace + " and the cause is " + e1.getCause());
			// Returning on failure skips both the cancelled status message and the exit log.
			return;
		}
		AppContext.setStatusMessage("Edit Credentials operation:-Cancelled", true, 0);
		String a_debugString = "Exit-Click on button Cancel";
		SdbUtils.logDebug(a_debugString);
	}
}
