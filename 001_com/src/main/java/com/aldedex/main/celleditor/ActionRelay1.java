package com.aldedex.main.celleditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is being used to send the ActionEvent to the main AutoNumberPanel.
 * 
 *
 */
final class ActionRelay1 implements ActionListener 
{
	private AutoNumberPanel owner;

	ActionRelay1(AutoNumberPanel panel) 
	{
		this.owner = panel;
	}

	public final void actionPerformed(ActionEvent event) 
	{
		this.owner.defaultButtonActionPerformed(event);
	}
}
