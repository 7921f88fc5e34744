package com.aldedex.main;

/**
 * Runnable that calls updateUI on the main window's domain tree, resetting its look-and-feel
 * delegate when run.
 */
final class TreeUiRefresher implements Runnable {

	private AppContext mainWindow;

	TreeUiRefresher(AppContext mainWindow) {
		this.mainWindow=mainWindow;
	}

	public final void run() {
		mainWindow.domainTree.updateUI();
	}
}
