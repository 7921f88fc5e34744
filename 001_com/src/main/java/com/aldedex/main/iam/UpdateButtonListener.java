/*
 * Handles the Update button. It sends the status chosen in the panel's status combo, for the key
 * selected in its key combo, to IAM. It then confirms, reloads the list and reports on the status
 * bar. The status bar is set busy once the connection check passes and is cleared in finally on
 * every later path.
 */
package com.aldedex.main.iam;

import com.amazonaws.services.identitymanagement.model.UpdateAccessKeyRequest;
import com.aldedex.core.SdbUtils;
import com.aldedex.main.AppContext;
import net.solrovex.log.AppLog;

import javax.swing.JOptionPane;

/**
 * An implementation of ActionListener to respond update button in access key
 * creation for selected user.
 * 
 * <p>
 * Listener for Security Credentials panel.
 */
final class UpdateButtonListener implements java.awt.event.ActionListener {
	private AccessKeyPanel panel;

	/**
	 * Constructor.
	 * 
	 * @param panel
	 *            The container panel.
	 */
	UpdateButtonListener(AccessKeyPanel panel) {
		this.panel = panel;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(java.awt.event.ActionEvent evt) {
		try {
			AppLog.logAtLevel(
					"Clicked on Update button to update the status of Access key.",
					AppLog.debugLevel);
			if (!SdbUtils.checkInternetConnection()) {
				AppLog.showMessage("Check your network connection. We "
						+ "encountered connection problem.", true,
						AppContext.sharedState.mainWindow);
				return;
			}
			// Set before the selection check. The return on a null key still passes through
			// finally, which clears it.
			this.panel.statusReporter.setBusy(true);
			UpdateAccessKeyRequest request = new UpdateAccessKeyRequest();
			String key = (String) this.panel.accessKeyCombo.getSelectedItem();
			if (key == null) {
				// This message is parented to the panel, while the other dialogs here use the main
				// window.
				JOptionPane.showMessageDialog(this.panel, "Select Access Key.");
				return;
			}
			request.setAccessKeyId(key);
			request.setUserName(this.panel.userName);
			// The combo is editable, so this is Active, Inactive or any text typed there, which is
			// sent unchanged.
			String status = (String) this.panel.statusCombo.getSelectedItem();
			request.setStatus(status);
			this.panel.iamClient.updateAccessKey(request);
			JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow,
					"Updated successfully.");
			// The reload selects the last listed key, which may not be the one just updated. The
			// fields then show that key's stored date and status.
			this.panel.refreshAccessKeys();
			this.panel.statusReporter.showStatus(
					"Access key has been updated successfully.", false, null);
			AppLog.logAtLevel("Access key has been updated successfully.",
					AppLog.debugLevel);
		} catch (Throwable ex) {
			this.panel.statusReporter.showStatus(
					"Access key could not be updated.", false, null);
			String m = SdbUtils.getErrorMessage(ex);
			if (m == null) {
				AppLog.logErrorWithWindow(
						"Exception while updating access key.", ex,
						AppContext.sharedState.mainWindow);
			} else {
				AppLog.showMessage(m, true, AppContext.sharedState.mainWindow);
			}
		} finally {
			this.panel.statusReporter.setBusy(false);
		}
	}
}
