/*
 * Opens the vendor home page through BrowserLauncher on its own thread, logging any exception
 * through AppLog with the address it tried.
 */
package com.aldedex.main;

import net.solrovex.log.AppLog;
import net.solrovex.support.BrowserLauncher;

final class OpenWebsiteThread extends Thread {

	OpenWebsiteThread(WebsiteLinkListener websiteLinkListener) {

	}

	public final void run() {
		// Link Open
		try {
			BrowserLauncher.openUrl("http://www.vendor.example");
		} catch (Exception ex) {
			AppLog.logError("Exception Caught while opening link" + " - " + "http://www.vendor.example" + ". " + "Error" + "-", ex);
		}
	}
}
