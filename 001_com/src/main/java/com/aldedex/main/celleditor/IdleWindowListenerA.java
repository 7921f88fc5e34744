/*
 * A window listener whose every callback is empty, so registering it adds no reaction to any
 * window event.
 */
package com.aldedex.main.celleditor;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class IdleWindowListenerA implements WindowListener {
	/**
	 * The panel argument is neither stored nor used.
	 */
	IdleWindowListenerA(AutoNumberPanel panel) {
	}

	public final void windowOpened(WindowEvent event) {
	}

	/**
	 * Closing requests get no handling here.
	 */
	public final void windowClosing(WindowEvent event) {
	}

	public final void windowClosed(WindowEvent event) {
	}

	public final void windowIconified(WindowEvent event) {
	}

	public final void windowDeiconified(WindowEvent event) {
	}

	public final void windowActivated(WindowEvent event) {
	}

	public final void windowDeactivated(WindowEvent event) {
	}
}
