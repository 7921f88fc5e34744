package com.aldedex.main.util;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Finds the window that holds a component.
 */
public final class WindowUtils
{
	private WindowUtils()
	{
	}

	/**
	 * @return the component itself when it is a window, else the window it sits in (null if none).
	 */
	public static Window getParentWindow(Component component)
	{
		if (component instanceof Window)
		{
			return (Window) component;
		}
		return SwingUtilities.getWindowAncestor(component);
	}

	public static Window getWindow(Component component)
	{
		return getParentWindow(component);
	}
}
