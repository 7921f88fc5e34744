/*
 * Starts a new ReloadTreeThread on each click, so the click handler returns at once.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadTreeListener implements ActionListener {

	final AppContext frame;
	
	ReloadTreeListener(AppContext f){
		this.frame = f;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		
		ReloadTreeThread rThread = new ReloadTreeThread(this);
		rThread.start();
	}

}
