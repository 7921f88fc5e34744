/*
 * Swing action that undoes the latest edit in the ValueEditorPanel's shared undoManager. With
 * nothing left to undo, the CannotUndoException is caught and the action does nothing.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;

public final class UndoAction extends AbstractAction {
	private ValueEditorPanel frame;

	public UndoAction(ValueEditorPanel editPanel) {
		this.frame = editPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		try {
			this.frame.undoManager.undo();
		} catch (CannotUndoException ex) {}
	}
}
