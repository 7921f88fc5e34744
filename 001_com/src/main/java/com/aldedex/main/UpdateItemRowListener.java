package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.aldedex.core.ValueTreeNode;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * <p>
 * Listener class for the Menu to update an item row entry. Listens on Menu item click.
 * </p>
 * 
 */
final class UpdateItemRowListener implements ActionListener {

	/**
	 * Parent frame.
	 */
	private AppContext frame;

	/**
	 * Creates an instance of <Code>UpdateItemRowListener</Code>.
	 * 
	 * @param frame
	 *            parent frame.
	 */
	UpdateItemRowListener(final AppContext frame) {
		this.frame = frame;
	}

	/**
	 * Shows the update item row dialog for the current domain.
	 * 
	 * @param e
	 *            event parameters.
	 */
	public final void actionPerformed(final ActionEvent e) {

		try {
			final String MESSAGE = "Showing update item row panel...";

			AppContext.setStatusMessage(MESSAGE, true, 0);

			String msg = "Enter-Click on update item row ";
			SdbUtils.logDebug(msg);

			PutAttributePanel panel = null;
			frame.pendingDialog = new JDialog(AppContext.sharedState.mainWindow);
			frame.pendingDialog.setTitle("Update Item Row");

			Domain domain = null;
			// A domain already set in SdbConfig takes precedence; the tree selection is used only
			// when none is set.
			if (SdbConfig.domain == null) {
				// Fall back to the domain selected in the tree.
				final ValueTreeNode treeNode = (ValueTreeNode) frame.domainTree
						.getLastSelectedPathComponent();

				domain = treeNode == null ? null : (Domain) treeNode.getValue();
				if (domain == null) {
					return;
				}
			} else {
				domain = SdbConfig.domain;
			}

			final String domainName = domain.getName();

			// Update mode loads the item's current attributes into the panel before it is shown.
			panel = new PutAttributePanel("Update", domain);
			panel.loadItemAttributes(domain);

			panel.domainField.setText(domainName);

			final JPanel holder = panel.getPanel();

			frame.pendingDialog.add(holder, BorderLayout.CENTER);

			frame.pendingDialog.setPreferredSize(new Dimension(400, 600));
			frame.pendingDialog.pack();

			frame.pendingDialog
					.setLocationRelativeTo(AppContext.sharedState.mainWindow);

			frame.pendingDialog.setResizable(true);
			frame.pendingDialog.setModal(true);
			// The dialog is modal, so this call blocks until it closes. Only then do the lines
			// after it run.
			frame.pendingDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			frame.pendingDialog.setVisible(true);

			msg = "Exit-Click on Put Attribute Button";
			SdbUtils.logDebug(msg);

		} catch (RuntimeException re) {
			String stackTrace = SdbUtils.getStackTraceString(re);
			AppContext.errorLogger
					.error("Exception caught in put attribute panel"
							+ re.getMessage() + " Stacktrace " + stackTrace
							+ "and the cause is " + re.getCause());

		}

	}
}
