package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>
 * Listener class for Clear tree. Listens on user click events on the Clear Tree
 * icon.
 * </p>
 * 
 */
final class ClearTreeListener implements ActionListener {

	/**
	 * Parent frame.
	 */
	private AppContext frame;

	/**
	 * Creates an instance of <Code>ClearTreeListener</Code>.
	 * 
	 * @param frame
	 *            parent frame.
	 */
	ClearTreeListener(final AppContext frame) {
		this.frame = frame;
	}

	/**
	 * Executes when the user clicks on the <Code>Clear Tree</code> menu.
	 * 
	 * @param e
	 *            event parameters.
	 */
	public final void actionPerformed(final ActionEvent e) {

		// Clearing is left to the frame and runs directly on the event thread, unlike the explore
		// actions, which start threads.
		frame.clearTree();

	}

}
