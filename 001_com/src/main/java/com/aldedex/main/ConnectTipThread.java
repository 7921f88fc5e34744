package com.aldedex.main;

import java.awt.Color;

import javax.swing.JLabel;

import net.solrovex.log.AppLog;
import net.java.balloontip.BalloonTip;
import net.java.balloontip.BalloonTip.AttachLocation;
import net.java.balloontip.BalloonTip.Orientation;
import net.java.balloontip.styles.RoundedBalloonStyle;

/**
 * Shows a balloon tip for a few seconds telling the user that no database
 * connection profile is saved yet.
 */
final class ConnectTipThread extends Thread
{
	private DatabasePanel mainWindow;

	ConnectTipThread(final DatabasePanel mainWindow)
	{
		this.mainWindow = mainWindow;
	}

	@Override
	public final void run()
	{
		try
		{
			final String mySavedConnectionStringForBalloon = "<html>You do not have saved database connection profile.<br/>"
				+ " Create new proile using <br/> 'Add/Manage Database Connection Interface'.</html>";
			// The tip waits half a second before it appears, then stays visible for eight seconds.
			Thread.sleep(500);
			final JLabel contents = new JLabel(mySavedConnectionStringForBalloon);
			// The tip is anchored below the add-connection link with 15-pixel offsets. The final true argument
			// gives the balloon a close button.
			final BalloonTip mySavedConnectionBalloonTip = new BalloonTip(	mainWindow.queryPanel.addConnectionLink, contents, new RoundedBalloonStyle(	5, 5,
				new Color(255, 255, 225), Color.BLACK), Orientation.LEFT_BELOW, AttachLocation.SOUTH, 15, 15, true);
			mySavedConnectionBalloonTip.setAutoscrolls(false);
			mySavedConnectionBalloonTip.setVisible(true);
				// Setting timer
			Thread.sleep(8000);
			mySavedConnectionBalloonTip.setVisible(false);
			// The contents are removed once the tip is hidden.
			mySavedConnectionBalloonTip.removeAll();
		}
		catch (final Exception exe)
		{
			// An interrupt during either sleep ends up here and is only logged.
			AppLog.logError("Exception in thread for showing tip on connect - ", exe);
		}
	}

}
