package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to IamPanel's delete-user handler.
 */
final class IamActionListener1800 implements ActionListener {

	private IamPanel panel;

	IamActionListener1800(IamPanel iamPanel) {

		this.panel = iamPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.handleDeleteUserAction(e);
	}

}
