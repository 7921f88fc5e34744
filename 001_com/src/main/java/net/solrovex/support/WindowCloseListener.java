/*
 * Makes closing the tip window call closeDialog, so the startup choice is saved as it is with the
 * Close button.
 */
package net.solrovex.support;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter {

	private TipOfTheDayDialog ownerTipOfDay;

	WindowCloseListener(TipOfTheDayDialog tipOfDay) {
		ownerTipOfDay = tipOfDay;
	}

	public final void windowClosing(WindowEvent e) {
		ownerTipOfDay.closeDialog();
	}
}
