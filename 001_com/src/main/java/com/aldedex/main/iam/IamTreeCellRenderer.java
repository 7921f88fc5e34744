/*
 * Draws IAM tree nodes with the default label and selection look, but gives leaf nodes a user icon
 * and all other nodes a group icon.
 */
package com.aldedex.main.iam;

import java.awt.Component;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

final class IamTreeCellRenderer extends DefaultTreeCellRenderer {
	
    /**
     * Each icon is loaded from the classpath once per renderer and reused for every cell.
     */
    private URL userIconUrl = IamPanel.class.getResource("/images/user.png"); 
	private ImageIcon userIcon = new ImageIcon(userIconUrl);

	private URL groupIconUrl = IamPanel.class.getResource("/images/group.png");
	private ImageIcon groupIcon = new ImageIcon(groupIconUrl);

	IamTreeCellRenderer(IamPanel iamPanel) {

	}

	@Override
	public final Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		
		if (leaf) {
			setIcon(userIcon);
		} else {
			setIcon(groupIcon);
		}
		return this;
	}
}
