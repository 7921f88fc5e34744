/*
 * On its own thread, logs in with a saved credential chosen from the quick connect menu; the
 * action command is the entry's name. It asks for the key, loads and decrypts the entry, and fills
 * the name and key fields. It then authenticates with a new SimpleDBManager and, on success,
 * stores the keys in SdbConfig and calls doLogin. Error and rejection paths re-enable both connect
 * buttons and call onProgressCompleted. onListCompleted runs on every exit, including a cancelled
 * prompt.
 */
package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

import net.solrovex.log.AppLog;

/**
 * Connects with a saved credential entry picked from the quick connect menu, then logs in.
 */
final class QuickConnectLoginThread extends Thread {

	QuickConnectLoginThread(QuickConnectItemListener quickConnectItemListener, ActionEvent ae) {
		listener=quickConnectItemListener;
	        event=ae;
	}

	private QuickConnectItemListener listener;
	private ActionEvent event;

	public final void run() {
		try {
			AppContext window = listener.loader.mainWindow;
			// The prompt depends on whether the entry is password protected; null means the user
			// cancelled.
			String password_secrete_key = window.promptForKey(AppContext.isPasswordProtected(event.getActionCommand()));
			if (password_secrete_key == null) {
				return;
			}
			// The entered key is stored before the credential lookup, so it stays set even when
			// that lookup finds nothing.
			listener.loader.mainWindow.currentSecretKey = password_secrete_key;
			String selectedVal = event.getActionCommand();
			// Credentials come back keyed by "Akey" and "Skey"; a null or empty table ends the
			// attempt.
			Hashtable credentials = AppContext.getCredentials(event.getActionCommand(), password_secrete_key, true, false);
			if (credentials == null || credentials.size() <= 0) {
				return;
			}
			String accessKey = (String)credentials.get("Akey");
			listener.loader.mainWindow.accessKeyField.setText(accessKey);
			String secretKey = (String)credentials.get("Skey");
			listener.loader.mainWindow.secretKeyField.setText(secretKey);
			listener.loader.mainWindow.nameField.setText(selectedVal);
			listener.loader.mainWindow.checkSecretKeyAge(selectedVal);
			listener.loader.mainWindow.showProgressMessage("Authenticating...", true);
			boolean authentication = false;
			try {
				AppContext.prepareForLogin(listener.loader.mainWindow);
				// The constructor also applies SdbConfig's proxy settings, so the connection uses
				// them from the first request; secure is true with port 443.
				listener.loader.mainWindow.activeService = new SimpleDBManager(accessKey, secretKey, true, SdbConfig.endpointHost, 443);
				// A key the service refuses arrives as a throwable from the domain listing, which
				// the catch below handles.
				authentication = listener.loader.mainWindow.activeService.authenticate();
			} catch (Throwable e) {
				// A recognised error is shown as its message alone; anything else is logged with
				// its stack trace.
				String errorMessage = SdbUtils.getErrorMessage(e);
				if (errorMessage == null) {
					AppLog.logErrorWithWindow("Exception while authenticate.", e, AppContext.sharedState.mainWindow);
				} else {
					AppLog.showMessage(errorMessage, true, AppContext.sharedState.mainWindow);
				}
				listener.loader.mainWindow.goButton.setEnabled(true);
				listener.loader.mainWindow.quickConnectButton.setEnabled(true);
				listener.loader.mainWindow.onProgressCompleted();
				return;
			}
			// On a failed check the connect buttons are re-enabled for another try; on success
			// they stay disabled during login.
			if (!authentication) {
				listener.loader.mainWindow.goButton.setEnabled(true);
				listener.loader.mainWindow.quickConnectButton.setEnabled(true);
				listener.loader.mainWindow.onProgressCompleted();
				return;
			} else if (authentication) {
				AppContext.setStatusMessage("Preparing for login...", true, 0);
				listener.loader.mainWindow.showProgressMessage("Login started",true);
				listener.loader.mainWindow.goButton.setEnabled(false);
				listener.loader.mainWindow.quickConnectButton.setEnabled(false);
				// The shared SdbConfig keys change only after authentication succeeds, so a failed
				// attempt leaves the previous session's keys in place.
				SdbConfig.accessKeyId = accessKey;
				SdbConfig.secretKey = secretKey;
				listener.loader.mainWindow.doLogin();
				listener.loader.mainWindow.ascendingCheck.setEnabled(false);
			}
		} catch (Exception ex) {
			// Catches failures outside the authentication step, such as the prompt or credential
			// lookup, and restores the buttons.
			String errorMessageString = SdbUtils.getStackTraceString(ex);
			AppContext.errorLogger.error(" Exception caught while showing Quick Connect Popup " + ex.getMessage() + " Stacktrace " + errorMessageString + " and the cause is " + ex.getCause());
			AppLog.logErrorWithWindow("Exception while login.", ex, AppContext.sharedState.mainWindow);
			listener.loader.mainWindow.goButton.setEnabled(true);
			listener.loader.mainWindow.quickConnectButton.setEnabled(true);
			listener.loader.mainWindow.onProgressCompleted();
		} finally {
			// Runs after the early returns too, including the one for a cancelled key prompt.
			listener.loader.mainWindow.onListCompleted();
		}
	}
}
