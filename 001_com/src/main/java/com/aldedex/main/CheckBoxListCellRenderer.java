package com.aldedex.main;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

/**
 * 
 * CheckBoxListCellRenderer renders each list item as a check box showing the
 * item's label and checked state
 *
 */
final class CheckBoxListCellRenderer extends JCheckBox implements
		ListCellRenderer {
	/**
	 * The check box is drawn enabled or disabled to match this owner.
	 */
	private CheckableList owner = null;

	/**
	 * Constructor for Cell Render Checkbox for List
	 * 
	 * @param owner
	 *            Owning object
	 */
	public CheckBoxListCellRenderer(CheckableList owner) {
		super();
		this.owner = owner;
		this.setBackground(UIManager.getColor("List.textBackground"));
		this.setForeground(UIManager.getColor("List.textForeground"));
	}

	/**
	 * Method are return Processing Cell
	 * 
	 * @param list
	 *            list being rendered
	 * @param value
	 *            item to render
	 * @param index
	 *            index of the cell
	 * @param isSelected
	 *            check for selecting cell
	 * @param cellHasFocus
	 *            whether the cell has focus
	 * @return Component Component to show this focused row of cell
	 */
	@Override
	public final Component getListCellRendererComponent(JList list,
			Object value, int index, boolean isSelected, boolean cellHasFocus) {
		

		// Every value must be a SelectableItem. One instance draws all the cells, so each call
		// resets its checked state, enabled state and text. isSelected and cellHasFocus are not
		// used.
		this.setSelected(((CheckableItem) value).isChecked());
		
		this.setEnabled(owner.isEnabled());
		this.setText(((CheckableItem) value).getLabel());

		
		return this;
	}
	

}
