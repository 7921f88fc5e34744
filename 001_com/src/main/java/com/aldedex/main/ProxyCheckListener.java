/*
 * Handles clicks on the use-proxy checkbox, keeping it and the auto-detect checkbox opposite each
 * other. Ticked, it enables the address and port fields, moves focus to the address, unticks
 * auto-detect and enables the authentication checkbox. The credential fields are enabled only if
 * that checkbox is already ticked. Unticked, it disables the manual fields and the authentication
 * widgets.
 */
package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProxyCheckListener implements ActionListener
{
	ProxyCheckListener(ProxySettingsDialog dialog)
	{
proxyDialog = dialog;
	}
@Override
public final void actionPerformed(ActionEvent ae)
{
	try{
		String LogLevel = SdbConfig.logLevel;
		SdbUtils.logDebug("START-check proxy ");
		if(proxyDialog.useProxyBox.isSelected())
		{
			String LogLevel1 = SdbConfig.logLevel;
			SdbUtils.logDebug("check proxy = TRUE ");
		proxyDialog.addressField.setEnabled(true);
		proxyDialog.portField.setEnabled(true);

		proxyDialog.addressField.requestFocus();
		proxyDialog.autoDetectBox.setSelected(false);

		if(proxyDialog.proxyAuthBox.isSelected())
			proxyDialog.setAuthEnabled(true,true);
		else
			proxyDialog.setAuthEnabled(true,false);

	}
	else
	{
		String LogLevel1 = SdbConfig.logLevel;
		SdbUtils.logDebug("check proxy = FALSE ");
		proxyDialog.addressField.setEnabled(false);
		proxyDialog.portField.setEnabled(false);
		proxyDialog.useProxyBox.setSelected(false);
		// Unticking use-proxy falls back to auto-detect, and the authentication tick is cleared so
		// it does not stay on while disabled.
		proxyDialog.autoDetectBox.setSelected(true);
		proxyDialog.proxyAuthBox.setSelected(false);
		proxyDialog.setAuthEnabled(false,false);

	}
	String LogLevel1 = SdbConfig.logLevel;
	SdbUtils.logDebug("END-check proxy ");
	}catch(RuntimeException me)
	{
		String stacktrace = SdbUtils.getStackTraceString (me);
		ProxySettingsDialog.errorLogger.error("Exception caught while checking proxy "+me.getMessage()+" Stacktrace "+stacktrace+" and the cause is "+me.getCause());
	}
	}

        private ProxySettingsDialog proxyDialog;

}
