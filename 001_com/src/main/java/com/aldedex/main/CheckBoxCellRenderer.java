/*
 * Renders cells of the fields table. Column 1 holds the primary-key flag and is drawn as a new
 * checkbox, ticked when the value reads "true". Every other column's value must already be a
 * JCheckBox and is returned as the component.
 */
package com.aldedex.main;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CheckBoxCellRenderer extends DefaultTableCellRenderer
{

	CheckBoxCellRenderer(final DatabasePanel mainWindow)
	{
		// mainWindow instance is not used anywhere in this class
	}


	@Override
	public final Component getTableCellRendererComponent(	final JTable table,
															final Object value,
															final boolean stateIsSelected,
															final boolean stateFocus,
															final int row,
															final int col)
	{
		if (col == 1)
		{
			final JCheckBox jcb = new JCheckBox();

			final String valueString = String.valueOf(value);

			// Case is ignored, so "TRUE" ticks the box, while null becomes "null" and leaves it
			// unticked.
			if (valueString.equalsIgnoreCase("true"))
			{
				jcb.setSelected(true);
			}
			else
			{
				jcb.setSelected(false);
			}

			return jcb;
		}

		// The cell value itself is the rendered component here, so any other type fails the cast.
		return (JCheckBox) value;

	}

}
