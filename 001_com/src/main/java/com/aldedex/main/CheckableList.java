package com.aldedex.main;

import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/** 
 *This class handles the operations related to check items in check list box. 
 * */
public final class CheckableList extends JList
{
	
  /**
	 * @param label :Refers to text that is visible in the panel 
	 */
  public final void addItem(String label)
	{
	  CheckableItem myItem = new CheckableItem(this, label);
	  
	  // The model is the DefaultListModel set in the constructor. Replacing it with any other type
	  // makes these casts throw.
	  DefaultListModel myModel = (DefaultListModel)getModel();
	  
	  myModel.addElement(myItem);
	}

  /**
   * Overrides Container.removeAll so that it clears the list items instead of child components.
   */
  @Override
	public final void removeAll()
	{
	  DefaultListModel myModel = (DefaultListModel)getModel();
	  
	  myModel.clear();
	}

 /**
 * @param index :The item we have to mark as checked from list
 */
public final void setItemChecked(int index)
	{
	  DefaultListModel myModel = (DefaultListModel)getModel();
	  
	  // An index outside the model throws. The list is not repainted here.
	  CheckableItem myItem = (CheckableItem)myModel.getElementAt(index);
		
	  myItem.setChecked(true);
	}

/**
 * @return : labels of the checked items in the list
 */
public final ArrayList getCheckedItems()
	{
	  DefaultListModel myModel = (DefaultListModel)getModel();
	  
	  int settings = myModel.getSize();
		
	  ArrayList checkedSettings = new ArrayList();
	  
	  // Labels come back in list order. When nothing is checked, the list is empty.
	  for(int i = 0; i < settings; i++)
	   {
	         CheckableItem myItem = (CheckableItem)myModel.getElementAt(i);
	         
			  if(myItem.isChecked())  
		    {
			     checkedSettings.add(myItem.getLabel());
		    } 
		}
		
	  return checkedSettings;
	}
  
  /**
	 *Creates an empty checkable list that toggles items on mouse click
	 */
	public CheckableList() 
	{
		 super();

		 setModel(new DefaultListModel());

		 CheckBoxListCellRenderer myRenderer = new CheckBoxListCellRenderer(this);
		 
		 setCellRenderer(myRenderer);

		 // Each click on an item toggles it; see ItemToggleListener.
		 this.addMouseListener(new ItemToggleListener(this));
	}
}
