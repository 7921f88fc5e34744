/*
 * When the address field loses focus, its text is trimmed and lowercased in place, so "  MyHost "
 * becomes "myhost"; gaining focus does nothing.
 */
package com.aldedex.main;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class HostFocusListener implements FocusListener 
{
	HostFocusListener(ProxySettingsDialog dialog)
	{
		proxyDialog = dialog;
	}
	@Override
	final public void focusGained(FocusEvent evt)
	{

	}

	@Override
	final public void focusLost(FocusEvent evt)
	{
	String hostAddress = proxyDialog.addressField.getText().trim();
	proxyDialog.addressField.setText(hostAddress.toLowerCase());
	}

	private ProxySettingsDialog proxyDialog;

}
