package com.aldedex.core;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node of the domain tree: shows its name and carries a value (the
 * SimpleDB Domain of a leaf, null for the root and the region nodes).
 */
public class ValueTreeNode extends DefaultMutableTreeNode {

	private static final long serialVersionUID = 1L;

	private Object value;

	public ValueTreeNode(String name, Object value, boolean allowsChildren) {
		super(name, allowsChildren);
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
