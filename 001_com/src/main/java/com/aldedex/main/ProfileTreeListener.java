/*
 * Reacts to mouse clicks on the profile tree of the dialog. After the owner agrees to drop unsaved
 * changes, it takes the last selected node. When that node sits directly under the "Database
 * Connection Profile" heading, it records the node as the profile being edited, shows the form
 * panel and fills it from the stored profile. The other mouse callbacks do nothing.
 */
package com.aldedex.main;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.tree.DefaultMutableTreeNode;

import net.solrovex.log.AppLog;

/**
 * This class is used for tree selection
 * 
 * @see MouseListener
 * 
 */
final class ProfileTreeListener implements MouseListener {

	// ===============================Instance Variables==============================//

	private DatabaseProfileDialog owner;

	// ================================Constructor=========================//

	ProfileTreeListener(final DatabaseProfileDialog databaseProfileDialog) {
		this.owner = databaseProfileDialog;
	}

	@Override
	public final void mouseClicked(final MouseEvent mouseEvent) {
		try {
			// Returning here leaves the form and its unsaved edits as they were.
			if (!DatabaseProfileDialog.confirmDiscardChanges(owner)) {
				return;
			}

			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) owner.tree.getLastSelectedPathComponent();
			if (treeNode != null) {
				// The root has no parent and is skipped, as are nodes whose parent is any other
				// heading.
				if (treeNode.getParent() != null) {
					String selectedProfileName = treeNode.toString();
					String parentNodeTitle = treeNode.getParent().toString();

					if (parentNodeTitle.equalsIgnoreCase("Database Connection Profile")) {
						owner.editingProfile = selectedProfileName;
						owner.splitPane.setDividerLocation(125);
						owner.splitPane.setRightComponent(owner.formHolder);
						owner.loadProfile(selectedProfileName);
						AppLog.showStatus("databaseConnection profile " + selectedProfileName + " is selected.");
						// The Edit label with disabled fields puts the form in view mode.
						// SaveProfileListener reads that label as a request to unlock the fields
						// rather than to save.
						DatabaseProfileDialog.saveButton.setText("Edit");
						DatabaseProfileDialog.disableFields();
					}
				}
			}
		} catch (Exception exception) {
			AppLog.logError("Exception caught while selecting the tree  : ", exception);
		}
	}

	@Override
	public final void mousePressed(final MouseEvent mouseEvent) {
	}

	@Override
	public final void mouseReleased(final MouseEvent mouseEvent) {

	}

	@Override
	public final void mouseEntered(final MouseEvent mouseEvent) {

	}

	@Override
	public final void mouseExited(final MouseEvent mouseEvent) {

	}
}
