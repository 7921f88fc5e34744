/*
 * Swing output used by AppLog. Errors open an ErrorDialog only when a window is given. A message
 * goes to a scrolling modal dialog when it is long, otherwise into a status combo box that shows
 * the newest first and keeps at most ten entries, or to standard output when there is no combo.
 */
package net.solrovex.log;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import net.solrovex.support.ErrorDialog;
import net.solrovex.support.SupportContext;

public class MessageDisplay {

	/**
	 * When the combo already holds this many items, the last one is removed before inserting, so
	 * the count stays at ten.
	 */
	private static final int STATUS_BAR_MESSAGES_MAX_VISIBLE = 10;

	// combo box in the status bar that displays the messages
	private JComboBox statusCombo;

	/**
	 * Without a window nothing is shown. The error must be non-null, since its toString is read.
	 */
	public void showError(String userMessage, Throwable error, Window mainPanel) {
		if (mainPanel != null) {
			new ErrorDialog(userMessage, error.toString(), error, false,
					SupportContext.getInstance()).showDialog(mainPanel);
		}
	}

	/**
	 * A null message is ignored. A long message always goes to the dialog, even when a combo
	 * exists, and the dialog blocks the caller until it is dismissed.
	 */
	public void showMessage(String message, boolean isLongMessage,
			Window mainPanel) {

		if (message != null) {

			if (isLongMessage) {
				JTextArea area = new JTextArea();
				area.setText(message);
				area.setLineWrap(true);
				area.setBackground(Color.WHITE);
				area.setForeground(Color.BLUE);
				area.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
				area.setEditable(false);
				JScrollPane scrlPane = new JScrollPane(area);
				// The area wraps lines within a 600 by 70 viewport and scrolls beyond it.
				scrlPane.setPreferredSize(new Dimension(600, 70));
				JOptionPane.showMessageDialog(mainPanel, scrlPane);
			} else if (statusCombo != null) {
				addStatusMessage(message);

			} else {
				System.out.println(message);
			}

		}

	}

	/**
	 * Creates a new instance without a status combo box.
	 */
	public MessageDisplay() {
		statusCombo = null;
	}

	/**
	 * Creates a new instance that shows messages in the given combo box.
	 * 
	 * @param combobox
	 *            ComboBox instance which display log information
	 */
	public MessageDisplay(JComboBox combobox) {
		statusCombo = combobox;
	}

	/**
	 * Example: with ten items, index 9 is removed, the new message is inserted at index 0, and
	 * index 0 is selected. Index errors are logged as notices to the debug log, and other runtime
	 * errors are logged through AppLog.logError.
	 */
	public void addStatusMessage(String message) {
		try {
			if (statusCombo != null) {
				if (STATUS_BAR_MESSAGES_MAX_VISIBLE <= statusCombo
						.getItemCount()) {
					try {
						statusCombo.removeItemAt(statusCombo.getItemCount() - 1);
					} catch (ArrayIndexOutOfBoundsException e) {
						AppLog.logNotice("Exception while inserting in statusbar"
										+ e.getMessage());
					} catch (Exception ex) {
						AppLog.logError(
								"Exception while inserting in statusbar"
										+ ex.getMessage(), ex);
					}
				}

				try {
					statusCombo.insertItemAt(message, 0);

				} catch (ArrayIndexOutOfBoundsException e) {
					AppLog.logNotice("Exception while inserting in status combo box"
							+ e.getMessage());
				} catch (RuntimeException ex) {
					AppLog.logError("Message not added in status Bar "
							+ ex.getMessage(), ex);
				}
				// Selecting index 0 makes the combo's visible entry the message just added.
				statusCombo.setSelectedIndex(0);
			}

		} catch (ArrayIndexOutOfBoundsException e) {
			AppLog.logNotice("Exception caught while setting status bar message "
					+ e.getMessage());
		} catch (RuntimeException ex) {
			AppLog.logError("Exception caught while setting status bar message "
					+ ex.getMessage(), ex);
		}

	}

}
