package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.aldedex.core.ValueTreeNode;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * DeleteDomainListener.java
 * 
 * The DeleteDomainListener class is a listener for the delete domain button,
 * which deletes the domain selected in the tree.
 * 
 */

final class DeleteDomainListener implements ActionListener {

	/**
	 * Constructor for DeleteDomainListener.
	 * 
	 * @param context
	 *            AppContext
	 */
	DeleteDomainListener(AppContext context) {
		// mainWindow is declared at the end of the class.
		mainWindow = context;
	}

	/** {@inheritDoc} */
	@Override
	public final void actionPerformed(final ActionEvent ev) {
		try {
			AppContext.setStatusMessage("Clicked on delete domain button", true, 0);
			final String debugging = SdbConfig.logLevel;
			final Logger debugLogger = AppContext.debugLogger;
			SdbUtils.logDebug("Enter-Click on Delete Domain");

			// A selected node that is not a ValueTreeNode throws ClassCastException here. That is
			// caught below and only logged.
			final ValueTreeNode node = (ValueTreeNode) mainWindow.domainTree.getLastSelectedPathComponent();
			if (node == null) {
				JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow, "Select the domain from the tree.",
						"Select Domain", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			// A node with no value is a region entry, not a domain, so nothing is deleted.
			if (node.getValue() == null) {
				JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow,
						"Select the domain from the tree, you have selected region type", "Select Domain",
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			final Domain dom1 = (Domain) node.getValue();
			// start delete domain thread
			final DeleteDomainThread tr = new DeleteDomainThread(this, dom1, node);
			tr.start();
		} catch (Exception exception) {
			// Failures are only written to the error log, and the user sees no message.
			final String errorTrace = SdbUtils.getStackTraceString(exception);
			AppContext.errorLogger.error("Exception caught while clicking on delete domain button " + errorTrace + " " + exception.getMessage() + " and the cause is " + exception.getCause());
		}
	}

	/** The parent window holding reference to domains tree, etc.. */
	final AppContext mainWindow;
}
