package com.aldedex.main.celleditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is being used to send the ActionEvent to the main AutoNumberPanel.
 * 
 *
 */
final class ActionRelay5 implements ActionListener 
{
	private AutoNumberPanel owner;

	ActionRelay5(AutoNumberPanel panel) 
	{
		this.owner = panel;
	}

	public final void actionPerformed(ActionEvent event) 
	{
		this.owner.specifyColumnNamesBoxActionPerformed(event);
	}
}
