/*
 * Handles a mouse release over the fields table. It toggles either the include checkbox in column
 * 0 or the primary-key flag in column 1 of the clicked row, writing flags as the strings "true"
 * and "false". The table is made editable only around these writes. Unticking a field also clears
 * its key flag, and a key can be set only on a ticked field. Index errors are logged at debug
 * level and skipped.
 */
package com.aldedex.main;

import com.aldedex.core.SdbUtils;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JCheckBox;

final class PrimaryKeyToggleListener implements MouseListener
{

	private DatabasePanel	mainWindow;


	PrimaryKeyToggleListener(final DatabasePanel mainWindow)
	{
		this.mainWindow = mainWindow;
	}


	@Override
	public final void mouseClicked(final MouseEvent e)
	{}


	@Override
	public final void mouseEntered(final MouseEvent e)
	{}


	@Override
	public final void mouseExited(final MouseEvent e)
	{}


	@Override
	public final void mousePressed(final MouseEvent e)
	{}


	@Override
	public final void mouseReleased(final MouseEvent e)
	{
		final Point point = e.getPoint();
		int rowindex = 0;
		JCheckBox checkbox = null;
		rowindex = mainWindow.fieldsTable.rowAtPoint(point);
		// rowAtPoint gives -1 for a point below the last row, so nothing happens there.
		if (rowindex < 0)
		{
			return;
		}

		final int columnindex = mainWindow.fieldsTable.columnAtPoint(point);

		try
		{
			// Column 0 is expected to hold the JCheckBox that ExecuteButtonListener adds.
			checkbox = (JCheckBox) mainWindow.fieldsTable.getValueAt(rowindex, 0);

		}
		catch (final ArrayIndexOutOfBoundsException exception)
		{
			SdbUtils.logDebug("Exception caught while getting check box value from data base panel "
				+ exception.getMessage());
		}

		if (checkbox == null)
		{
			return;
		}

		String primaryKey = null;

		try
		{
			primaryKey = String.valueOf(mainWindow.fieldsTable.getValueAt(rowindex, 1));
		}
		catch (final ArrayIndexOutOfBoundsException exception)
		{
			SdbUtils.logDebug("Exception caught while getting value of pk from data base panel " + exception.getMessage());
		}

		// String.valueOf never returns null, so this only stops when the read above threw.
		if (primaryKey == null)
		{
			return;
		}

		mainWindow.fieldsTable.setEditable(true);

		if (columnindex == 1)
		{
			// A key flag of "true" is always cleared. Otherwise it becomes "true" only when the
			// row's checkbox is ticked, so clicking the key of an unticked field changes nothing.
			if (primaryKey.equalsIgnoreCase("true"))
			{
				try
				{
					mainWindow.fieldsTable.setValueAt("false", rowindex, columnindex);
				}
				catch (final ArrayIndexOutOfBoundsException exception)
				{
					SdbUtils.logDebug("Exception caught while setting pk to table");
				}
			}
			else
			{
				try
				{
					if (checkbox.isSelected())
					{
						mainWindow.fieldsTable.setValueAt("true", rowindex, columnindex);
					}
				}
				catch (final ArrayIndexOutOfBoundsException exception)
				{
					SdbUtils.logDebug("Exception caught while setting pk to Table");
				}
			}
		}
		else if (columnindex == 0)
		{
			// Unticking writes "false" into column 1, so an excluded field cannot stay a primary
			// key.
			if (checkbox.isSelected())
			{
				checkbox.setSelected(false);
				try
				{
					mainWindow.fieldsTable.setValueAt("false", rowindex, 1);
				}
				catch (final ArrayIndexOutOfBoundsException exception)
				{
					SdbUtils.logDebug("Exception caught while setting field to Table");
				}
			}
			else
			{
				checkbox.setSelected(true);
			}

			try
			{
				// The same checkbox object is written back so that the model registers the changed
				// cell.
				mainWindow.fieldsTable.setValueAt(checkbox, rowindex, columnindex);
			}
			catch (final ArrayIndexOutOfBoundsException exception)
			{
				SdbUtils.logDebug("Exception caught while setting field to Table");
			}

		}
		// Clicks in other columns change nothing but still pass through this reset.
		mainWindow.fieldsTable.setEditable(false);
	}
}
