/*
 * Disposes the shared welcome dialog; with focusAfterClose true it then moves focus to the main
 * window's access key field, otherwise it first sets createDomainPending on the main window.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmDialogListener implements
ActionListener {

private boolean focusAfterClose;

ConfirmDialogListener(boolean focusAfterClose) {
	this.focusAfterClose = focusAfterClose;
}

public final void actionPerformed(ActionEvent aevt) {
	if (focusAfterClose) {
		AppContext.welcomeDialog.dispose();
		AppContext.sharedState.mainWindow.accessKeyField.requestFocus();
		return;
	}
	AppContext.sharedState.mainWindow.createDomainPending = true;
	AppContext.welcomeDialog.dispose();
}
	}
