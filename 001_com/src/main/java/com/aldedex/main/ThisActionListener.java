/*
 * Passes every action event unchanged to the ValueEditorPanel's handleActionEvent.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ThisActionListener implements ActionListener {
	private ValueEditorPanel frame;

	ThisActionListener(ValueEditorPanel editPanel) {
		this.frame = editPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		this.frame.handleActionEvent(ae);
	}
}
