/*
 * Creates a domain on its own thread so the network check and creation do not block the event
 * thread. With no connection, the message is attached to the create button's dialog. Otherwise the
 * owner's createDomain decides the result: success disposes that dialog, and failure re-enables
 * the create button so the user can retry.
 */
package com.aldedex.main;

import javax.swing.JDialog;

import net.solrovex.log.AppLog;

import com.aldedex.core.SdbUtils;

final class CreateDomainThread extends Thread {
	private CreateDomainPanel owner;
	CreateDomainThread(CreateDomainPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (!SdbUtils.checkInternetConnection()) {
			AppLog.showMessage("Check your network connection. We encountered connection problem.",
					true, (JDialog) SdbUtils.findParentDialog(this.owner.createButton));
		} else {
			if (this.owner.createDomain()) {
				try {
					JDialog dialog = (JDialog) SdbUtils.findParentDialog(this.owner.createButton);
					dialog.dispose();
				} catch (Exception ex) {
					AppLog.logError("Ignoring Exception due to displaying dialog for create domain ", ex);
				}
			} else {
				this.owner.createButton.setEnabled(true);
			}
		}
	}
}
