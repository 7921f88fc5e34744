/*
 * On Ok, checks the typed attribute name and adds it as a string column to the main result table
 * shared through AppContext. The name must be non-blank, at most 1024 characters, and must not
 * equal any trimmed column header; each failure shows a message and leaves the dialog open. On
 * success the dialog is disposed first, then the column is typed, given the shared cell editor,
 * and the table's columns are re-sized.
 */
package com.aldedex.main;

import com.aldedex.core.TableColumnAdjuster;
import com.aldedex.main.export.DomainCsvExporter;
import net.solrovex.log.AppLog;
import net.solrovex.table.ColumnType;

import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

final class AttributeOkListener implements java.awt.event.ActionListener
{
	private CreateAttributePanel	panel	= null;

	AttributeOkListener(CreateAttributePanel panel)
	{
		this.panel = panel;
	}

	public final void actionPerformed(java.awt.event.ActionEvent e)
	{
		CreateAttributePanel pt = this.panel;
		try
		{
			String attributeName = "";
			// The blank test trims first, so a name of only spaces such as "   " is rejected like
			// an empty one.
			if ((attributeName = pt.nameField.getText()) == null || attributeName.trim().equalsIgnoreCase(""))
			{
				JOptionPane.showMessageDialog(((JDialog) DomainCsvExporter.findTopWindow(pt.cancelButton)), "Enter the name of Attribute.");
				return;
			}
			else if (attributeName.length() > 1024)
			{
				JOptionPane.showMessageDialog(((JDialog) DomainCsvExporter.findTopWindow(pt.cancelButton)), "Maximum allowed Attribute name length is 1024.");
				return;
			}
			else
			{
				String columnName = null;
				Vector<String> columns = new Vector<String>();
				for (int i = 0; i < pt.itemBrowser.getModel().getColumnCount(); i++)
				{
					columnName = pt.itemBrowser.getModel().getColumnName(i);
					if (columnName != null && !columnName.trim().equalsIgnoreCase(""))
					{
						columns.add(columnName.trim());
					}
				}
				// The match is exact and case-sensitive on the trimmed name: with a column
				// "color", typing " color " is rejected but "Color" is accepted.
				if (columns.contains(attributeName.trim()))
				{
					JOptionPane.showMessageDialog(((JDialog) DomainCsvExporter.findTopWindow(pt.cancelButton)), "Attribute name " + attributeName + " already exist.");
					return;
				}

				JDialog dialog = (JDialog) DomainCsvExporter.findTopWindow(pt.okButton);
				dialog.dispose();
				pt.itemBrowser.setColumnType(attributeName, ColumnType.STRING);
				// The column is looked up by the same untrimmed name that was just passed to
				// setColumnType.
				int createdIndex = AppContext.sharedState.mainWindow.resultTable.getModel().findColumn(attributeName);
				AppContext.sharedState.mainWindow.resultTable.getTable().getColumnModel().getColumn(createdIndex).setCellEditor(AppContext.sharedState.mainWindow.cellEditor);
				// Columns from index 3 onward share the main window's cell editor. Columns 0 to 2
				// get widths 20, 15 and 0 after adjustColumns(), which would otherwise resize them.
				for (int i = 3; i < AppContext.sharedState.mainWindow.resultTable.getTable().getColumnCount(); i++)
				{
					AppContext.sharedState.mainWindow.resultTable.getTable().getColumnModel().getColumn(i).setCellEditor(AppContext.sharedState.mainWindow.cellEditor);
					TableColumnAdjuster cws = new TableColumnAdjuster(AppContext.sharedState.mainWindow.resultTable.getTable());
					cws.adjustColumns();
					cws.setColumnWidth(0, 20);
					cws.setColumnWidth(1, 15);
					cws.setColumnWidth(2, 0);
				}
			}
		}
		catch (Exception ex)
		{
			AppLog.logError("Exception caught while creating attribute.", ex);
		}
	}
}
