/*
 * Closes and disposes the dialog passed at construction whenever its button fires, as the About
 * dialog's OK button does.
 */
package com.aldedex.main;

import com.aldedex.core.SdbDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener implements ActionListener {
  private SdbDialog dialog;

	CloseDialogListener(AboutDialogThread aboutDialogThread, SdbDialog dialog) {
		this.dialog=dialog;
	}

	public final void actionPerformed(ActionEvent aevt) {
		dialog.dispose();
	}
}
