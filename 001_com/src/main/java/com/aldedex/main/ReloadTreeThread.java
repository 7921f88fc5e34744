/*
 * Calls AppContext.openAccessKeyHelp on its own thread, outside the event dispatch thread.
 */
package com.aldedex.main;

final class ReloadTreeThread extends Thread {

	private ReloadTreeListener listener;
	
	ReloadTreeThread(final ReloadTreeListener listener){
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		
		AppContext.openAccessKeyHelp();
	}

}
