package com.aldedex.main;

import java.awt.Component;

import javax.accessibility.Accessible;
import javax.swing.JComboBox;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/** 
 * The class ScrollingComboBox is extending JComboBox in order to give its popup list a horizontal scroll bar
 */

public final class ScrollingComboBox extends JComboBox
{
	  
	/**
	 *Creates the combo box and makes sure its popup gets a horizontal scroll bar each time it is shown
	 */
	ScrollingComboBox()
	{
		addPopupMenuListener(new ComboPopupListener(this));
		
            // Applied once here and again each time the popup is about to show, through the
            // listener.
            fixPopupScrollBar();
	}

	/**
	 *This method finds the popup's scroll pane and gives it a horizontal scroll bar shown as needed
	 */
	final void fixPopupScrollBar()
	{
		
		JPopupMenu popupMenu = null;

		   // The popup is looked up among the UI's accessible children. If none is a JPopupMenu,
		   // the method does nothing.
		   int count = getUI().getAccessibleChildrenCount(this);

		   // Looks at no more than the first 8 children.
		   for (int i = 0; i < count && i<8; i++)
		   {
		       Accessible child = getUI().getAccessibleChild(this, i);

		       if (child instanceof JPopupMenu)
		       {
		           popupMenu = (JPopupMenu)child;
		           break;
		       }
		   }
		   
		   if(popupMenu == null)
		   {
			   return;
		   }

		   JScrollPane scrollPane = null;

		   count = popupMenu.getComponentCount();

		   // Likewise searches at most 8 components. Without a scroll pane among them, nothing
		   // changes.
		   for (int i = 0; i < count && i<8; i++)
		   {
			   Component child = popupMenu.getComponent(i);

		       if (child instanceof JScrollPane)
		       {
		           scrollPane = (JScrollPane)child;
		           break;
		       }
		   }
		   
		   if(scrollPane == null)
		   {
			   return;
		   }
		   
		  // A new scroll bar replaces the existing one on every call.
		  scrollPane.setHorizontalScrollBar(new JScrollBar(JScrollBar.HORIZONTAL));
		  
		  int horizontalScrollPolicy=ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED;
		  
		  scrollPane.setHorizontalScrollBarPolicy(horizontalScrollPolicy);
		  
	}
}
