package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to IamPanel's update-user handler.
 */
final class IamActionListener2000 implements ActionListener {

	private IamPanel panel;

	IamActionListener2000(IamPanel iamPanel) {

		this.panel = iamPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.handleUpdateUserAction(e);
	}

}
