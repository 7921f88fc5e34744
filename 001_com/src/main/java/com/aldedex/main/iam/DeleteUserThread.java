/*
 * Deletes, on its own thread, the user named by the selected tree node's user object after
 * confirmation. Only the delete call and its status message sit inside the try. So the cancel and
 * no-connection paths clear the busy flag themselves before returning, while the finally clears it
 * after the request. A non-null SdbUtils.getErrorMessage result is shown as a message; null falls
 * back to the full error window.
 */
package com.aldedex.main.iam;

import com.amazonaws.services.identitymanagement.model.DeleteUserRequest;
import com.aldedex.main.AppContext;
import com.aldedex.core.SdbUtils;

import javax.swing.JOptionPane;

import net.solrovex.log.AppLog;

final class DeleteUserThread extends Thread {
	private DeleteUserListener listener;

	DeleteUserThread(DeleteUserListener listener) {
		this.listener = listener;
	}

	public final void run() {
		this.listener.panel.statusBar.setBusy(true);
		AppLog.logAtLevel("Clicked on Delete User option.", AppLog.debugLevel);
		int confirm = JOptionPane.showConfirmDialog(
				AppContext.sharedState.mainWindow, "Are you sure want to delete User - "
						+ ((String) this.listener.panel.selectedNode.getUserObject()),
				"Delete User", JOptionPane.YES_NO_OPTION);
		// Choosing NO or closing the box cancels; only YES proceeds.
		if ((confirm == JOptionPane.NO_OPTION)
				|| (confirm == JOptionPane.CLOSED_OPTION)) {
			this.listener.panel.statusBar.showStatus("Cancelled the action to delete user.",
					false, null);
			this.listener.panel.statusBar.setBusy(false);
			return;
		}
		this.listener.panel.statusBar.showStatus("Request for Delete User... ",
				false, null);

		if (!SdbUtils.checkInternetConnection()) {
			AppLog.showMessage("Check your network connection. We encountered connection problem.", true,
					AppContext.sharedState.mainWindow);
			this.listener.panel.statusBar.setBusy(false);
			return;
		}

		DeleteUserRequest deleteUserrequest = new DeleteUserRequest();
		deleteUserrequest
				.setUserName((String) this.listener.panel.selectedNode.getUserObject());

		// The finally below runs on success and on both error returns.
		try {
			this.listener.panel.iamClient.deleteUser(deleteUserrequest);

			this.listener.panel.statusBar.showStatus(
					"User- "
							+ this.listener.panel.selectedNode.getUserObject().toString()
							+ " has been deleted successfully.", false, null);
		} catch (Throwable ex) {
			// A failed delete posts no status message; the user sees only the dialog chosen here.
			String errorMessage = SdbUtils.getErrorMessage(ex);
			if (errorMessage == null) {
				AppLog.logErrorWithWindow("Exception while deleting user.", ex,
						AppContext.sharedState.mainWindow);
				return;
			}
			AppLog.showMessage(errorMessage, true, AppContext.sharedState.mainWindow);
			return;
		} finally {
			this.listener.panel.statusBar.setBusy(false);
		}
	}
}
