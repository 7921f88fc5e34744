package com.aldedex.main;

import com.aldedex.core.SdbUtils;
import com.aldedex.core.ValueTreeNode;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * <p>
 * Listener class for deleting all items of the selected domain. Listens and
 * notifies on any button click on the screen.
 * </p>
 * 
 */
final class DeleteAllItemsListener implements ActionListener {

	/**
	 * Parent frame.
	 */
	private AppContext frame;

	/**
	 * Creates an instance of <Code>DeleteAllItemsListener</Code>.
	 * 
	 * @param frame
	 *            parent frame.
	 */
	DeleteAllItemsListener(final AppContext frame) {
		this.frame = frame;
	}

	/**
	 * Asks for confirmation twice and deletes all items of the selected
	 * domain.
	 * 
	 * @param e
	 *            event parameters.
	 */
	public final void actionPerformed(final ActionEvent e) {

		try {

			String msg = "Started deletion process ";
			SdbUtils.logDebug(msg);

			AppContext.setStatusMessage("Started deletion process", true, 0);

			final ValueTreeNode node = (ValueTreeNode) frame.domainTree
					.getLastSelectedPathComponent();

			// A node with no value ends the action before any confirmation is shown.
			final Domain domain = (Domain) node.getValue();
			if (domain == null) {
				return;
			}

			final int i = JOptionPane.showConfirmDialog(
					AppContext.sharedState.mainWindow,
					" This will delete all items from  domain "
							+ domain.getName() + ". Do you want to continue ?",
					"Deleting Items", JOptionPane.YES_NO_OPTION,
					JOptionPane.ERROR_MESSAGE);

			// Two separate confirmations are required. NO or closing either dialog cancels, so
			// only YES on both reaches the delete.
			if (i == JOptionPane.NO_OPTION || i == JOptionPane.CLOSED_OPTION) {
				return;
			}

			final int j = JOptionPane.showConfirmDialog(
					AppContext.sharedState.mainWindow,
					"Are you sure you want to delete all items from domain "
							+ domain.getName() + " ?", "Deleting Items",
					JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);

			if (j == JOptionPane.NO_OPTION || j == JOptionPane.CLOSED_OPTION) {
				return;
			}

			// The deletion runs on its own thread so this handler returns while the items are
			// removed.
			final DeleteAllItemsThread dThread = new DeleteAllItemsThread(this,
					domain);
			dThread.start();

		} catch (RuntimeException re) {
			String stackTrace = SdbUtils.getStackTraceString(re);
			AppContext.errorLogger
					.error("Exception caught while deleting all items"
							+ re.getMessage() + " Stacktrace " + stackTrace
							+ "and the cause is " + re.getCause());

		}
	}

}
