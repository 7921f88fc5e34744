package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to IamPanel's new-policy handler.
 */
final class IamActionListener1700 implements ActionListener {

	private IamPanel panel;

	IamActionListener1700(IamPanel iamPanel) {

		this.panel = iamPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.handleNewPolicyAction(e);
	}
}
