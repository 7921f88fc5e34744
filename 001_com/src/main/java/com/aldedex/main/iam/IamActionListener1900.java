package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to IamPanel's credentials handler.
 */
final class IamActionListener1900 implements ActionListener {

	private IamPanel panel;

	IamActionListener1900(IamPanel iamPanel) {

		this.panel = iamPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.handleCredentialsAction(e);
	}

}
