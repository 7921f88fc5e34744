package com.aldedex.main;

/**
 * Refreshes the UI of the panel's node tree.
 */
final class UpdateUiTask implements Runnable
{
	private DatabasePanel	mainWindow;


	UpdateUiTask(final DatabasePanel mainWindow)
	{
		this.mainWindow = mainWindow;
	}


	@Override
	public final void run()
	{
		// This resets the tree's UI delegate, so its layout and rendering are redone.
		mainWindow.nodeTree.updateUI();
	}
}
