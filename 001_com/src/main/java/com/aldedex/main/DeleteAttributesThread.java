/*
 * Deletes the checked attribute-value pairs of one item on its own thread, so the remote call
 * stays off the event thread. run checks the access key, secret key, domain field and item field
 * in that order, shows a dialog and stops at the first empty one. After that it hides the pending
 * dialog, builds a SecureItem whose proxy settings come from SdbConfig, and collects the table
 * rows whose Delete flag is true. Any Throwable is reported to the user, and the main window is
 * then restored.
 */
package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.cymelia.amazonws.sdb.Domain;
import com.cymelia.amazonws.sdb.ItemAttribute;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import net.solrovex.log.AppLog;

/**
 * This class is helper class to delete the selected attribute-value pairs of an Item
 */
final class DeleteAttributesThread extends Thread {

	/**
	 * domain instance
	 */
	private Domain domain;

	/**
	 * instance of DeleteAttributePanel class
	 */
	private DeleteAttributePanel panel;

	/**
	 * delete attribute thread
	 * 
	 * @param deleteDistributionPanel
	 *            instance of DeleteAttributePanel class
	 * @param domain
	 *            domain instance
	 */
	DeleteAttributesThread(final DeleteAttributePanel deleteDistributionPanel, final Domain domain) {
		// The panel supplies the domain and item text fields and the table model that run reads;
		// the domain object is used only for its server.
		this.panel = deleteDistributionPanel;
		this.domain = domain;
	}

	/**
	 * run method is used to delete the selected attribute-value pairs
	 */
	@Override
	public final void run() {
		// Every failure after this point, including those thrown while building or calling
		// SecureItem, ends in the Throwable catch below.
		try {
			final String logLevel = SdbConfig.logLevel;
			SdbUtils.logDebug("Start-deleteAttribute");
			AppContext.setStatusMessage(" Deleting Attribute-Value pair... ", true, 0);
			final String accessKeyId = SdbConfig.accessKeyId;
			String userMessage = "Enter the Access Key ";
			if (accessKeyId.equalsIgnoreCase("")) {
				/* access key is mandatory */
				JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow, userMessage);
				return;
			}

			final String secretKey = SdbConfig.secretKey;
			userMessage = "Enter the Secret Key ";
			if (secretKey.equalsIgnoreCase("")) {
				/* secret key is mandatory */
				JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow, userMessage);
				return;
			}

			final String domainName = this.panel.domainField.getText().trim();
			userMessage = "Enter the name of the Domain";
			if (domainName.equalsIgnoreCase("")) {
				/* domain name is mandatory */
				JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow.pendingDialog, userMessage);
				return;
			}

			final String itemName = this.panel.itemNameField.getText();
			userMessage = "Enter the Item.";
			if (itemName.equalsIgnoreCase("")) {
				JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow.pendingDialog, userMessage);
				return;
			}

			// The dialog is hidden only after all four inputs pass; each earlier return leaves it
			// open so the user can correct the input and try again.
			AppContext.sharedState.mainWindow.pendingDialog.setVisible(false);
			AppContext.sharedState.mainWindow.pendingDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

			final Vector<ItemAttribute> attributeVector = new Vector<ItemAttribute>();
			SecureItem item;
			// A noProxy value of "false" turns on the proxy. Authentication "true" then adds the
			// user and password, and a non-empty proxyDomain adds the domain as well. Any other
			// noProxy value connects directly. For example, noProxy "false" with authentication
			// "false" passes only the host and port.
			final String noProxyStr = SdbConfig.noProxy;
			if (noProxyStr.equalsIgnoreCase("false")) {
				final String proxyHost = SdbConfig.proxyHost;
				final int proxyPort = SdbConfig.proxyPort;
				final String proxyAuthStr = SdbConfig.proxyAuthentication;
				if (proxyAuthStr.equalsIgnoreCase("true")) {
					final String proxyUser = SdbConfig.proxyUserName;
					final String proxyPassword = SdbConfig.proxyPassword;
					final String proxyDomain = SdbConfig.proxyDomain;
					if (proxyDomain != null && !proxyDomain.equalsIgnoreCase("")) {
						item = new SecureItem(itemName, domainName.trim(),
								accessKeyId.trim(), secretKey.trim(), true, this.domain.getServer());
						item.setProxyValues(proxyHost, proxyPort, proxyUser, proxyPassword, proxyDomain);
					} else {
						item = new SecureItem(itemName, domainName.trim(),
								accessKeyId.trim(), secretKey.trim(), true, this.domain.getServer());
						item.setProxyValues(proxyHost, proxyPort, proxyUser, proxyPassword);
					}

				} else {
					item = new SecureItem(itemName, domainName.trim(),
							accessKeyId.trim(), secretKey.trim(), true, this.domain.getServer());
					item.setProxyValues(proxyHost, proxyPort);
				}
			} else {
				item = new SecureItem(itemName, domainName.trim(),
						accessKeyId.trim(), secretKey.trim(), true, this.domain.getServer());
			}
			// Rows follow the panel's columns: index 0 is the name, 1 the value and 2 the Boolean
			// Delete flag.
			final int rowCount = this.panel.tableModel.getRowCount();
			if (rowCount == 0) {
				JOptionPane.showMessageDialog(AppContext.sharedState.mainWindow.pendingDialog,
						"Add Attribute-Value for the Item Row first.");
				return;
			}
			// For example, rows (color, red, true) and (color, blue, false) produce one
			// ItemAttribute, color=red. Rows with an empty name, a null flag or a null value are
			// skipped.
			for (int i = 0; i < rowCount; i++) {
				String name = null;
				try {
					name = (String) this.panel.tableModel.getValueAt(i, 0);
				} catch (final ArrayIndexOutOfBoundsException IOE) {
					final String message = "Exception caught while getting attribute name from delete attribute panel "
							+ IOE.getMessage();

					SdbUtils.logDebug(message);
				}
				if (name == null || name.equalsIgnoreCase(""))
					continue;

				Boolean deleteBooleanFlag = null;
				try {
					deleteBooleanFlag = (Boolean) this.panel.tableModel.getValueAt(i, 2);
				} catch (final ArrayIndexOutOfBoundsException IOE) {
					final String message = "Exception caught while getting check box value from delete attribute panel "
							+ IOE.getMessage();

					SdbUtils.logDebug(message);
				}
				if (deleteBooleanFlag == null)
					continue;
				if (!(deleteBooleanFlag.booleanValue())) {
					continue;
				}

				String value = null;
				try {
					value = (String) this.panel.tableModel.getValueAt(i, 1);
				} catch (final ArrayIndexOutOfBoundsException IOE) {
					final String message = "Exception caught while getting value from delete attribute panel "
							+ IOE.getMessage();

					SdbUtils.logDebug(message);
				}

				if (value == null)
					continue;

				attributeVector.add(new ItemAttribute(name, value, false));
			}
			// The delete request is sent only when at least one row was collected; otherwise
			// nothing is deleted and no success status is shown.
			item.setSignatureVersion(2);
			if (attributeVector.size() > 0) {
				/* delete the selected attribute-value pairs */
				item.deleteAttributes(attributeVector);
				AppContext.setStatusMessage("Attribute-value pair has been deleted.", true, 0);
			}

		} catch (final Throwable t) {
			// When getErrorMessage returns null, a generic message is logged with the Throwable;
			// otherwise the extracted message is shown as it is. restoreAfterError runs in both
			// cases.
			String errorMessage = SdbUtils.getErrorMessage(t);
			if (errorMessage == null) {
				final String msg = "Exception caught while deleting attributes.";
				AppLog.logErrorWithWindow(msg, t, AppContext.sharedState.mainWindow);
			} else {
				AppLog.showMessage(errorMessage, true, AppContext.sharedState.mainWindow);
			}
			AppContext.sharedState.mainWindow.restoreAfterError();
			return;
		}

		// This is reached only when no validation check returned early and no exception was
		// thrown.
		final String logLevel = SdbConfig.logLevel;
		SdbUtils.logDebug("End -deleteAttribute()");

	}
}
