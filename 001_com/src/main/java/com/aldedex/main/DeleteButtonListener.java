package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is helper class for deleting the selected attributes
 */
final class DeleteButtonListener implements ActionListener {
	/**
	 * domain to be used to delete
	 */
	private Domain domain;
	/**
	 * instance of DeleteAttributePanel class
	 */
	private DeleteAttributePanel panel;

	/**
	 * This is constructor of this class
	 * 
	 * @param parent
	 *            parent panel
	 * @param domain
	 *            domain to delete from
	 */
	DeleteButtonListener(final DeleteAttributePanel parent, final Domain domain) {
		// Both references are kept until a click arrives. The domain supplies the server used for
		// the request.
		this.panel = parent;
		this.domain = domain;
	}

	/**
	 * This method is used to process event
	 * 
	 * @param e
	 *            ActionEvent
	 */
	@Override
	public final void actionPerformed(final ActionEvent e) {
		final String logLevel = SdbConfig.logLevel;
		SdbUtils.logDebug("Click on Delete button to delete selected attribute.");
		// Every click starts another deletion thread. Clicks are not blocked while an earlier
		// deletion is still running.
		this.panel.startDeleteThread(this.domain);
	}

}
