/*
 * On each tree expansion it selects the expanded node and writes a status message: a node with no
 * children is reported as holding no user, the "Account:All Users" node as exploring all users,
 * and any other node as exploring that group's users.
 */
package com.aldedex.main.iam;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;

final class GroupTreeExpansionListener implements TreeExpansionListener {
   private IamPanel owner;

   GroupTreeExpansionListener(IamPanel owner) {
      this.owner = owner;
   }

   public final void treeExpanded(TreeExpansionEvent paramTreeExpansionEvent) {
      try {
         this.owner.tree.setSelectionPath(paramTreeExpansionEvent.getPath());
         DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) this.owner.tree
               .getLastSelectedPathComponent();
         int childCount = selectedNode.getChildCount();
         // The child-count test comes first, so an empty "Account:All Users" node also gets the
         // "contains no user" text. Any RuntimeException, for example from a node whose user
         // object is not a String, is swallowed and no status is shown.
         if (childCount == 0) {
            this.owner.statusBar.showStatus("Group- "
                  + selectedNode.getUserObject().toString()
                  + " contains no user.", false, null);
         } else if (((String) selectedNode.getUserObject())
               .equalsIgnoreCase("Account:All Users"))
            this.owner.statusBar.showStatus("Exploring All Users.", false, null);
         else
            this.owner.statusBar
                  .showStatus("Exploring Users of Group - "
                        + selectedNode.getUserObject().toString(), false, null);
      } catch (RuntimeException e) {
      }
   }

   public final void treeCollapsed(TreeExpansionEvent paramTreeExpansionEvent) {
   }
}
