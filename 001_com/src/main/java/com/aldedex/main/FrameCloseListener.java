package com.aldedex.main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the IAM frame opened by OpenIamFrameListener and enables the main window's IAM button
 * again, which the opener disabled.
 */
final class FrameCloseListener extends WindowAdapter {

	private OpenIamFrameListener opener;

	FrameCloseListener(OpenIamFrameListener opener) {
		this.opener = opener;
	}

	@Override
	public final void windowClosing(WindowEvent e) {
		opener.mainWindow.identityButton.setEnabled(true);
		AppContext.sharedState.iamFrame = null;
		e.getWindow().dispose();
	}
}
