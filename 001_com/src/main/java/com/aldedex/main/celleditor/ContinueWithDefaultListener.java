package com.aldedex.main.celleditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is being used to send the ActionEvent to the main AutoNumberPanel.
 * 
 *
 */
final class ContinueWithDefaultListener implements ActionListener 
{
	private AutoNumberPanel owner;

	ContinueWithDefaultListener(AutoNumberPanel panel) 
	{
		this.owner = panel;
	}

	public final void actionPerformed(ActionEvent event) 
	{
		this.owner.defaultButtonActionPerformed(event);
	}
}
