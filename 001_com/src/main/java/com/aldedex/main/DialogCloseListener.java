package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * The listener for closing the information dialog.
 * 
 */
final class DialogCloseListener implements ActionListener{

/** The information dialog. */
private JDialog infoDialog;


/**
 * Instantiates a new dialog close listener.
 *
 * @param idialog the dialog to close
 */
DialogCloseListener(JDialog idialog){
	infoDialog = idialog;
}
/*
 * (non-Javadoc)
 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
 */
@Override
public final void actionPerformed(ActionEvent e)
{
	// Disposing the modal dialog releases the blocked setVisible call in the launcher, which then
	// exits the process.
	infoDialog.dispose();
}
}
