/*
 * Deletes the inline IAM policy named in the selected row of the panel's users table, on a worker
 * thread. The row's IsGroup, Name and Owner cells choose a group or user request, the policy name
 * and the owner. The user confirms, a network check runs, and only then is the panel's IAM client
 * called. Progress goes to the status bar, whose busy flag is cleared on every exit.
 */
package com.aldedex.main.iam;

import com.amazonaws.services.identitymanagement.model.DeleteGroupPolicyRequest;
import com.amazonaws.services.identitymanagement.model.DeleteUserPolicyRequest;
import com.aldedex.main.AppContext;
import com.aldedex.core.SdbUtils;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import net.solrovex.log.AppLog;

final class DeletePolicyThread extends Thread {

	/**
	 * Gives access to the panel whose table, status bar and IAM client run reads.
	 */
	private DeletePolicyListener listener;

	DeletePolicyThread(DeletePolicyListener listener) {

		this.listener = listener;
	}

	@Override
	public final void run() {
		try {

			AppLog.logAtLevel("Clicked on Delete Policy option.", AppLog.debugLevel);
			
			listener.panel.statusBar.showStatus("Request for Delete Policy...", false, null);

			// With no row selected this is -1, so getValueAt below throws and the catch block
			// reports it.
			int selectedRow = listener.panel.usersTable.getSelectedRow();
			// Columns are found by header name, so moving model columns doesn't change which cell
			// is read.
			int isGroupIndex = ((DefaultTableModel) listener.panel.usersTable.getModel())
					.findColumn("IsGroup");
			String isGroup = (String) (((DefaultTableModel) listener.panel.usersTable.getModel())
					.getValueAt(selectedRow, isGroupIndex));
			int nameIndex = ((DefaultTableModel) listener.panel.usersTable.getModel())
					.findColumn("Name");
			String name = (String) (((DefaultTableModel) listener.panel.usersTable.getModel())
					.getValueAt(selectedRow, nameIndex));
			int ownerIndex = ((DefaultTableModel) listener.panel.usersTable.getModel())
					.findColumn("Owner");
			String owner = (String) (((DefaultTableModel) listener.panel.usersTable.getModel())
					.getValueAt(selectedRow, ownerIndex));
			int confirm;
			// showConfirmDialog returns 1 (NO_OPTION) for No and -1 (CLOSED_OPTION) when the
			// dialog is closed; either one cancels, so only Yes goes on.
			if ((confirm = JOptionPane.showConfirmDialog(
					AppContext.sharedState.mainWindow,
					"Are you sure want to delete Policy of owner - " + owner, "Delete Policy",
					JOptionPane.YES_NO_OPTION)) == 1 || confirm == -1) {
				listener.panel.statusBar.showStatus("Cancelled the action to delete Policy.", false, null);
				return;
			}
			// Runs after confirmation and returns before the busy flag is raised.
			if (!SdbUtils.checkInternetConnection()) {
				AppLog.showMessage(
						"Check your network connection. We encountered connection problem.", true,
						AppContext.sharedState.mainWindow);
				return;
			}
			listener.panel.statusBar.setBusy(true);
			// The IsGroup cell holds text, so "true" in any case sends a group request and any
			// other value sends a user request.
			if (isGroup.equalsIgnoreCase("true")) {

				AppLog.logAtLevel("Deleting Policy for Group- " + owner,
						AppLog.debugLevel);
				listener.panel.statusBar.showStatus("Deleting Policy for Group- " + owner, false, null);
				DeleteGroupPolicyRequest request = new DeleteGroupPolicyRequest();
				request.setGroupName(owner);
				request.setPolicyName(name);
				listener.panel.iamClient.deleteGroupPolicy(request);

				AppLog.logAtLevel(
						"Policy has been deleted for Group- " + owner,
						AppLog.debugLevel);
				listener.panel.statusBar.showStatus("Policy has been deleted for Group- "
						+ owner, false, null);

			} else {
	
				AppLog.logAtLevel("Deleting Policy for User- " + owner,
						AppLog.debugLevel);
				
				listener.panel.statusBar.showStatus("Deleting Policy for User- " + owner, false, null);
				DeleteUserPolicyRequest request = new DeleteUserPolicyRequest();
				request.setUserName(owner);
				request.setPolicyName(name);
				listener.panel.iamClient.deleteUserPolicy(request);

				AppLog.logAtLevel("Policy has been deleted for User- " + owner,
						AppLog.debugLevel);
				
				listener.panel.statusBar.showStatus("Policy has been deleted for User- " + owner, false, null);

			}
		} catch (Throwable t) {

			String errorMsg;
			// A non-null readable message is shown on its own; otherwise the whole throwable is
			// logged with an error window.
			if ((errorMsg = SdbUtils.getErrorMessage(t)) == null) {
				AppLog.logErrorWithWindow("Exception while deleting policy.", t,
						AppContext.sharedState.mainWindow);
			} else {
				AppLog.showMessage(errorMsg, true,
						AppContext.sharedState.mainWindow);
			}

		} finally {
			// Also runs after the early returns that come before setBusy(true), so the bar is
			// never left busy.
			listener.panel.statusBar.setBusy(false);
		}
	}
}
