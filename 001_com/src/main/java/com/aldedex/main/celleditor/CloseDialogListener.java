/*
 * Wired to the Cancel button beside Upload, it disposes the domainBrowser window held in the
 * application-wide AppContext.sharedState.
 */
package com.aldedex.main.celleditor;

import com.aldedex.main.AppContext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener implements ActionListener {
	private DirectCellEditor editor;
	
	CloseDialogListener(DirectCellEditor editor) {
		this.editor = editor;
	}
	
    public final void actionPerformed(ActionEvent ae) {
        AppContext.sharedState.domainBrowser.dispose();
    }
}
