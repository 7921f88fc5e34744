package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class forwards action events to the AddRegionPanel
 */
final class DelegatingActionListener implements ActionListener {

	/**
	 * instance of AddRegionPanel class
	 */
	private AddRegionPanel owner = null;

	/**
	 * DelegatingActionListener
	 * 
	 * @param win
	 *            instance of AddRegionPanel class
	 */
	DelegatingActionListener(final AddRegionPanel win) {
		// The owner is stored as given. It must be non-null by the time an event arrives.
		this.owner = win;
	}

	/**
	 * action performed
	 * 
	 * @param e
	 *            ActionEvent
	 */
	@Override
	public final void actionPerformed(final ActionEvent e) {
		// Every event is forwarded unchanged, with no filtering here.
		owner.handleAction(e);
	}

}
