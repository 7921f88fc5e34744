/*
 * When run, refreshes the main domain tree by calling updateUI.
 */
package com.aldedex.main;

final class TreeRefreshTask implements java.lang.Runnable
{
	TreeRefreshTask(CreateDomainPanel panel)
	{
	}

	public final void run()
	{
		AppContext.sharedState.mainWindow.domainTree.updateUI();
	}

}
