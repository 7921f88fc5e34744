package com.aldedex.main;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;

/**
 * It will undo the changes happened during editing cell
 * 
 */
public final class QueryUndoAction extends AbstractAction {
	private AppContext frame;

	public QueryUndoAction(AppContext appContext) {
		super();
		frame = appContext;
		
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			// With nothing to undo, the CannotUndoException is swallowed and the action has no
			// effect.
			frame.undoManager.undo();
		} catch (CannotUndoException ex) {
			// nothing to undo
		}
	}

}
