/*
 * Opens the Java download page in the system browser when its action fires; AldeDexLauncher
 * attaches it to the hyperlink in the unsupported-JRE dialog.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.solrovex.log.AppLog;
import net.solrovex.support.BrowserLauncher;

/**
 * The listener for browsing the java site.
 * 
 */

final class BrowseJavaListener implements ActionListener {
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(ActionEvent e){
		try {
			String url = "http://www.java.com/getjava/";
			BrowserLauncher.openUrl(url);
		} catch (Exception ex) {
			// A failure is only logged and is not rethrown to the caller of the listener.
			AppLog.logError("Unable to browse the url - http://www.java.com/getjava/", ex);
		}
	}
}
