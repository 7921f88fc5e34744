/*
 * Closes whatever dialog is in the frame's pendingDialog field when the button fires, reached
 * through the thread's listener.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisposeDialogListener implements ActionListener {

	private DomainPropertiesThread thread;

	DisposeDialogListener(final DomainPropertiesThread thread) {
		this.thread = thread;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		thread.listener.frame.pendingDialog.dispose();
	}

}
