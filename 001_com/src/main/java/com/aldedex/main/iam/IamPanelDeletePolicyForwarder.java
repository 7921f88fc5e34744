/*
 * Lets a Swing control reach IamPanel.handleDeletePolicyAction while all the logic stays in the
 * panel.
 */
package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to IamPanel's delete-policy handler.
 */
final class IamPanelDeletePolicyForwarder implements ActionListener {

	/**
	 * Set only in the constructor; if it is null, each action throws NullPointerException.
	 */
	private IamPanel panel;

	IamPanelDeletePolicyForwarder(IamPanel iamPanel) {

		this.panel = iamPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.handleDeletePolicyAction(e);
	}

}
