/*
 * Pastes clipboard text into the ValueEditorPanel's valueTextArea. If the current selection has
 * non-blank text, the paste replaces it; otherwise the text is inserted at the caret. A clipboard
 * read failure is logged and leaves nothing to paste.
 */
package com.aldedex.main;

import com.aldedex.core.ClipboardTextField;
import com.aldedex.core.SdbUtils;

import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

final class PasteActionListener implements ActionListener {
	private ValueEditorPanel frame;

	PasteActionListener(ValueEditorPanel editPanel) {
		this.frame = editPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		ClipboardTextField clipboard = new ClipboardTextField();
		String pastedString = null;

		try {
			pastedString = clipboard.getClipboardText();
		} catch (UnsupportedFlavorException e) {
			String stackTraceString = SdbUtils.getStackTraceString(e);
			ValueEditorPanel.getLogger().error("Exception caught while performing paste" + e.getMessage() + " Stacktrace " + stackTraceString);
		} catch (IOException e) {
			String stackTraceString = SdbUtils.getStackTraceString(e);
			ValueEditorPanel.getLogger().error("Exception caught while performing paste" + e.getMessage() + " Stacktrace " + stackTraceString);
		}
		// Clipboard text that is only whitespace is treated like an empty clipboard, and the text
		// area is not changed.
		if (pastedString != null && !pastedString.trim().equalsIgnoreCase("")) {
			String toBeReplaced;
			if ((toBeReplaced = this.frame.valueTextArea.getSelectedText()) != null &&
			 !toBeReplaced.trim().equalsIgnoreCase("")) {
				// Only the selected span is replaced.
				this.frame.valueTextArea.replaceSelection(pastedString);
			} else {
				// No selection: insert the clipboard text at the caret position
				int caretPos = this.frame.valueTextArea.getCaretPosition();
				// The text is split at the caret by selecting 0..caret and then caret..end.
				// getSelectedText returns null for an empty range, so each part then falls back to
				// an empty string. For abcd with the caret at 2 and XY on the clipboard, the parts
				// are ab and cd and the result is abXYcd.
				String selection1, selection2;
				this.frame.valueTextArea.setSelectionStart(0);
				this.frame.valueTextArea.setSelectionEnd(caretPos);
				if ((selection1 = this.frame.valueTextArea.getSelectedText()) == null)
					selection1 = "";
				this.frame.valueTextArea.setSelectionStart(caretPos);
				this.frame.valueTextArea.setSelectionEnd(this.frame.valueTextArea.getText().length());
				if ((selection2 = this.frame.valueTextArea.getSelectedText()) == null)
					selection2 = "";
				// The joined text replaces the whole content in one setText call instead of being
				// inserted at the caret.
				this.frame.valueTextArea.setText(selection1 + pastedString + selection2);
			}
		}
	}
}
