/*
 * Opens a modal Put Attribute dialog for the domain selected in the tree, built around a
 * PutAttributePanel in Save mode. The dialog is kept in the frame's shared pendingDialog field,
 * the same field the other dialogs in this package use. Runtime errors are logged with their stack
 * trace instead of reaching the event thread.
 */
package com.aldedex.main;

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
 * Listener class for Put Attribute button in panel. Listens and notifies on any button
 * click on the screen.
 * </p>
 * 
 */
final class PutAttributeListener implements ActionListener {

	/**
	 * Parent frame.
	 */
	private AppContext frame;

	/**
	 * Creates an instance of <Code>PutAttributeListener</Code>.
	 * 
	 * @param frame
	 *            parent frame.
	 */
	PutAttributeListener(final AppContext frame) {
		this.frame = frame;
	}

	/**
	 * Shows the put attribute dialog for the selected domain.
	 * 
	 * @param e
	 *            event parameters.
	 */
	public final void actionPerformed(final ActionEvent e) {

		try {
			final String MESSAGE = "Showing put attribute panel...";

			AppContext.setStatusMessage(MESSAGE, true, 0);

			String msg = "Enter-Click on Put Attribute Button";
			SdbUtils.logDebug(msg);

			PutAttributePanel panel = null;
			// pendingDialog is replaced here on every click, before the selection is checked.
			frame.pendingDialog = new JDialog(AppContext.sharedState.mainWindow);
			frame.pendingDialog.setTitle("Put Attribute");

			final ValueTreeNode treeNode = (ValueTreeNode) frame.domainTree
					.getLastSelectedPathComponent();

			// Guards both an empty selection and a node without a value; either case returns with
			// no dialog shown.
			final Domain domain = treeNode == null ? null : (Domain) treeNode.getValue();
			if (domain == null) {
				return;
			}

			panel = new PutAttributePanel("Save", domain);
			panel.domainField.setText(domain.getName());

			final JPanel holder = panel.getPanel();

			frame.pendingDialog.add(holder, BorderLayout.CENTER);

			// The preferred size is 400 by 600 pixels; pack applies it before the dialog is
			// centred on the main window.
			frame.pendingDialog.setPreferredSize(new Dimension(400, 600));
			frame.pendingDialog.pack();

			frame.pendingDialog
					.setLocationRelativeTo(AppContext.sharedState.mainWindow);

			frame.pendingDialog.setResizable(true);
			frame.pendingDialog.setModal(true);
			frame.pendingDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			// The dialog is modal, so this blocks the event thread until it is disposed, and the
			// exit log runs after it closes.
			frame.pendingDialog.setVisible(true);

			msg = "Exit-Click on Put Attribute Button";
			SdbUtils.logDebug(msg);

		} catch (RuntimeException re) {
			String stackTrace = SdbUtils.getStackTraceString(re);
			AppContext.errorLogger
					.error("Exception caught while clicking on put attribute "
							+ re.getMessage() + " Stacktrace " + stackTrace
							+ " and the cause is " + re.getCause());

		}

	}
}
