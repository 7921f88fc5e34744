/*
 * Switches the proxy tab between automatic and manual modes when the auto-detect checkbox is
 * clicked. Ticked, it disables the address and port fields, unticks the use-proxy and
 * authentication boxes and disables all authentication widgets. Unticked, it prepares manual
 * entry: address and port become editable with focus on the address, and use-proxy is ticked. The
 * authentication checkbox is enabled, and the credential fields stay disabled until it is ticked.
 */
package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AutoDetectCheckListener implements ActionListener
{
	AutoDetectCheckListener(ProxySettingsDialog dialog)
	{
proxyDialog = dialog;
	}
@Override
public final void actionPerformed(ActionEvent e)
{
	try{
		String LogLevel = SdbConfig.logLevel;
		SdbUtils.logDebug("Click on check auto ");
	if(proxyDialog.autoDetectBox.isSelected())
	{
		String LogLevel1 = SdbConfig.logLevel;
		SdbUtils.logDebug("check auto==true ");
		proxyDialog.addressField.setEnabled(false);
		proxyDialog.portField.setEnabled(false);
		proxyDialog.useProxyBox.setSelected(false);
		proxyDialog.proxyAuthBox.setSelected(false);
		proxyDialog.setAuthEnabled(false,false);
	}
	else
	{
		String LogLevel1 = SdbConfig.logLevel;
		SdbUtils.logDebug("check auto==false ");
		proxyDialog.addressField.setEnabled(true);
		proxyDialog.portField.setEnabled(true);
		proxyDialog.addressField.requestFocus();
		proxyDialog.autoDetectBox.setSelected(false);
		proxyDialog.useProxyBox.setSelected(true);
		proxyDialog.setAuthEnabled(true,false);
	}
	String LogLevel1 = SdbConfig.logLevel;
	SdbUtils.logDebug("END-check auto ");
	}catch(RuntimeException me)
	{
		String stacktrace = SdbUtils.getStackTraceString (me);
		ProxySettingsDialog.errorLogger.error("Exception caught while checking auto "+me.getMessage()+" Stacktrace "+stacktrace+" and the cause is "+me.getCause());
	}
	 }

        private ProxySettingsDialog proxyDialog;

}
