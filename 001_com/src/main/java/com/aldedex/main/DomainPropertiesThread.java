/*
 * Builds and shows a modal dialog with the properties of the domain selected in the tree, on its
 * own thread so the menu click returns at once. It reads the selection through the listener's
 * frame and stores the new dialog in the frame's shared pendingDialog field. It wires the panel's
 * OK button to DisposeDialogListener, which closes that same field. The progress indicator is
 * ended in the finally block on every path, early returns included.
 */
package com.aldedex.main;

import com.aldedex.core.SdbUtils;
import com.aldedex.core.ValueTreeNode;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

final class DomainPropertiesThread extends Thread {

	final DomainPropertiesListener listener;

	DomainPropertiesThread(final DomainPropertiesListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {

		try {
			AppContext.sharedState.mainWindow
					.showProgressMessage("Properties", true);

			String msg = "Click on Domain properties. ";
			SdbUtils.logDebug(msg);

			final String MESSAGE = "Showing Domain Properties";

			AppContext.setStatusMessage(MESSAGE, true, 0);

			final DomainInfoPanel panel = new DomainInfoPanel();

			// With no selection the node is null and the call below throws; the catch then logs
			// it.
			final ValueTreeNode treeNode = (ValueTreeNode) listener.frame.domainTree
					.getLastSelectedPathComponent();

			final Domain domain = (Domain) treeNode.getValue();
			if (domain == null) {
				return;
			}

			final JPanel holder = panel.buildPanel(domain);
			// A null panel from buildPanel ends the thread without a dialog, and the finally block
			// still ends progress.
			if (holder == null) {
				return;
			}

			listener.frame.pendingDialog = new JDialog(
					AppContext.sharedState.mainWindow);
			listener.frame.pendingDialog.setTitle("Domain Properties");

			// Pads the panel with 5-pixel struts on the left and right, then on the top and
			// bottom.
			Box bpanel = Box.createHorizontalBox();

			bpanel.add(Box.createHorizontalStrut(5));
			bpanel.add(holder);
			bpanel.add(Box.createHorizontalStrut(5));

			Box vpane = Box.createVerticalBox();
			vpane.add(Box.createVerticalStrut(5));
			vpane.add(bpanel);
			vpane.add(Box.createVerticalStrut(5));

			listener.frame.pendingDialog.add(vpane, BorderLayout.CENTER);

			listener.frame.pendingDialog.setPreferredSize(new Dimension(600,
					300));

			listener.frame.pendingDialog.pack();

			listener.frame.pendingDialog
					.setLocationRelativeTo(AppContext.sharedState.mainWindow);

			// OK disposes the dialog through the frame's pendingDialog reference.
			panel.okButton.addActionListener(new DisposeDialogListener(this));

			listener.frame.pendingDialog
					.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

			listener.frame.pendingDialog.setResizable(true);
			listener.frame.pendingDialog.setModal(true);
			// The dialog is modal, so this call blocks the thread until OK or the close box
			// disposes it; the exit log below runs only after that.
			listener.frame.pendingDialog.setVisible(true);

			msg = "Exit-Click on Domain Properties";
			SdbUtils.logDebug(msg);

		} catch (final Exception e) {
			AppContext.setStatusMessage("Couldn't display domain properties.",
					true, 0);

			String stackTrace = SdbUtils.getStackTraceString(e);
			AppContext.errorLogger
					.error("Exception caught while getting Domain Properties  "
							+ e.getMessage() + " Stacktrace " + stackTrace
							+ " and the cause is " + e.getCause());

		} finally {

			AppContext.sharedState.mainWindow.onProgressCompleted();

			AppContext.setStatusMessage("Domain Properties has been displayed",
					true, 0);

		}
	}
}
