package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener forwarder; passes all action events to the owning
 * QueueSettingsPanel
 * 
 */
final class QueueSizeFieldListener implements ActionListener {

	private QueueSettingsPanel handler;

	QueueSizeFieldListener(QueueSettingsPanel handler) {
		super();
		this.handler = handler;
	}

	/**
	 * Handle action event
	 * 
	 * @param event
	 *            action event
	 */
	public final void actionPerformed(ActionEvent event) {
		// The handler is passed along with the event, so every action event goes to one handler
		// method.
		QueueSettingsPanel.queueSizeFieldActionPerformed(this.handler, event);
	}
}
