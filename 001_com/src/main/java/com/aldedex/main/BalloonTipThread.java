/*
 * Shows a rounded hint balloon pointing at DatabaseProfileDialog's static New button on its own
 * thread, keeps it visible by looping on the clock until about 5000 ms have passed, then hides it.
 * newButton must already exist, so the dialog starts this after building its form.
 */
package com.aldedex.main;

import java.awt.Color;

import javax.swing.JLabel;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.styles.RoundedBalloonStyle;

final class BalloonTipThread extends Thread {

	private JLabel message;

	BalloonTipThread(DatabaseProfileDialog databaseProfileDialog, JLabel label) {
		message = label;
	}

	@Override
	public final void run() {

		createBalloonTip();
	}

	private void createBalloonTip() {

		BalloonTip balloonTip = new BalloonTip(DatabaseProfileDialog.newButton, message, new RoundedBalloonStyle(5, 5, new Color(255, 255, 225), Color.BLACK), BalloonTip.Orientation.LEFT_ABOVE, BalloonTip.AttachLocation.NORTH, 15, 15, true);

		balloonTip.setVisible(true);

		long end = System.currentTimeMillis() + 5000;
		long start = System.currentTimeMillis();
		while (start <= end) {
			start = System.currentTimeMillis();
		}

		balloonTip.setVisible(false);
	}
}
