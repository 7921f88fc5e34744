/*
 * Closes the create-attribute dialog without adding anything: on Cancel it finds the window
 * holding the panel's cancel button, disposes it and logs any failure, such as a window that is
 * not a dialog.
 */
package com.aldedex.main;

import com.aldedex.main.export.DomainCsvExporter;
import net.solrovex.log.AppLog;

import javax.swing.JDialog;

final class AttributeCancelListener implements java.awt.event.ActionListener
{
	private CreateAttributePanel	panel	= null;

	AttributeCancelListener(CreateAttributePanel panel)
	{
		this.panel = panel;
	}

	public final void actionPerformed(java.awt.event.ActionEvent e)
	{
		CreateAttributePanel pt = this.panel;
		try
		{
			JDialog dialog = (JDialog) DomainCsvExporter.findTopWindow(pt.cancelButton);
			dialog.dispose();
		}
		catch (Exception ex)
		{
			AppLog.logError("Exception caught while cancelling create attribute window.", ex);
		}
	}
}
