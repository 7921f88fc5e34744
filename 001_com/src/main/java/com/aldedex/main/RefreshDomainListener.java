package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>
 * Listener class for refresh domain button.
 * </p>
 * 
 */
final class RefreshDomainListener implements ActionListener {

	/**
	 * Parent frame.
	 */
	private AppContext frame;

	/**
	 * Creates an instance of <Code>RefreshDomainListener</Code>.
	 * 
	 * @param frame
	 *            parent frame.
	 */
	RefreshDomainListener(final AppContext frame) {
		this.frame = frame;
	}

	/**
	 * Explores the current domain again.
	 * 
	 * @param e
	 *            action event.
	 */
	public final void actionPerformed(final ActionEvent e) {

		// Ignored while explore threads are active, so a refresh never runs alongside a listing.
		if (frame.exploreThreads.activeCount() > 0) {
			return;
		}

		frame.domainTree.getLastSelectedPathComponent();

		AppContext.sharedState.totalChargeLabel = false;

		// Refreshes the domain held in SdbConfig rather than the tree selection, so
		// SdbConfig.domain must be non-null here.
		final Domain domain = SdbConfig.domain;

		String domainName = domain.getName();
		AppContext.setStatusMessage("Refreshing domain: " + domainName, true,
				0);

		final DomainExplorerThread thread = new DomainExplorerThread(frame,
				domainName);
		thread.setDomain(domain);
		thread.start();

		// the default order is ascending.
		frame.ascendingCheck.setEnabled(true);
		frame.ascendingCheck.setSelected(true);
	}

}
