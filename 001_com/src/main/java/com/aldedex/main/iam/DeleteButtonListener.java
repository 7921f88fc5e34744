/*
 * Handles the Delete button. After a connection check, it deletes the key selected in the panel's
 * combo for the panel's user, confirms in a dialog, reloads the key list through refreshAccessKeys
 * and reports on the status bar. Failures go first to the status bar, then to a short message or
 * an error window, as chosen by SdbUtils.getErrorMessage.
 */
package com.aldedex.main.iam;

import com.amazonaws.services.identitymanagement.model.DeleteAccessKeyRequest;
import com.aldedex.core.SdbUtils;
import com.aldedex.main.AppContext;
import net.solrovex.log.AppLog;

import javax.swing.JOptionPane;

/**
 * An implementation of ActionListener to respond delete button in access key
 * creation for selected user.
 * 
 * <p>
 * Listener for Security Credentials panel.
 */
final class DeleteButtonListener implements java.awt.event.ActionListener {
	private AccessKeyPanel panel;

	/**
	 * Constructor.
	 * 
	 * @param panel
	 *            The container panel.
	 */
	DeleteButtonListener(AccessKeyPanel panel) {
		this.panel = panel;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(java.awt.event.ActionEvent evt) {
		try {
			AppLog.logAtLevel("Clicked on Delete button to delete Access key.",
					AppLog.debugLevel);
			if (!SdbUtils.checkInternetConnection()) {
				AppLog.showMessage("Check your network connection. We "
						+ "encountered connection problem.", true,
						AppContext.sharedState.mainWindow);
				return;
			}
			DeleteAccessKeyRequest request = new DeleteAccessKeyRequest();
			// Null only when the combo has no selection, for example after a refresh found no
			// keys. Text typed into the editable combo is sent as the id.
			String key = (String) this.panel.accessKeyCombo.getSelectedItem();
			if (key == null) {
				JOptionPane.showMessageDialog(
						AppContext.sharedState.mainWindow,
						"Select Access Key.");
				return;
			}
			request.setAccessKeyId(key);
			request.setUserName(this.panel.userName);
			// Blocking call. If it throws, the success dialog and refresh are skipped and the
			// catch reports the failure.
			this.panel.iamClient.deleteAccessKey(request);
			JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow,
					"Deleted successfully.");
			// The reload drops the deleted id and selects the last listed key, whose date and
			// status then appear.
			this.panel.refreshAccessKeys();
			this.panel.statusReporter.showStatus(
					"Access key has been deleted successfully.", false, null);
			AppLog.logAtLevel("Access key has been deleted.", AppLog.debugLevel);
		} catch (Throwable ex) {
			this.panel.statusReporter.showStatus(
					"Access key could not be deleted.", false, null);
			String m = SdbUtils.getErrorMessage(ex);
			if (m == null) {
				AppLog.logErrorWithWindow(
						"Exception while deleting access key.", ex,
						AppContext.sharedState.mainWindow);
			} else {
				AppLog.showMessage(m, true, AppContext.sharedState.mainWindow);
			}
		}
	}
}
