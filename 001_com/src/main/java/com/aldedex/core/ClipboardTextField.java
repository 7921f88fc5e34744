package com.aldedex.core;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Reads and writes text on the system clipboard.
 */
public class ClipboardTextField
{
	public ClipboardTextField()
	{
	}

	/**
	 * Puts the text on the system clipboard.
	 */
	public void setClipboardText(String text)
	{
		StringSelection selection = new StringSelection(text);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
	}

	/**
	 * @return the clipboard's text, or null when it holds no text.
	 */
	public String getClipboardText() throws UnsupportedFlavorException, IOException
	{
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		Transferable contents = clipboard.getContents(null);
		if (contents == null || !contents.isDataFlavorSupported(DataFlavor.stringFlavor))
		{
			return null;
		}
		return (String) contents.getTransferData(DataFlavor.stringFlavor);
	}
}
