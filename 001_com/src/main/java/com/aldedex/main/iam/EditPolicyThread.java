/*
 * Opens, on its own thread, a modal Edit Policy dialog for the row selected in the IAM panel's
 * users table. It reads that row's Name, Owner, Document and IsGroup cells by header name. It
 * passes them, with the panel's client, editAction and status bar, to a PolicyDialog. Any
 * Throwable while reading the row or showing the dialog is logged and reported against the main
 * window.
 */
package com.aldedex.main.iam;

import com.aldedex.main.AppContext;

import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.table.DefaultTableModel;

import net.solrovex.log.AppLog;

final class EditPolicyThread extends Thread {
	private EditPolicyListener listener;

	EditPolicyThread(EditPolicyListener listener) {
		this.listener = listener;
	}

	public final void run() {
		try {
			AppLog
					.logAtLevel("Clicked on Edit Policy option.",
							AppLog.debugLevel);
			this.listener.panel.statusBar.showStatus(
					"Request for Edit Policy...", false, null);

			// With no row selected this is -1, and the getValueAt calls below throw, which the
			// catch reports.
			int selectedRow = this.listener.panel.usersTable
					.getSelectedRow();
			// Columns are found by header text, so their order in the table does not matter. The
			// model must be a DefaultTableModel and each cell a String or null; findColumn gives
			// -1 for a missing header.
			int columnNumber = ((DefaultTableModel) this.listener.panel.usersTable
					.getModel()).findColumn("Name");
			String policyId = (String) ((DefaultTableModel) this.listener.panel.usersTable
					.getModel()).getValueAt(selectedRow, columnNumber);

			columnNumber = ((DefaultTableModel) this.listener.panel.usersTable
					.getModel()).findColumn("Owner");
			String owner = (String) ((DefaultTableModel) this.listener.panel.usersTable
					.getModel()).getValueAt(selectedRow, columnNumber);

			columnNumber = ((DefaultTableModel) this.listener.panel.usersTable
					.getModel()).findColumn("Document");
			String document = (String) ((DefaultTableModel) this.listener.panel.usersTable
					.getModel()).getValueAt(selectedRow, columnNumber);

			columnNumber = ((DefaultTableModel) this.listener.panel.usersTable
					.getModel()).findColumn("IsGroup");
			String isGroup = (String) ((DefaultTableModel) this.listener.panel.usersTable
					.getModel()).getValueAt(selectedRow, columnNumber);

			JDialog editPolicyDialog = new JDialog(
					AppContext.sharedState.mainWindow);
			PolicyDialog policyDialog = new PolicyDialog(
					this.listener.panel.iamClient,
					this.listener.panel.editAction, policyId, owner,
					document, isGroup, this.listener.panel.statusBar);
			editPolicyDialog.setTitle("Edit Policy");
			editPolicyDialog.add(policyDialog);
			editPolicyDialog.setPreferredSize(new Dimension(550, 500));
			editPolicyDialog.pack();
			editPolicyDialog
					.setLocationRelativeTo(AppContext.sharedState.mainWindow);
			editPolicyDialog.setResizable(true);
			editPolicyDialog.setModal(true);
			editPolicyDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			// Blocks this thread until the modal dialog is closed.
			editPolicyDialog.setVisible(true);
		} catch (Throwable ex) {
			AppLog.logErrorWithWindow("Exception while opening edit policy interface.", ex,
					AppContext.sharedState.mainWindow);
		}
	}
}
