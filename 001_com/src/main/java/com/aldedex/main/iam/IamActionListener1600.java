package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to IamPanel's delete-policy handler.
 */
final class IamActionListener1600 implements ActionListener {

	private IamPanel panel;

	IamActionListener1600(IamPanel iamPanel) {

		this.panel = iamPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.handleDeletePolicyAction(e);
	}

}
