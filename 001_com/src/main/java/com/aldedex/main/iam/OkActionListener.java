/*
 * Applies the ticked state of the add-users table to the IAM group when Ok is pressed. A ticked
 * user not in groupMembers is added, an unticked user who is in it is removed, and rows that
 * already match are left alone. It then reports which kind of change happened on the panel's
 * status bar and closes the dialog.
 */
package com.aldedex.main.iam;

import com.amazonaws.services.identitymanagement.model.AddUserToGroupRequest;
import com.amazonaws.services.identitymanagement.model.RemoveUserFromGroupRequest;
import com.aldedex.core.SdbUtils;
import com.aldedex.main.AppContext;
import com.aldedex.main.export.DomainCsvExporter;
import net.solrovex.log.AppLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.table.DefaultTableModel;

final class OkActionListener implements ActionListener {

	private AddUsersToGroupPanel panel = null;

	OkActionListener(AddUsersToGroupPanel panel) {

		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {

		try {

			AppLog.logAtLevel("Clicked on Ok button to add selected "
					+ "User into Group.", AppLog.debugLevel);

			// With no connection the dialog stays open and nothing is sent.
			if (!SdbUtils.checkInternetConnection()) {
				AppLog.showMessage("Check your network connection. We "
						+ "encountered connection problem.", true,
						AppContext.sharedState.mainWindow);
				return;
			}
			
			// Each flag stays true as long as no user has been added or
			// removed respectively.
			boolean add = true;
			boolean remove = true;

			// One request object serves every add; the group and user name are set again before
			// each call.
			AddUserToGroupRequest addUserToGroupRequest = 
					new AddUserToGroupRequest();

			for (int i = 0,
					size = (((DefaultTableModel) panel.userTable.getModel()))
							.getRowCount(); i < size; i++) {

				String value = String.valueOf(((DefaultTableModel) panel.userTable
						.getModel()).getValueAt(i, 0));

				if (value.equalsIgnoreCase("true")) {

					String username = (String) ((DefaultTableModel) panel.userTable
							.getModel()).getValueAt(i, 1);

					// groupMembers is the membership read when the panel loaded; it is not
					// refreshed here.
					if (!panel.groupMembers.contains(username)) {

						addUserToGroupRequest.setGroupName(panel.groupName);
						addUserToGroupRequest.setUserName(username);
						panel.iamClient.addUserToGroup(addUserToGroupRequest);
						add = false;
					}
				} else {

					String username = (String) ((DefaultTableModel) panel.userTable
							.getModel()).getValueAt(i, 1);
					if (panel.groupMembers.contains(username)) {

						RemoveUserFromGroupRequest removeUserFromGroupRequest =
								new RemoveUserFromGroupRequest();

						removeUserFromGroupRequest
								.setGroupName(panel.groupName);
						removeUserFromGroupRequest.setUserName(username);
						panel.iamClient
								.removeUserFromGroup(removeUserFromGroupRequest);
						remove = false;
					}
				}
			}
			
			// For example, ticking one new user and unticking none leaves add false and remove
			// true, which selects the "New Users" message; making no change leaves both flags
			// true.
			if (add && !remove) {
				
				panel.callback
						.showStatus("User has been removed from selected "
								+ "Group.", false, null);
			} else if (add && remove) {
				
				panel.callback.showStatus("Same Users have been updated with "
						+ "selected Group.", false, null);
			} else if (!add && remove) {

				panel.callback.showStatus("New Users have been added into "
						+ "selected Group.", false, null);
			} else {

				panel.callback.showStatus("Some User have been added into as "
						+ "well as removed from selected Group also.", false,
						null);
			}
			
			JDialog dialog = (JDialog) DomainCsvExporter.findTopWindow(panel);
			dialog.dispose();

			AppLog.logAtLevel("All selected User(s) have been added into "
					+ "the Group.", AppLog.debugLevel);
		} catch (Throwable error) {

			// An exception stops the loop at that row: earlier adds and removes stay applied, and
			// the dialog is not closed.
			String errorMessage = SdbUtils.getErrorMessage(error);
			if (errorMessage == null) {
				AppLog.logErrorWithWindow("Exception while adding user.",
						error, AppContext.sharedState.mainWindow);
			} else {
				AppLog.showMessage(errorMessage, true, 
						AppContext.sharedState.mainWindow);
			}
		}
	}
}
