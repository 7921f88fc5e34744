/*
 * Filters typed keys, letting through only digits, backspace and delete. Any other character beeps
 * through the panel's toolkit and is consumed, so the field never receives it.
 */
package com.aldedex.main;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class DigitsOnlyKeyListener extends KeyAdapter
{
	private DatabasePanel	mainWindow;


	DigitsOnlyKeyListener(final DatabasePanel mainWindow)
	{
		super();
		this.mainWindow = mainWindow;
	}


	@Override
	public final void keyTyped(final KeyEvent e)
	{
		final char vChar = e.getKeyChar();
		if (!Character.isDigit(vChar) && vChar != KeyEvent.VK_BACK_SPACE && vChar != KeyEvent.VK_DELETE)
		{
			mainWindow.getToolkit().beep();
			e.consume();
		}
	}
}
