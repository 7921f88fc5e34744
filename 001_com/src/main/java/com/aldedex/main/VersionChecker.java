package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.awt.Dimension;

import javax.swing.JDialog;

import net.solrovex.log.AppLog;

/**
 * 
 * VersionChecker used to cross check the latest Version
 *
 */
public final class VersionChecker {
	// for holding the version information
	AppState holder = null;

	/**
	 * Return true if this matches latest version
	 * 
	 * @param strVersionNo
	 *            get version
	 * @return boolean if true then latest , vice versa otherwise
	 */
	private static boolean matchesLatestVersion(String strVersionNo) {
		try {
			AppLog.logNotice("Fetching Latest Version from the configuration.");

			// LatestVersion is read from the config file inside the selected region folder.
			String strversion = SdbUtils.readXmlTag(Constants.selectedRegionLabel
					+ System.getProperty("file.separator")
					+ Constants.sdbConfigPath, "LatestVersion");

			// A missing or empty tag, or any read failure, counts as not latest, so the caller
			// shows the panel.
			if (strversion == null || strversion.equalsIgnoreCase("")) {
				AppLog.logNotice("No Version is set in the "
						+ "Configuration.");
				return false;
			}

			// The comparison ignores case.
			if (strversion != null && strversion.equalsIgnoreCase(strVersionNo)) {
				AppLog.logNotice("Fetched Latest Version successfully.");
				return true;
			} else {
				return false;
			}
		} catch (Exception exception) {
			AppLog.logNotice("Unable to fetch Latest Version from "
					+ "the Configuration."
					+ exception.toString());
		}
		return false;
	}

	/**
	 * 
	 * checkVersion checks whether a newer version is announced and shows it
	 * 
	 * @param showNoUpdateMsg
	 *            not used
	 * @return boolean always true
	 */

	public final boolean checkVersion(boolean showNoUpdateMsg) {
		try {
			AppLog.logNotice("Enter in adding Version");
			
			String strVersion = SdbUtils
					.fetchVersionInfo(SdbConfig.getVersion());
			if (strVersion == null) {
				AppLog.showStatus("Version : "
						+ SdbConfig.getVersion());
			} else if (strVersion.equalsIgnoreCase("")) {
				AppLog.showStatus("Version : "
						+ SdbConfig.getVersion());

			} else {
				// a version text starting with "Latest" is compared with the
				// version stored in the configuration
				if (strVersion.startsWith("Latest")
						&& !matchesLatestVersion(strVersion.substring(18, 31))) {
					// substring(18, 31) takes 13 characters. Text starting with "Latest" that is
					// shorter than 31 characters throws, and the outer catch reports it with a
					// window.
					try {
						String strVersionNo = strVersion;
						AppLog.logNotice("Show Latest Version Panel.");
						AppLog.showStatus("Open Latest Version Panel.");

						// holder must be set before checkVersion is called, because its mainWindow
						// owns this dialog and the error window.
						JDialog det = new JDialog(
								holder.mainWindow);
						det.setTitle("Latest Version");
						det.setResizable(true);
						LatestVersionPanel oPanel = new LatestVersionPanel(strVersionNo);
						oPanel.setVersionContext(holder);
						det.add(oPanel);
						det.setPreferredSize(new Dimension(375, 120));
						det.pack();
						det.setLocationRelativeTo(det.getOwner());
						det.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
						det.setVisible(true);							
						
					} catch (Exception e) {
						AppLog.logNotice("Unable to show latest version "
								+ "panel :" + e.getMessage());
					}
				}
				AppLog.showStatus("Version : " + strVersion);
			}

			AppLog.logNotice("Exit from adding Version");
		} catch (Exception exception) {
			AppLog.logErrorWithWindow(" Exception while "
					+ " adding  Version Error - ", exception,
					holder.mainWindow);
		}
		// The result is true whatever happened, so it carries no outcome.
		return true;
	}
}
