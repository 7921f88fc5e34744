/*
 * Starts a fresh OpenWebsiteThread on each click, so the website opens without blocking the event
 * thread.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WebsiteLinkListener implements ActionListener {

	WebsiteLinkListener(AboutDialogThread networkTestThread) {
	}

	public final void actionPerformed(ActionEvent ae) {
		OpenWebsiteThread thread = new OpenWebsiteThread(this);
		thread.start();
	}
}
