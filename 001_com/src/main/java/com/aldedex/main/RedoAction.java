/*
 * Swing action that redoes the last undone edit through the ValueEditorPanel's shared undoManager.
 * When there is nothing to redo, the CannotRedoException is caught and the action does nothing.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;

public final class RedoAction extends AbstractAction {
	private ValueEditorPanel frame;

	public RedoAction(ValueEditorPanel editPanel) {
		this.frame = editPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		try {
			this.frame.undoManager.redo();
		} catch (CannotRedoException ex) {}
	}
}
