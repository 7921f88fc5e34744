/*
 * Deletes, on its own thread, the group named by the selected tree node's user object once the
 * user confirms. The status bar is marked busy for the whole run, and the finally block clears it
 * on every exit, including the cancel and no-connection returns. On failure a status message is
 * posted first. Then either a readable message from SdbUtils.getErrorMessage is shown or, when
 * that gives null, the full error window.
 */
package com.aldedex.main.iam;

import com.amazonaws.services.identitymanagement.model.DeleteGroupRequest;
import com.aldedex.main.AppContext;
import com.aldedex.core.SdbUtils;

import javax.swing.JOptionPane;

import net.solrovex.log.AppLog;

final class DeleteGroupThread extends Thread {
	private DeleteGroupListener listener;

	DeleteGroupThread(DeleteGroupListener listener) {
		this.listener = listener;
	}

	public final void run() {
		try {
			this.listener.panel.statusBar.setBusy(true);
			this.listener.panel.statusBar.showStatus("Clicked on Delete Group option.", false, null);
			int confirm = JOptionPane.showConfirmDialog(
					AppContext.sharedState.mainWindow, "Are you sure want to delete Group - "
							+ ((String) this.listener.panel.selectedNode.getUserObject()),
					"Delete Group", JOptionPane.YES_NO_OPTION);
			// Choosing NO or closing the confirm box cancels; only YES goes on to the request.
			if ((confirm == JOptionPane.NO_OPTION)
					|| (confirm == JOptionPane.CLOSED_OPTION)) {
				this.listener.panel.statusBar.showStatus("Cancelled the action to delete group.",
						false, null);
				this.listener.panel.statusBar.setBusy(false);
				return;
			}
			this.listener.panel.statusBar.showStatus("Request for Delete group... ", false, null);

			// With no connection the user is told, and the run ends before any request is built.
			if (!SdbUtils.checkInternetConnection()) {
				AppLog.showMessage("Check your network connection. We encountered connection problem.", true,
						AppContext.sharedState.mainWindow);
				return;
			}

			DeleteGroupRequest deleteGroupRequest = new DeleteGroupRequest();
			// The user object must be a String; anything else throws ClassCastException, which the
			// catch below reports as a failed delete.
			deleteGroupRequest
					.setGroupName((String) this.listener.panel.selectedNode.getUserObject());

			this.listener.panel.iamClient.deleteGroup(deleteGroupRequest);
			this.listener.panel.statusBar.showStatus("Group - "
					+ this.listener.panel.selectedNode.getUserObject().toString()
					+ " has been deleted successfully.", false, null);
		} catch (Throwable ex) {
			this.listener.panel.statusBar.showStatus(
					"Group - "  + this.listener.panel.selectedNode.getUserObject().toString()
					+ " could not be deleted successfully.", false, null);
			String errorMessage = SdbUtils.getErrorMessage(ex);
			if (errorMessage == null) {
				AppLog.logErrorWithWindow("Exception while deleting group.", ex, AppContext.sharedState.mainWindow);
				return;
			}
			AppLog.showMessage(errorMessage, true, AppContext.sharedState.mainWindow);
		} finally {
			this.listener.panel.statusBar.setBusy(false);
		}
	}
}
