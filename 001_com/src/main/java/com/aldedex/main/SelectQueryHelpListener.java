/*
 * Opens the select-query how-to page in the system browser when the action fires; any failure to
 * launch it is logged through AppLog instead of being thrown.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.solrovex.log.AppLog;
import net.solrovex.support.BrowserLauncher;

final class SelectQueryHelpListener implements ActionListener {

	SelectQueryHelpListener(AppContext context) {		
	}

	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		
		try {			
			BrowserLauncher
			.openUrl("http://www.querytool.example/documentation/simpledb--how-to-run-select-query.html");
		} catch (Exception ex) {
			AppLog.logError("Exception Caught while requesting the How to Run Select Query page.",ex);
		}
		
	}


}
