/*
 * Runs an Upload click. It reads the connection details, query, fetch size, region and domain from
 * the panel, checks that fields and a primary key are selected and that the domain exists, then
 * packs these values into a QueueSettings and passes it, with the domain, to UploadLauncher. A
 * failed check is reported in a message dialog over the main panel. A progress message is shown at
 * the start, and the finally block calls onProgressCompleted on every exit, including the early
 * return and any exception.
 */
package com.aldedex.main;

import com.aldedex.core.SdbUtils;
import com.aldedex.main.batch.QueueSettings;
import com.aldedex.main.batch.UploadLauncher;
import com.aldedex.main.batch.MenuAction;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.Container;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import net.solrovex.log.AppLog;

final class UploadThread extends Thread {

	private UploadClickListener listener;

	UploadThread(UploadClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			SdbUtils.logDebug("Clicked on Upload button");
			AppContext.sharedState.mainWindow.showProgressMessage("Opening queue...", true);
			JDialog dialog;
			// Without an enclosing dialog the thread returns at once; the finally block still ends
			// the progress message.
			if ((dialog = (JDialog) SdbUtils.findParentDialog((Container) this.listener.panel.uploadButton
					.getParent())) == null) {
				return;
			} else {
				dialog.pack();
				String domainName = (String) this.listener.panel.domainCombo.getSelectedItem();
				String query = this.listener.panel.queryArea.getText().trim();
				String userName = this.listener.panel.queryPanel.userName.trim();
				String password = this.listener.panel.queryPanel.password.trim();
				String serverType = this.listener.panel.queryPanel.serverType.trim();
				String region = (String) this.listener.panel.regionCombo.getSelectedItem();
				Hashtable serverTypes;
				Hashtable serverInfo;
				String serverName = (String) (serverInfo = (Hashtable) (serverTypes = SdbUtils.getServerTypes())
						.get(serverType)).get("ServerName");
				String serverTypeValue = (String) serverInfo.get("ServerType");
				String serverUrl = serverName + "://" + this.listener.panel.queryPanel.hostAddress.trim() + ":"
						+ this.listener.panel.queryPanel.port.trim();
				String database = this.listener.panel.queryPanel.selectedDatabase.trim();
				String fetchSize = this.listener.panel.fetchSizeField.getText().trim();
				Vector attributes;
				// getAttributes also refills primaryKeys, so the primary-key check that follows
				// must come after it.
				if ((attributes = this.listener.panel.getAttributes()) != null && !attributes.isEmpty()) {
					if (this.listener.panel.primaryKeys != null && !this.listener.panel.primaryKeys.isEmpty()) {
						boolean domainExists;
						// checkDomainExists creates a missing domain, so this message appears only
						// when listing, creation or lookup fails.
						if (!(domainExists = this.listener.panel.checkDomainExists(region, domainName))) {
							JOptionPane.showMessageDialog(this.listener.panel.mainPanel,
									"Provided domain name does not exist.");
						} else {
							Domain domain = AppContext.sharedState.mainWindow.activeService.getDomain(domainName);
							dialog.setVisible(false);
							QueueSettings settings;
							(settings = new QueueSettings()).setExportFormat(database);
							settings.setTempPath(password);
							settings.setKeyColumn(query);
							settings.setAccessKey(fetchSize);
							settings.setSecretKey(serverUrl);
							settings.setRegion(serverTypeValue);
							settings.setValueColumn(userName);
							settings.setCharset(domainName);
							settings.setRows(attributes);
							if (this.listener.panel.uploadOptions != null) {
								// With auto-generate on, the start number, pad digits and prefix
								// are passed along and the table's primary keys are still sent as
								// headers. Otherwise a non-null selected field replaces all the
								// keys collected from the table.
								if (this.listener.panel.uploadOptions.autoGenerate) {
									settings.setHasHeader(true);
									settings.setColumnCount(this.listener.panel.uploadOptions.startNumber);
									settings.setItemCount(this.listener.panel.uploadOptions.padDigits);
									settings.setSourcePath(this.listener.panel.uploadOptions.prefix);
								} else if (this.listener.panel.uploadOptions.selectedField != null) {
									this.listener.panel.primaryKeys.clear();
									this.listener.panel.primaryKeys.add(this.listener.panel.uploadOptions.selectedField);
								}
							}

							settings.setHeaders(this.listener.panel.primaryKeys);
							settings.setState(MenuAction.IMPORT_DB);

							// A launch failure is only logged; the dialog stays hidden because
							// setVisible(false) has already run.
							try {
								new UploadLauncher(settings, domain);
							} catch (Exception ex) {
								AppLog.logError("Could not upload database table ", ex);
							}
						}
					} else {
						JOptionPane.showMessageDialog(this.listener.panel.mainPanel,
								"Select the field which is primary key in Database Table.");
					}
				} else {
					JOptionPane.showMessageDialog(this.listener.panel.mainPanel,
							"Select the fields whose value to be uploaded.");
				}
			}
		} catch (Exception ex) {
			Object failure = ex;
			String stackTrace = SdbUtils.getStackTraceString(ex);
			DatabasePanel.errorLogger.error("Exception caught while clicking on Upload button"
					+ ((Throwable) failure).getMessage()
					+ " Stacktrace "
					+ stackTrace
					+ " and cause is " + ((Throwable) failure).getCause());
		} finally {
			AppContext.sharedState.mainWindow.onProgressCompleted();
		}
	}
}
