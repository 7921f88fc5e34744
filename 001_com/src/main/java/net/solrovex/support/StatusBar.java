package net.solrovex.support;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JProgressBar;

import net.solrovex.log.AppLog;

/*
 * This class is responsible for writing a message to the status bar.
 * 
 */
public final class StatusBar {

	private JComboBox comboBox = null;

	// progress bar shown while the application is busy
	private JProgressBar progressBar = null;

	public StatusBar() {

		new Hashtable();
	}

	public final void bind(JProgressBar progressBar, JComboBox comboBox) {
		this.comboBox = comboBox;
		this.progressBar = progressBar;

	}

	/*
	 * This method updates the status message. The message is inserted at the
	 * top of the status combo box (or printed when none is bound) and written
	 * to the info log.
	 */
	public final synchronized void showStatus(String statusMsg,
			boolean infoMsgReqd, Component comp) {

		try {
			// Null or empty messages are dropped entirely: nothing is shown, printed or logged.
			if (statusMsg == null || statusMsg.equalsIgnoreCase("")) {
				return;
			}
			if (this.comboBox != null) {
				// The combo box keeps at most 100 messages: when full, the oldest entry at the
				// bottom is removed before the new one goes on top.
				if (this.comboBox.getItemCount() >= 100) {
					this.comboBox.removeItemAt(this.comboBox.getItemCount() - 1);
				}
				this.comboBox.insertItemAt(statusMsg, 0);
				this.comboBox.setSelectedIndex(0);
			} else {

				System.out.println(statusMsg);
			}

			if (AppLog.infoLogger != null) {
				AppLog.infoLogger.info(statusMsg);
			}

		} catch (ArrayIndexOutOfBoundsException e) {
			// ArrayIndexOutOfBoundsException has to be caught before its superclass
			// IndexOutOfBoundsException, or the later catch would be unreachable and fail to
			// compile.
			AppLog.logAtLevel(
					"Unable to remove message from status bar : "
							+ e.getMessage(), AppLog.debugLevel);
		} catch (IndexOutOfBoundsException e) {
			AppLog.logAtLevel(
					"Unable to remove message from status bar : "
							+ e.getMessage(), AppLog.debugLevel);
		} catch (RuntimeException e) {
			AppLog.logError(
					"Exception while setting status bar, info log, commander and prompt messages: ",
					e);
		}
	}

	// This method switches the progress bar between busy (indeterminate) and
	// normal mode.
	public final void setBusy(boolean infoMsgReqd) {

		try {
			// Without a bound progress bar this is a no-op.
			if (this.progressBar == null) {
				return;
			}

			// worker threads call this; the bar is changed on the event thread, where it paints
			final boolean busy = infoMsgReqd;
			javax.swing.SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					progressBar.setIndeterminate(busy);
				}
			});
		} catch (RuntimeException e) {
			AppLog.logError("Exception while setting Progress Bar ", e);
		}

	}

}
