/*
 * Handles clicks on the dialog's proxy authentication checkbox. Unless auto-detect is ticked, it
 * keeps that checkbox enabled and enables the user name, password and domain fields only while the
 * box is ticked. Any RuntimeException is logged to the dialog's error logger.
 */
package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AuthCheckListener implements ActionListener
{
	AuthCheckListener(ProxySettingsDialog dialog)
	{
	proxyDialog = dialog;
	}
                @Override
                public final void actionPerformed(ActionEvent ae)
{
String LogLevel = SdbConfig.logLevel;
SdbUtils.logDebug("Click on check authentication ");
try{
	 // Under auto-detect the click is ignored, and the credential fields stay as they were.
	 if(proxyDialog.autoDetectBox.isSelected())
	{
	 return;
	}
	else
	{
	    if(proxyDialog.proxyAuthBox.isSelected())
	    {
		proxyDialog.setAuthEnabled(true,true);
		
	    }
	    else
	    {
		
		proxyDialog.setAuthEnabled(true,false);
		
	    }
	String LogLevel1 = SdbConfig.logLevel;
	SdbUtils.logDebug("Check authentication completed ");
	}
		
	}catch(RuntimeException me)
		{
			String stacktrace = SdbUtils.getStackTraceString (me);
			ProxySettingsDialog.errorLogger.error("Exception caught while checking authentication "+me.getMessage()+" Stacktrace "+stacktrace+" and the cause is "+me.getCause());
		}
}

        private ProxySettingsDialog proxyDialog;

}
