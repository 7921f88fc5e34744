package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to IamPanel's update-group handler.
 */
final class IamActionListener2100 implements ActionListener {

	private IamPanel panel;

	IamActionListener2100(IamPanel iamPanel) {

		this.panel = iamPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.handleUpdateGroupAction(e);
	}

}
