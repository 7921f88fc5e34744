package com.aldedex.main;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

/**
 * Records the changes made while editing a cell so they can be undone
 * 
 */
public final class UndoEditListener implements UndoableEditListener {
	private AppContext frame;

	protected UndoEditListener(AppContext appContext) {
		frame = appContext;
	}

	// Remember the edit.
	public final void undoableEditHappened(UndoableEditEvent e) {
		// Every edit goes to the shared undoManager that QueryUndoAction and QueryRedoAction act on.
		frame.undoManager.addEdit(e.getEdit());
	}
}
