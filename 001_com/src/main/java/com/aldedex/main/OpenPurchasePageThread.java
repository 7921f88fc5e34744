/*
 * Opens the purchase page through BrowserLauncher on its own thread, logging any exception through
 * AppLog so the failure is recorded.
 */
package com.aldedex.main;

import net.solrovex.log.AppLog;
import net.solrovex.support.BrowserLauncher;

final class OpenPurchasePageThread extends Thread {

	OpenPurchasePageThread(BuyButtonListener buyButtonListener) {

	}

	public final void run() {
		try {
			BrowserLauncher.openUrl("http://www.vendor.example/simpledb-purchase.html");
		} catch (Exception ex) {
			AppLog.logError("Exception caught while opening link" + " - " + "http://www.vendor.example/simpledb-purchase.html" + ".", ex);
		}
	}
}
