package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>
 * Collapses the domain tree.
 * </p>
 * 
 */
final class CollapseTreeListener implements ActionListener {

	/**
	 * Parent frame.
	 */
	private AppContext frame;

	/**
	 * Class constructor.
	 * 
	 * @param frame
	 *            parent frame.
	 */
	CollapseTreeListener(final AppContext frame) {
		this.frame = frame;
	}

	/**
	 * Collapses the domain tree.
	 * 
	 * @param e
	 *            action event.
	 */
	public final void actionPerformed(final ActionEvent e) {

		// Collapsing is left to the frame and runs on the event thread without a thread of its
		// own.
		frame.collapseTree();
	}

}
