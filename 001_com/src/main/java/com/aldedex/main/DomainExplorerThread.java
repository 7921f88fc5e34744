/*
 * Runs the domain-exploration steps on a worker thread. It rebuilds the shared domain tree, copies
 * the ascending checkbox into the shared sort flag, selects the endpoint entry whose server
 * matches the domain's, and starts a RecordListerThread for the domain. Runtime failures are
 * logged, not rethrown.
 */
package com.aldedex.main;

import com.aldedex.core.SdbUtils;
import com.cymelia.amazonws.sdb.Domain;

import java.util.Enumeration;

final class DomainExplorerThread extends Thread {

	Domain domain = null;
	private AppContext frame;

	DomainExplorerThread(AppContext frame, String dName) {
		// Joins the frame's exploreThreads group; dName becomes the thread name.
		super(frame.exploreThreads, dName);
		this.frame = frame;
	}

	public final void setDomain(Domain d) {
		this.domain = d;
	}

	boolean stopped;

	public final void run() {
		try {
			SdbUtils.logDebug("Enter-ExploreDomain");
			AppContext.setStatusMessage("Getting details of domain...", true, 0);
			
			// The tree is repopulated before the null check, so a thread with no domain set still
			// refreshes it.
			AppContext.sharedState.populateDomainTree();
			if (domain == null) {
				return;
			}

			if (this.stopped) {
				return;
			}

			// The shared flag is set before the lister is created and started.
			if (frame.ascendingCheck.isSelected()) {
				AppContext.ascending = true;
			} else {
				AppContext.ascending = false;
			}

			RecordListerThread span = new RecordListerThread(this.domain,
					false);
			String serverName = domain.getServer();
			Enumeration<String> keys = AppContext.sharedState.regionEndpoints
					.keys();
			// Scans the region-to-host table, selecting the first region whose host equals the
			// domain's server ignoring case; with no match the combo keeps its current selection.
			while (keys.hasMoreElements()) {
				String key = keys.nextElement();
				String server = (String) AppContext.sharedState.regionEndpoints.get(key);
				if (server.equalsIgnoreCase(serverName)) {
					 frame.endpointCombo.setSelectedItem(key);
					 break;
				}
			}
			// This thread does not wait for the lister; the lister reports its own completion.
			span.start();
			

			// update the status bar
			AppContext.setStatusMessage("listed details of domain...", true, 0);
			

			SdbUtils.logDebug("Exit-ExploreDomain");

		} catch (RuntimeException e) {
			// log the error
			String stackTrace = SdbUtils.getStackTraceString(e);
			AppContext.errorLogger.error("Exception caught while exploring domain "+ e.getMessage() + " Stacktrace " + stackTrace
					+ " and the cause is " + e.getCause());
			
		}
	}
}
