package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>
 * Shows the state of the page on the table.
 * </p>
 * 
 */
final class TableStateListener implements ActionListener {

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
	TableStateListener(final AppContext frame) {
		this.frame = frame;
	}

	/**
	 * Shows the state of the paging on the table.
	 * 
	 * @param e
	 *            action event.
	 */
	public final void actionPerformed(final ActionEvent e) {

		// Passing true shows the paging state; the frame does all the display work.
		frame.showTableState(true);
	}

}
