package com.aldedex.core;

import com.aldedex.main.CheckableItem;

/**
 * A region of the main window's region list: its label and whether it is checked.
 */
public class RegionEntry extends CheckableItem
{
	public RegionEntry(String label, boolean checked)
	{
		super(label, checked);
	}

	public String toString()
	{
		return getLabel();
	}
}
