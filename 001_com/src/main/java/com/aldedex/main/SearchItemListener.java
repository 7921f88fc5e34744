package com.aldedex.main;

import com.aldedex.core.SdbUtils;
import com.aldedex.core.ValueTreeNode;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * <p>
 * Listener class for Search Item. Listens and notifies on any button click on
 * the screen.
 * </p>
 * 
 */
final class SearchItemListener implements ActionListener {

	/**
	 * Parent frame.
	 */
	private AppContext frame;

	/**
	 * Creates an instance of <Code>SearchItemListener</Code>.
	 * 
	 * @param frame
	 *            parent frame.
	 */
	SearchItemListener(final AppContext frame) {
		this.frame = frame;
	}

	/**
	 * Asks for an item name and searches the selected domain for it.
	 * 
	 * @param e
	 *            event parameters.
	 */
	public final void actionPerformed(final ActionEvent e) {

		// The search is ignored while any explore or listing thread is active, so its results
		// cannot mix with a running listing.
		if (frame.exploreThreads.activeCount() > 0) {
			return;
		}

		try {
			String msg = "Click on SearchItem ";

			SdbUtils.logDebug(msg);

			AppContext.setStatusMessage("Clicked on SeachItem ", false, 0);

			String itemName = null;

			/*
			 * Keep asking for an item name while the entered name is blank.
			 */
			boolean blankNamePresent = true;
			final URL url = AppContext.class
					.getResource("/images/search.png");

			final ImageIcon icon = new ImageIcon(url);
			// Repeats until a non-blank name is entered; Cancel or closing the dialog returns null
			// and ends the search without querying.
			while (blankNamePresent) {

				itemName = (String) JOptionPane.showInputDialog(
						AppContext.sharedState.mainWindow,
						"Enter Item Name ", "Search Item Name",
						JOptionPane.INFORMATION_MESSAGE, icon, null, null);

				msg = "END-createdomainbig.png";
				SdbUtils.logDebug(msg);

				// If you hit the cancel button
				if (itemName == null) {
					return;
				}

				if (itemName.trim().equalsIgnoreCase("")) {
					JOptionPane.showMessageDialog(
							AppContext.sharedState.mainWindow,
							"Item name can not be blank.");
					blankNamePresent = true;
				}

				if (!itemName.trim().equalsIgnoreCase("")) {
					blankNamePresent = false;
				}

			}

			final ValueTreeNode treeNode = (ValueTreeNode) frame.domainTree
					.getLastSelectedPathComponent();

			final Domain domain = (Domain) treeNode.getValue();

			// Quotes inside the item name are doubled to keep the literal intact.
			String queranyString = "select * from " + "`" + domain.getName()
					+ "`" + " where itemName() in(" + "'"
					+ itemName.replace("'", "''") + "'" + ")";

			// The query is handed over through shared state and marked pending for the lister
			// thread started below. For example, item O'Brien gives in('O''Brien').
			AppContext.sharedState.queryText = queranyString;
			AppContext.sharedState.queryPending = true;

			/*
			 * First query the database and add the records to the table.
			 */
			final RecordListerThread listerThread = new RecordListerThread(
					domain, false);
			// false starts a fresh listing, where the Next button passes true after checking for a
			// next token.
			listerThread.start();

			AppContext.sharedState.refresh();

		} catch (RuntimeException re) {

			String stackTrace = SdbUtils.getStackTraceString(re);
			AppContext.errorLogger
					.error("Exception caught while adding record to table"
							+ re.getMessage() + " Stacktrace " + stackTrace
							+ "and the cause is " + re.getCause());

		}
	}
}
