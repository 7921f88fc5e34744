/*
 * One instance is shared by every saved-connection menu item: it hides the quick-connect popup,
 * then starts a QuickConnectLoginThread with the event so the login runs off the event thread.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class QuickConnectItemListener implements ActionListener {
	final QuickConnectMenuLoader loader;
	
	QuickConnectItemListener(QuickConnectMenuLoader quickConnectMenuLoader) {
		this.loader=quickConnectMenuLoader;
	}

	public final void actionPerformed(ActionEvent ae) {
		loader.mainWindow.quickConnectPopup.setVisible(false);
		QuickConnectLoginThread quickConnectThread = new QuickConnectLoginThread(this,ae);
		quickConnectThread.start();
	}
}
