/*
 * Shows the editor pane's character count in lengthLabel after each typed key. keyTyped reaches
 * listeners before the pane inserts the character, so the label shows the length before that
 * keystroke: typing a fifth character displays 4.
 */
package com.aldedex.main.celleditor;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class TextLengthKeyListener implements KeyListener {
	private DirectCellEditor editor;
	
	TextLengthKeyListener(DirectCellEditor editor) {
		this.editor = editor;
	}
	
    public final void keyPressed(KeyEvent e) {

    }

    public final void keyReleased(KeyEvent e) {

    }

    public final void keyTyped(KeyEvent e) {
        String value = "";
        String aValue = editor.editorPane.getText();
        if (aValue != null) {
            int len = aValue.length();
            try {
                value = String.valueOf(len);
            } catch (Exception exp) {
            }
            editor.lengthLabel.setText(value);
        }
    }
}
