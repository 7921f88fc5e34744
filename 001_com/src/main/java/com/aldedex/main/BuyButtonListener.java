/*
 * Opens the purchase page by starting a new OpenPurchasePageThread on each click, keeping the
 * browser launch off the event thread.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BuyButtonListener implements ActionListener {

	BuyButtonListener(AboutDialogThread networkTestThread) {
	}

	public final void actionPerformed(ActionEvent ae) {
		OpenPurchasePageThread thread = new OpenPurchasePageThread(this);
		thread.start();
	}
}
