/*
 * Copies the text selected in the ValueEditorPanel's valueTextArea to the clipboard through
 * ClipboardTextField. Nothing is copied when there is no selection or when the selection is only
 * whitespace. A copy failure is logged with its stack trace through the panel's logger and is not
 * thrown.
 */
package com.aldedex.main;

import com.aldedex.core.ClipboardTextField;
import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyActionListener implements ActionListener {
	private ValueEditorPanel frame;

	CopyActionListener(ValueEditorPanel editPanel) {
		this.frame = editPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		ClipboardTextField clipboard = new ClipboardTextField();
		String toBeCopied;
		if ((toBeCopied = this.frame.valueTextArea.getSelectedText()) != null &&
		 !toBeCopied.trim().equalsIgnoreCase(""))
			try {
				clipboard.setClipboardText(toBeCopied);
			} catch (Exception e) {
				String stackTraceString = SdbUtils.getStackTraceString(e);
				ValueEditorPanel.getLogger().error("Exception caught while performing copy " + e.getMessage() + " Stacktrace " + stackTraceString);
			}
	}
}
