/*
 * Handles a mouse press that opens the advanced upload settings. It first checks that the
 * DatabasePanel has selected attributes and primary keys. It then builds an AdvancedSettingsPanel
 * from those attributes and shows it in a modal dialog owned by the application's main window. The
 * new dialog and panel are stored in the panel's dialog and uploadOptions fields, replacing
 * earlier ones. The other mouse callbacks do nothing.
 */
package com.aldedex.main;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

final class AdvanceSettingsListener implements MouseListener
{
	private DatabasePanel	mainWindow;


	AdvanceSettingsListener(final DatabasePanel mainWindow)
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
	{
		final Vector<Vector<Object>> selectedAttributes = mainWindow.getAttributes();

		// Null and empty both count as nothing selected: a message is shown and no dialog is
		// built.
		if (selectedAttributes == null || selectedAttributes.isEmpty())
		{
			JOptionPane.showMessageDialog(mainWindow.mainPanel, "Select the fields whose value to be uploaded.");
			return;
		}

		// This is checked only after the attributes, so with neither chosen the user sees only the
		// attributes message.
		if (mainWindow.primaryKeys == null || mainWindow.primaryKeys.isEmpty())
		{
			JOptionPane.showMessageDialog(	mainWindow.mainPanel, "Select the field which is primary key in Database Table.");
			return;
		}

		// Each press creates a fresh dialog rather than reusing the one stored by an earlier
		// press.
		mainWindow.dialog = new JDialog(AppContext.sharedState.mainWindow);

		mainWindow.uploadOptions = new AdvancedSettingsPanel(selectedAttributes);

		mainWindow.dialog.setTitle("Advance Settings");
		mainWindow.dialog.add(mainWindow.uploadOptions);
		// The preferred size is set before pack so that pack lays the dialog out at 450 by 400.
		mainWindow.dialog.setPreferredSize(new Dimension(450, 400));
		mainWindow.dialog.pack();
		mainWindow.dialog.setLocationRelativeTo(AppContext.sharedState.mainWindow);
		mainWindow.dialog.setResizable(true);
		mainWindow.dialog.setModal(true);
		// The dialog is modal, so setVisible blocks until it closes.
		mainWindow.dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		mainWindow.dialog.setVisible(true);

	}


	@Override
	public final void mouseReleased(final MouseEvent e)
	{}

}
