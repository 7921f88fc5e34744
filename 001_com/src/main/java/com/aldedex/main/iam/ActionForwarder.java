package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class handles when action is performed and forwards the call to the
 * original class.
 * 
 */
final class ActionForwarder implements ActionListener {

	/**
	 * Set once in the constructor and never null-checked, so a null target only fails when the
	 * first action event arrives.
	 */
	private AccessKeyPanel target = null;

	/**
	 * This constructor accepts the target class for to forward the action
	 * event.
	 * 
	 * @param target
	 *            - target class owns the panel.
	 * 
	 */
	ActionForwarder(AccessKeyPanel target) {

		this.target = target;
	}

	/**
	 * Action listener and forwards the call to the target class.
	 * 
	 * @param e
	 *            - action event.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {

		// Every event goes to the same handler: the Close button closes the dialog.
		AccessKeyPanel.closeDialog(target, e);
	}
}
