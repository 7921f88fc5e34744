/*
 * Runs the upload on a new UploadThread so the event thread stays free; each click starts a
 * further thread.
 */
package com.aldedex.main.celleditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UploadButtonListener implements ActionListener {
	private DirectCellEditor editor;
	
	UploadButtonListener(DirectCellEditor editor) {
		this.editor = editor;
	}
	
    public final void actionPerformed(ActionEvent e) {
        UploadThread thread = new UploadThread(editor);
        thread.start();
    }
}
