/*
 * Passes each action event unchanged to UserGroupPanel.cancelButtonActionPerformed, so that panel
 * keeps its Cancel logic itself.
 */
package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelDelegateListener implements ActionListener {

	/**
	 * Receives only Cancel button events, through cancelButtonActionPerformed.
	 */
	private UserGroupPanel target = null;

	CancelDelegateListener(UserGroupPanel target) {

		this.target = target;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {

		target.cancelButtonActionPerformed(e);
	}
}
