package com.aldedex.main;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;

/**
 * It will re do the changes happened during editing of cell
 * 
 */
public final class QueryRedoAction extends AbstractAction {
	private AppContext frame;

	public QueryRedoAction(AppContext appContext) {
		super();
		frame =appContext;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			// With nothing to redo, the CannotRedoException is swallowed and the action does
			// nothing.
			frame.undoManager.redo();
		} catch (CannotRedoException ex) {
			// nothing to redo
		}
	}
}
