/*
 * Closes the dialog that holds the editor pane, so the typed text is dropped and nothing is
 * written to the table; the result of SdbUtils.findParentDialog is cast to JDialog, so the pane
 * has to sit inside one.
 */
package com.aldedex.main.celleditor;

import com.aldedex.core.SdbUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CancelEditListener implements ActionListener {
	private DirectCellEditor editor;
	
	CancelEditListener(DirectCellEditor editor) {
		this.editor = editor;
	}
	
    public final void actionPerformed(ActionEvent ae) {
        JDialog dialog = (JDialog)SdbUtils.findParentDialog(editor.editorPane);
        dialog.dispose();
    }
}
