package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>
 * Explore domain button listener class.
 * </p>
 * 
 */
final class ExploreDomainListener implements ActionListener {

	/**
	 * Parent frame.
	 */
	final AppContext frame;

	/**
	 * Creates an instance of <Code>ExploreDomainListener</Code>.
	 * 
	 * @param frame
	 *            parent application frame.
	 */
	ExploreDomainListener(final AppContext frame) {
		this.frame = frame;
	}

	/**
	 * The task to be performed when this action is performed.
	 * 
	 * @param e
	 *            event parameters.
	 */
	public final void actionPerformed(final ActionEvent e) {

		// Exploring runs on its own thread so this handler returns at once; the thread reads the
		// tree selection through this listener's frame.
		final ExploreDomainThread eThread = new ExploreDomainThread(this);
		eThread.start();
	}
}
