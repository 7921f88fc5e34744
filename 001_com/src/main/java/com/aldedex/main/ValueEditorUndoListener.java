/*
 * Adds each undoable edit it is notified of to the ValueEditorPanel's undoManager, which
 * UndoAction and RedoAction then move back and forth through.
 */
package com.aldedex.main;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

public final class ValueEditorUndoListener implements UndoableEditListener {
	private ValueEditorPanel frame;

	protected ValueEditorUndoListener(ValueEditorPanel editPanel) {
		this.frame = editPanel;
	}

	@Override
	public final void undoableEditHappened(UndoableEditEvent e) {
		this.frame.undoManager.addEdit(e.getEdit());
	}
}
