package com.aldedex.main;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** 
 * The ItemToggleListener class extends MouseAdapter for calling mouseclick operations on listbox. 
 * */
final class ItemToggleListener extends MouseAdapter
{
	private CheckableList list;

	/**
	 *This constructor gets called whenever we create object of ItemToggleListener with checkable list as parameter  
	 */
	ItemToggleListener(CheckableList list) 
	{
		super();

		this.list = list;
	}
	
	@Override
	public final void mouseClicked(MouseEvent e)
	{
	  Point location = e.getPoint();
	  
	  // This returns -1 only for an empty list. A click below the last row maps to the nearest
	  // row, so the click is ignored unless it lies within that row's bounds.
	  int index = list.locationToIndex(location);
		
		if(index < 0 || !list.getCellBounds(index, index).contains(location))
	  {
		   return;
	  }

	  CheckableItem myItem = (CheckableItem)list.getModel().getElementAt(index);
		
	  myItem.setChecked(!myItem.isChecked());
		
	  // A repaint is needed because changing the item does not notify the model's listeners.
	  list.repaint();
	}
}
