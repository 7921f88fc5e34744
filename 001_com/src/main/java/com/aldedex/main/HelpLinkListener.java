/*
 * Opens one of two online documentation pages through BrowserLauncher when fired, chosen by the
 * flag fixed at construction: true gives the guide to creating a new account, false the guide to
 * creating domains and attributes. Each branch writes a debug message before and after the launch.
 * Any exception is logged through AppLog rather than passed on to the event thread.
 */
package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.solrovex.log.AppLog;
import net.solrovex.support.BrowserLauncher;

import org.apache.log4j.Logger;

final class HelpLinkListener implements ActionListener {
	/**
	 * Set once by the constructor and read on every click.
	 */
	private boolean startupHelp=false;
	
	HelpLinkListener(boolean isStartupHelp){
		this.startupHelp=isStartupHelp;
	}
	
	public final void actionPerformed(ActionEvent e) {
		try {
			if (startupHelp){
				String logLevelKey              = SdbConfig.logLevel;
					Logger logLevelListener         = AppContext.infoLogger;
					String logMsg                   = "http://www.vendor.example/documentation/simpledb--how-to-create-a-new-account-on-simpledb.html-Start";
					// Start and End debug lines bracket the launch, so a Start line with no
					// matching End marks a launch that threw.
					SdbUtils.logDebug(logMsg);
				BrowserLauncher.openUrl("http://www.vendor.example/documentation/simpledb--how-to-create-a-new-account-on-simpledb.html");
				logLevelKey              = SdbConfig.logLevel;
					logLevelListener         = AppContext.infoLogger;
					logMsg                   = "http://www.vendor.example/documentation/simpledb--how-to-create-a-new-account-on-simpledb.html-End";
					SdbUtils.logDebug(logMsg);
				} else {
					String logLevelKey              = SdbConfig.logLevel;
					Logger logLevelListener         = AppContext.infoLogger;
					String logMsg                   = "http://www.vendor.example/documentation/simpledb--how-to-create-domain-and-attributes-in-amazon-simpledb.html-Start";
					SdbUtils.logDebug(logMsg);
				BrowserLauncher.openUrl("http://www.vendor.example/documentation/simpledb--how-to-create-domain-and-attributes-in-amazon-simpledb.html");
				logLevelKey              = SdbConfig.logLevel;
					logLevelListener         = AppContext.infoLogger;
					logMsg                   = "http://www.vendor.example/documentation/simpledb--how-to-create-domain-and-attributes-in-amazon-simpledb.html-End";
					SdbUtils.logDebug(logMsg);
				}
		} catch (Exception e1) {
			AppLog.logError("Exception Caught while Requesting For Start up message to create new account. Error-", e1);
		}
	}
}
