/*
 * Handles the Create button. It asks IAM for a new access key for the panel's user and shows the
 * key's id, secret, creation date and status in the panel. It then switches the panel to a view
 * that only offers copying the secret and closing. The busy state is cleared in the finally block
 * on every path.
 */
package com.aldedex.main.iam;

import com.amazonaws.services.identitymanagement.model.AccessKey;
import com.amazonaws.services.identitymanagement.model.CreateAccessKeyRequest;
import com.amazonaws.services.identitymanagement.model.CreateAccessKeyResult;
import com.aldedex.core.SdbUtils;
import com.aldedex.main.AppContext;
import com.aldedex.main.export.DomainCsvExporter;
import net.solrovex.log.AppLog;

import java.awt.Dimension;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JDialog;

/**
 * An implementation of ActionListener to respond create button in access key
 * creation for selected user.
 * 
 * <p>
 * Listener for Security Credentials panel.
 */
final class CreateButtonListener implements java.awt.event.ActionListener {
	private AccessKeyPanel panel;

	/**
	 * Constructor.
	 * 
	 * @param panel
	 *            The container panel.
	 */
	CreateButtonListener(AccessKeyPanel panel) {
		this.panel = panel;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(java.awt.event.ActionEvent evt) {
		try {
			if (!SdbUtils.checkInternetConnection()) {
				AppLog.showMessage("Check your network connection. We "
						+ "encountered connection problem.", true,
						AppContext.sharedState.mainWindow);
				return;
			}
			// Set only after the connection check. The early return above is inside the try, so
			// finally still runs setBusy(false) there.
			this.panel.statusReporter.setBusy(true);
			AppLog.logAtLevel("Clicked on Create button to create Access key.",
					AppLog.debugLevel);
			CreateAccessKeyRequest request = new CreateAccessKeyRequest();
			request.setUserName(this.panel.userName);
			CreateAccessKeyResult result = this.panel.iamClient
					.createAccessKey(request);
			AccessKey key = result.getAccessKey();
			// The new id gets no keyDetails entry, so ComboSelectionListener cannot show its
			// details; the fields below are set directly instead.
			this.panel.accessKeyCombo.addItem(key.getAccessKeyId());
			// The secret comes only in this create result, which is why the field is filled here
			// and nowhere else.
			this.panel.secretKeyField.setText(key.getSecretAccessKey());
			Date createDate = key.getCreateDate();
			long time = createDate.getTime();
			Calendar cal = Calendar.getInstance(Locale.getDefault());
			cal.setTimeInMillis(time);
			/*
			 * This format use default timezone.
			 */
			String datetime = cal.getTime().toString();
			this.panel.creationDateField.setText(datetime);
			this.panel.statusCombo.setSelectedItem(key.getStatus());
			this.panel.noteLabel.setVisible(true);
			this.panel.secretKeyLabel.setVisible(true);
			this.panel.secretKeyField.setVisible(true);
			this.panel.copyButton.setVisible(true);
			// Hides create, delete and update, leaving copy and close as the only actions.
			this.panel.createButton.setVisible(false);
			this.panel.deleteButton.setVisible(false);
			this.panel.updateButton.setVisible(false);
			JDialog dialog = (JDialog) DomainCsvExporter.findTopWindow(this.panel);
			// Resizes the holding dialog to 500 by 350 so the now visible note and secret row fit.
			// The cast assumes the panel sits in a JDialog.
			dialog.resize(new Dimension(500, 350));
			dialog.setVisible(true);
			dialog.validate();
			this.panel.statusReporter.showStatus(
					"New Credentials have been created successfully.", false,
					null);
			AppLog.logAtLevel("Access key has been fetched.", AppLog.debugLevel);
		} catch (Throwable ex) {
			this.panel.statusReporter.showStatus(
					"New Credentials could not be created successfully.",
					false, null);
			String m = SdbUtils.getErrorMessage(ex);
			if (m == null) {
				AppLog.logErrorWithWindow(
						"Exception while creating access key.", ex,
						AppContext.sharedState.mainWindow);
			} else {
				AppLog.showMessage(m, true, AppContext.sharedState.mainWindow);
			}
		} finally {
			this.panel.statusReporter.setBusy(false);
		}
	}
}
