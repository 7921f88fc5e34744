package net.solrovex.app;

import javax.swing.JPanel;

import net.solrovex.log.AppLog;

/**
 * Base of the application's panels.
 */
public class BasePanel extends JPanel {

	/** The application's current debug level, as the panel's logger uses it. */
	public String getDebugLevel() {
		return AppLog.debugLevel;
	}
}
