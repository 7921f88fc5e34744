/*
 * Asks for focus on the given password field within its window whenever the component this adapter
 * is registered on becomes shown.
 */
package com.aldedex.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPasswordField;

final class PasswordFocusAdapter extends ComponentAdapter {
	private JPasswordField passwordField;

	PasswordFocusAdapter(AppContext mainWindow, JPasswordField passwordField) {
		this.passwordField=passwordField;
	}

	public final void componentShown(ComponentEvent event) {
		passwordField.requestFocusInWindow();
	}
}
