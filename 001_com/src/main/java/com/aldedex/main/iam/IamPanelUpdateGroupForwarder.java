/*
 * Lets a Swing control reach IamPanel.handleUpdateGroupAction while all the logic stays in the
 * panel.
 */
package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to IamPanel's update-group handler.
 */
final class IamPanelUpdateGroupForwarder implements ActionListener {

	/**
	 * Set only in the constructor; if it is null, each action throws NullPointerException.
	 */
	private IamPanel panel;

	IamPanelUpdateGroupForwarder(IamPanel iamPanel) {

		this.panel = iamPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.handleUpdateGroupAction(e);
	}

}
