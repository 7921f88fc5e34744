package com.aldedex.main.iam;

import com.aldedex.main.AppContext;
import net.solrovex.log.AppLog;

/**
 * An implementation of ActionListener to respond the change in selection of
 * combo.
 * 
 * <p>
 * Listener for Security Credentials panel.
 */
final class ComboSelectionListener implements java.awt.event.ActionListener {
	private AccessKeyPanel panel;

	/**
	 * Constructor.
	 * 
	 * @param panel
	 *            The container panel.
	 */
	ComboSelectionListener(AccessKeyPanel panel) {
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
					"Clicked on Combo Box to select the Access key.",
					AppLog.debugLevel);
			String key = (String) panel.accessKeyCombo.getSelectedItem();
			if (key != null) {
				String value = (String) panel.keyDetails.get(key);
				if (value != null) {
					String[] datetime = value.split(",");
					panel.creationDateField.setText(datetime[0]);
					panel.statusCombo.setSelectedItem(datetime[1]);
				}
			}
		} catch (Throwable ex) {
			AppLog
					.logErrorWithWindow(
							"Exception while setting status and time"
									+ " according selected access key.", ex,
							AppContext.sharedState.mainWindow);
		}
	}
}
