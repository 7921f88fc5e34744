package com.aldedex.core;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Dialog of the application, owned by the main window.
 */
public class SdbDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	public SdbDialog(Frame owner, String title) {
		super(owner, title);
	}
}
