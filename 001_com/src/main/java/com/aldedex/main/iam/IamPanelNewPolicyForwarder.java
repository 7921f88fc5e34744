/*
 * Lets a Swing control reach IamPanel.handleNewPolicyAction while all the logic stays in the
 * panel.
 */
package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to IamPanel's new-policy handler.
 */
final class IamPanelNewPolicyForwarder implements ActionListener {

	/**
	 * Set only in the constructor; if it is null, each action throws NullPointerException.
	 */
	private IamPanel panel;

	IamPanelNewPolicyForwarder(IamPanel iamPanel) {

		this.panel = iamPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.handleNewPolicyAction(e);
	}
}
