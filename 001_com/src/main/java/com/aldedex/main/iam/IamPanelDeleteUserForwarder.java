/*
 * Lets a Swing control reach IamPanel.handleDeleteUserAction while all the logic stays in the
 * panel.
 */
package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to IamPanel's delete-user handler.
 */
final class IamPanelDeleteUserForwarder implements ActionListener {

	/**
	 * Set only in the constructor; if it is null, each action throws NullPointerException.
	 */
	private IamPanel panel;

	IamPanelDeleteUserForwarder(IamPanel iamPanel) {

		this.panel = iamPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.handleDeleteUserAction(e);
	}

}
