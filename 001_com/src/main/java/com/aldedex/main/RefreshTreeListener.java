package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.solrovex.log.AppLog;

/**
 * <p>
 * Listens on events when the user clicks on the refresh tree button.
 * </p>
 * 
 */
final class RefreshTreeListener implements ActionListener {

	/**
	 * Parent frame.
	 */
	private AppContext frame;

	/**
	 * Creates a new instance of <Code>RefreshTreeListener</Code>.
	 * 
	 * @param frame
	 *            parent UI.
	 */
	RefreshTreeListener(final AppContext frame) {
		this.frame = frame;
	}

	/**
	 * @param e
	 *            event parameters.
	 */
	public final void actionPerformed(final ActionEvent e) {

		try {

			/*
			 * Turn 'off' the button while the tree is refreshed.
			 */
			frame.refreshDomainButton.setEnabled(false);

			final String MESSAGE = "Refreshing tree...";

			AppContext.setStatusMessage(MESSAGE, true, 0);

			String msg = "Enter-Refresh";
			SdbUtils.logDebug(msg);

			/*
			 * Empty the query text area.
			 */
			frame.queryTextArea.setText("");
			frame.queryTextArea.repaint();
			frame.queryTextArea.updateUI();
			frame.queryTextArea.validate();

			frame.sortFieldCombo.removeAllItems();
			frame.sortButton.setEnabled(false);

			frame.currentChargeLabel.setText("0");

			AppContext.sharedState.refresh();

			try {
				AppLog
						.logNotice("Emptying the table"
								+ " on Refresh event using doEmptyTableModel() method");
				// A failure while emptying the table is shown to the user but does not stop the
				// tree reload.
				frame.resultTable.doEmptyTableModel();
			} catch (Exception ex) {
				AppLog.logErrorWithWindow(
						"Exception while emptying the table"
								+ " on refresh event", ex,
						AppContext.sharedState.mainWindow);
			}

			// Children are removed before repopulating so that domains are not listed twice.
			frame.domainTreeRoot.removeAllChildren();

			frame.populateDomainTree();
		 
			// The selection is cleared so no stale domain stays selected after the reload.
			frame.domainTree.setSelectionPath(null);
			
			TreeLoader.startTreeLoad(frame.domainTreeRoot,
			 null); 
			
			frame.domainNameField.setText("");

			AppContext.sharedState.mainWindow.createDomainPending = false;

			frame.ascendingCheck.setEnabled(false);

			msg = "End-Refresh";
			SdbUtils.logDebug(msg);

			AppContext.setStatusMessage("Tree Refreshed...", true, 0);

		} catch (final RuntimeException re) {
			String stackTrace = SdbUtils.getStackTraceString(re);
			AppContext.errorLogger
					.error("Exception Caught while refreshing tree "
							+ stackTrace + " " + re.getMessage()
							+ " and the cause is " + re.getCause());

		} finally {
			/*
			 * Turn 'on' the button again.
			 */
			frame.refreshDomainButton.setEnabled(true);

			// This runs even after a failure. The refresh button comes back on, and the other
			// controls stay off until a domain is explored again.
			frame.setControlsEnabled(false);
		}

	}
}
