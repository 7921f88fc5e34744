/*
 * Passes each action event unchanged to UserGroupPanel.okButtonActionPerformed, which holds the Ok
 * button logic.
 */
package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkDelegateListener implements ActionListener {

	/**
	 * Receives only Ok button events, through okButtonActionPerformed.
	 */
	private UserGroupPanel target = null;

	OkDelegateListener(UserGroupPanel target) {

		this.target = target;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {

		target.okButtonActionPerformed(e);
	}
}
