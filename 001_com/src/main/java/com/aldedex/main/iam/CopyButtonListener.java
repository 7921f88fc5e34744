package com.aldedex.main.iam;

import com.aldedex.core.ClipboardTextField;
import com.aldedex.main.AppContext;
import net.solrovex.log.AppLog;

/**
 * An implementation of ActionListener to respond copy button in access key
 * creation for selected user.
 * 
 * <p>
 * Listener for Security Credentials panel.
 */
final class CopyButtonListener implements java.awt.event.ActionListener {
	private AccessKeyPanel panel;

	/**
	 * Constructor.
	 * 
	 * @param panel
	 *            The container panel.
	 */
	CopyButtonListener(AccessKeyPanel panel) {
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
					"Clicked on CopySecret Key button to "
							+ "Copy Access key before deletion.",
					AppLog.debugLevel);
			// getText returns the password field contents as plain text, which is what the
			// clipboard needs.
			String data = this.panel.secretKeyField.getText();
			ClipboardTextField clip = new ClipboardTextField();
			// A clipboard failure is reported here, and the status message below is not shown.
			try {
				clip.setClipboardText(data);
			} catch (Exception ex) {
				AppLog.logErrorWithWindow(
						"Exception while copying secret key to clip board.",
						ex, AppContext.sharedState.mainWindow);
				return;
			}
			this.panel.statusReporter.showStatus(
					"Access key has been copied to keep anywhere else.", false,
					null);
			AppLog.logAtLevel(
					"Access key has been copied to keep anywhere else.",
					AppLog.debugLevel);
		} catch (Throwable ex) {
			AppLog.logErrorWithWindow("Exception while copying secret key.", ex,
					AppContext.sharedState.mainWindow);
		}
	}
}
