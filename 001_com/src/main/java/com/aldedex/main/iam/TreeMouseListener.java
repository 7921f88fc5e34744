/*
 * Handles mouse input on the IAM panel's user and group tree. It stores the selected node in the
 * panel's shared selectedNode field and opens a context menu set up for a group or a user. On a
 * double click it clears the users table and asks the panel to list that node's policies. Press
 * and release run the same logic because Swing platforms report the popup trigger on one or the
 * other. A node that allows children counts as a group and any other node as a user; the root and
 * the "Account:All Users" node are ignored.
 */
package com.aldedex.main.iam;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.tree.DefaultMutableTreeNode;

import com.aldedex.core.SdbUtils;

import net.solrovex.log.AppLog;

final class TreeMouseListener implements MouseListener {

	private IamPanel panel;

	TreeMouseListener(IamPanel iamPanel) {

		this.panel = iamPanel;
	}

	@Override
	public final void mouseClicked(MouseEvent event) {

	}

	@Override
	public final void mousePressed(MouseEvent event) {

		try {
			// Uses the tree's current selection, not the node under the cursor, and stores it on
			// the panel, replacing the old value even when it is null.
			panel.selectedNode = (DefaultMutableTreeNode) panel.tree.getLastSelectedPathComponent();

			if (panel.selectedNode == null)
				return;

			// The user object must be a String; any other type throws ClassCastException, which
			// the catch below logs.
			if (panel.selectedNode.isRoot()) {
				return;

			} else if (((String) panel.selectedNode.getUserObject())
					.equalsIgnoreCase("Account:All Users")) {
				return;
			}

			if (event.isPopupTrigger()) {

				// One item of each group/user pair is shown. A group gets add user, delete group
				// and update group; a user gets add to group, delete user, credentials and update
				// user.
				if (panel.selectedNode.getAllowsChildren()) {
					// This is a group
					panel.addToGroupItem.setVisible(false);
					panel.addUserItem.setVisible(true);
					panel.deleteGroupItem.setVisible(true);
					panel.deleteUserItem.setVisible(false);
					panel.credentialsItem.setVisible(false);
					panel.updateGroupItem.setVisible(true);
					panel.updateUserItem.setVisible(false);

					panel.userGroupPopupMenu.show(event.getComponent(), event.getX(),
							event.getY());

				} else {
					// This is a user
					panel.addToGroupItem.setVisible(true);
					panel.addUserItem.setVisible(false);
					panel.deleteUserItem.setVisible(true);
					panel.deleteGroupItem.setVisible(false);
					panel.credentialsItem.setVisible(true);
					panel.updateGroupItem.setVisible(false);
					panel.updateUserItem.setVisible(true);
					panel.userGroupPopupMenu.show(event.getComponent(), event.getX(),
							event.getY());
				}
			}
			// The second click of a double click reaches this point on both press and release, so
			// the table is cleared and policies are requested on each.
			if (event.getClickCount() != 2)
				return;
			SdbUtils.emptyTable(panel.usersTable);

			String selection = (String) panel.selectedNode.getUserObject();

			if (panel.selectedNode.getAllowsChildren() == false) {
				// This is a user
				AppLog.logAtLevel(
						"Double clicked on the User from the Tree.",
						AppLog.debugLevel);
				// false marks the name as a user's, and true below marks it as a group's.
				panel.showPolicies(false, selection);
			} else {
				// This is a group
				AppLog.logAtLevel(
						"Double clicked on the Group from the Tree.",
						AppLog.debugLevel);
				panel.showPolicies(true, selection);
			}

		} catch (RuntimeException e) {
			AppLog.logError(
					"Exception caught while handling mouse pressed event on Tree"
							+ " of IAM Panel : ", e);
		}

	}

	@Override
	public final void mouseReleased(MouseEvent e) {

		try {

			panel.selectedNode = (DefaultMutableTreeNode) panel.tree.getLastSelectedPathComponent();

			if (panel.selectedNode == null)
				return;

			if (panel.selectedNode.isRoot()) {
				return;

			} else if (((String) panel.selectedNode.getUserObject())
					.equalsIgnoreCase("Account:All Users")) {
				return;
			}

			// Same menu setup as in mousePressed; the menu opens on whichever event the platform
			// marks as the trigger.
			if (e.isPopupTrigger()) {
				if (panel.selectedNode.getAllowsChildren()) {
					// This is a group
					panel.addToGroupItem.setVisible(false);
					panel.addUserItem.setVisible(true);
					panel.deleteGroupItem.setVisible(true);
					panel.deleteUserItem.setVisible(false);
					panel.credentialsItem.setVisible(false);
					panel.updateGroupItem.setVisible(true);
					panel.updateUserItem.setVisible(false);

					panel.userGroupPopupMenu.show(e.getComponent(), e.getX(), e.getY());

				} else {
					// This is a user
					panel.addToGroupItem.setVisible(true);
					panel.addUserItem.setVisible(false);
					panel.deleteUserItem.setVisible(true);
					panel.deleteGroupItem.setVisible(false);
					panel.credentialsItem.setVisible(true);
					panel.updateGroupItem.setVisible(false);
					panel.updateUserItem.setVisible(true);
					panel.userGroupPopupMenu.show(e.getComponent(), e.getX(), e.getY());
				}
			}

			if (e.getClickCount() != 2)
				return;
			SdbUtils.emptyTable(panel.usersTable);

			String selection = (String) panel.selectedNode.getUserObject();

			if (panel.selectedNode.getAllowsChildren() == false) {
				// This is a user
				AppLog.logAtLevel(
						"Double clicked on the User from the Tree.",
						AppLog.debugLevel);
				panel.showPolicies(false, selection);
			} else {
				// This is a group
				AppLog.logAtLevel(
						"Double clicked on the Group from the Tree.",
						AppLog.debugLevel);
				panel.showPolicies(true, selection);
			}
		} catch (RuntimeException exception) {
			AppLog.logError(
					"Exception caught while handling mouse released event on Tree"
							+ " of IAM Panel : ", exception);
		}

	}

	@Override
	public final void mouseEntered(MouseEvent event) {

	}

	@Override
	public final void mouseExited(MouseEvent event) {

	}
}
