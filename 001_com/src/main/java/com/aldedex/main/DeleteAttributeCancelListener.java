package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.WindowConstants;

/**
 * This class is helper class for canceling the delete attribute panel
 */
final class DeleteAttributeCancelListener implements ActionListener {

	/**
	 * This is constructor of this class
	 */
	DeleteAttributeCancelListener(final DeleteAttributePanel parent) {
	}

	/**
	 * This method is used to process event
	 * 
	 * @param e
	 *            ActionEvent
	 */
	@Override
	public final void actionPerformed(final ActionEvent e) {
		// Failures are logged through the panel's error logger instead of propagating on the event
		// thread.
		try {
			final String logLevel = SdbConfig.logLevel;
			SdbUtils.logDebug("Start- Click on Cancel button");
			AppContext.setStatusMessage("Canceling operation",
					true, 0);
			// The dialog is hidden, not disposed. DISPOSE_ON_CLOSE is set afterwards, so a later
			// close from the window frame releases it.
			AppContext.sharedState.mainWindow.pendingDialog.pack();
			AppContext.sharedState.mainWindow.pendingDialog.setVisible(false);
			AppContext.sharedState.mainWindow.pendingDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			SdbUtils.logDebug("End-Click on Button Cancel");
		} catch (final RuntimeException e1) {
			final String stacktrace = SdbUtils.getStackTraceString(e1);
			DeleteAttributePanel.errorLogger.error(
					"Exception caught while clicking on cancel button " + e1.getMessage()+ " Stacktrace " + stacktrace +" and the cause is "+e1.getCause());
		}
	}

}
