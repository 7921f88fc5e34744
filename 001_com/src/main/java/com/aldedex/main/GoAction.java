package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * GO button of the login strip: logs in with the typed keys.
 */
final class GoAction implements ActionListener {
	final AppContext frame;

	GoAction(AppContext frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		// A login with typed keys offers to save them.
		frame.quickConnectRequested = true;
		new LoginThread(this).start();
	}
}
