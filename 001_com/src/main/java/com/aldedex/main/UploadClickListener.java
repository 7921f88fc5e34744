/*
 * Starts a new UploadThread on each Upload click so the upload work runs off the event thread. The
 * thread reaches the panel through this listener's field.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UploadClickListener implements ActionListener {

	final DatabasePanel panel;

	UploadClickListener(DatabasePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		UploadThread uploadThread = new UploadThread(this);
		uploadThread.start();
	}
}
