/*
 * Disposes the shared welcome dialog when fired, setting no flag and moving no focus.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WelcomeDialogCancelListener implements ActionListener {

	public final void actionPerformed(ActionEvent aevt) {
		AppContext.welcomeDialog.dispose();
	}
}
