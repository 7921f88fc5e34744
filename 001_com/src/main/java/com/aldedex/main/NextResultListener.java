package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.aldedex.core.ValueTreeNode;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * <p>
 * Listener class for Next result. Listens and notifies on any button click for
 * the next button on the screen.
 * </p>
 * 
 */
final class NextResultListener implements ActionListener {

	/**
	 * Parent frame.
	 */
	private AppContext frame;

	/**
	 * Creates an instance of <Code>NextResultListener</Code>.
	 * 
	 * @param frame
	 *            parent frame.
	 */
	NextResultListener(final AppContext frame) {
		this.frame = frame;
	}

	/**
	 * Executes when next button is clicked. List the remaining records
	 * associated with the next token.
	 * 
	 * @param e
	 *            event parameters.
	 */
	public final void actionPerformed(final ActionEvent e) {

		if (frame.exploreThreads.activeCount() > 0) {
			return;
		}

		try {
			final String MESSAGE = "Listing next result set..";

			AppContext.setStatusMessage(MESSAGE, true, 0);

			String msg = "Enter-Click on Next Button";
			SdbUtils.logDebug(msg);

			// The currently explored domain comes first; the tree selection is used only when none
			// is set.
			Domain domain = SdbConfig.domain;
			if (domain == null) {

				final ValueTreeNode treeNode = (ValueTreeNode) frame.domainTree
						.getLastSelectedPathComponent();

				domain = (Domain) treeNode.getValue();
			}

			final String nToken = AppContext.sharedState.nextToken;
			// Without a token from the previous page there is nothing more to list, so the user is
			// told and no thread starts.
			if (nToken == null) {
				JOptionPane.showMessageDialog(
						AppContext.sharedState.mainWindow, " No next token found ");
				return;
			}

			// true continues from the next token instead of running a new query.
			final RecordListerThread thread = new RecordListerThread(domain,
					true);
			thread.start();

			AppContext.setStatusMessage("Listed next result set..", true, 0);

			msg = "End-Click on Next Button";
			SdbUtils.logDebug(msg);

		} catch (RuntimeException re) {
			String stackTrace = SdbUtils.getStackTraceString(re);
			AppContext.errorLogger
					.error("Exception caught while clicking on next button "
							+ re.getMessage() + " Stacktrace " + stackTrace
							+ " and the cause is " + re.getCause());

		}

	}
}
