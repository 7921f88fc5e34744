/*
 * Switches the result view to the domain selected in the tree. It clears the query text, then asks
 * each running RecordListerThread or DomainExplorerThread in the frame's exploreThreads group to
 * stop and waits for the group to empty. After that it enables the controls and starts a fresh
 * DomainExplorerThread for the domain. Runtime errors are logged, not shown.
 */
package com.aldedex.main;

import com.aldedex.core.SdbUtils;
import com.aldedex.core.ValueTreeNode;
import com.cymelia.amazonws.sdb.Domain;

final class ExploreDomainThread extends Thread {

	private ExploreDomainListener listener;

	ExploreDomainThread(ExploreDomainListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {

		try {
			final ValueTreeNode node = (ValueTreeNode) listener.frame.domainTree
					.getLastSelectedPathComponent();

			final Domain domain = (Domain) node.getValue();
			if (domain == null) {
				return;
			}

			/*
			 * Empty the query text area before getting the result-set.
			 */
			listener.frame.queryTextArea.setText("");
			listener.frame.queryTextArea.repaint();
			listener.frame.queryTextArea.updateUI();
			listener.frame.queryTextArea.validate();

			if (listener.frame.exploreThreads.activeCount() > 0) {
				try {
					// Stop the running threads and wait until they have ended.
					final Thread threads[] = new Thread[listener.frame.exploreThreads
							.activeCount()];
					// The array is sized from an estimate, so slots that enumerate leaves empty
					// stay null and fail both instanceof checks below.
					listener.frame.exploreThreads.enumerate(threads);

					for (int i = 0; i < threads.length; i++) {

						if (threads[i] instanceof RecordListerThread) {
							((RecordListerThread) threads[i]).stopped = true;
						} else if (threads[i] instanceof DomainExplorerThread) {
							((DomainExplorerThread) threads[i]).stopped = true;
						}

					}

					try {
						// Polls every 10 ms; an interrupt ends the wait early and the new explorer
						// starts anyway.
						while (listener.frame.exploreThreads.activeCount() > 0) {
							Thread.sleep(10);
						}
					} catch (InterruptedException e1) {
					}

				} catch (Exception exception) {
					String stackTrace = SdbUtils.getStackTraceString(exception);
					AppContext.errorLogger
							.error("Exception caught while  clicking on tree node "
									+ exception.getMessage()
									+ " Stacktrace "
									+ stackTrace
									+ " and the cause is "
									+ exception.getCause());
				}
			}

			// RefreshTreeListener turns the controls off after a tree refresh; this turns them
			// back on once a domain is explored.
			listener.frame.setControlsEnabled(true);
			AppContext.sharedState.totalChargeLabel = false;

			// The concatenation turns a null name into the text null instead of passing null on.
			String domainName = "" + domain.getName();
			AppContext.setStatusMessage("Exploring domain: " + domainName,
					true, 0);

			String msg = "Enter-Click on Explore Domain: " + domainName;
			SdbUtils.logDebug(msg);

			final DomainExplorerThread thread = new DomainExplorerThread(
					listener.frame, domainName);
			// The domain is set before start so the explorer thread has it from its first step.
			thread.domain = domain;

			thread.start();

			// the default order is ascending.
			listener.frame.ascendingCheck.setEnabled(true);
			listener.frame.ascendingCheck.setSelected(true);

			String msg1 = "Exit-Click on Explore Domain";
			SdbUtils.logDebug(msg1);

		} catch (RuntimeException re) {
			String stackTrace = SdbUtils.getStackTraceString(re);
			AppContext.errorLogger
					.error("Exception caught while clicking on explore domain "
							+ re.getMessage() + " Stacktrace " + stackTrace
							+ " and the cause is " + re.getCause());

		}

	}

}
