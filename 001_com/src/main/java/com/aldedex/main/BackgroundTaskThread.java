/*
 * Runs the given tip dialog's startup check on a separate thread once the thread is started.
 */
package com.aldedex.main;

import net.solrovex.support.TipOfTheDayDialog;

final class BackgroundTaskThread extends Thread {

	private TipOfTheDayDialog task;
	
	BackgroundTaskThread(AppContext context, TipOfTheDayDialog taskObj) {
		super();
		task = taskObj;
	}
	@Override
	public final void run() {
		task.checkStartup();
	}
}
