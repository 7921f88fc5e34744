/*
 * Waits half a second, then shows a balloon tip next to the panel's go button that tells the user
 * to pick a nick-name. The tip is hidden again after about four seconds.
 */
package com.aldedex.main.iam;

import java.awt.Color;

import javax.swing.JLabel;

import net.solrovex.log.AppLog;
import net.java.balloontip.BalloonTip;
import net.java.balloontip.BalloonTip.AttachLocation;
import net.java.balloontip.BalloonTip.Orientation;
import net.java.balloontip.styles.RoundedBalloonStyle;

final class ShowQuickConnectTipThread extends Thread {

	private IamPanel panel;

	ShowQuickConnectTipThread(IamPanel panel) {

		this.panel = panel;
	}

	@Override
	public final void run() {

		try {
			Thread.sleep(500);
			JLabel contents = new JLabel(
					"<html>Choose the Nick-Name from the Combo Box and then"
							+ " <br/><br/> Click here to enable interface for Identity "
							+ "and Access Manager.</html>");
			// Attached below and to the right of goButton with a rounded pale-yellow style and
			// 15-pixel offsets; the final true adds a close button.
			BalloonTip tip = new BalloonTip(panel.goButton, contents,
					new RoundedBalloonStyle(5, 5, new Color(255, 255, 225),
							Color.BLACK), Orientation.RIGHT_BELOW,
					AttachLocation.SOUTH, 15, 15, true);
			tip.setVisible(true);
			// An interrupt during either sleep goes to the catch block, where it is logged.
			Thread.sleep(4000);
			tip.setVisible(false);
			tip.removeAll();
		} catch (Exception e) {
			AppLog.logError(
					"Exception in thread for showing tip on quick connect - ", e);
		}
	}
}
