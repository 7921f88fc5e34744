/*
 * Mouse listener for the domain tree. Every press starts a TreeClickThread. A release that is a
 * popup trigger selects the node under the pointer and, for leaf domain nodes only, shows the
 * domain popup menu after recording the node's user-object text in owner.pendingMessage. Releases
 * are ignored while the owner shows the wait cursor.
 */
package com.aldedex.main;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

final class TreePopupMouseListener implements MouseListener
{
    
    final AppContext owner;
    
    TreePopupMouseListener(AppContext inOwner)
    {
        this.owner = inOwner;
    }
    public final void mouseClicked(MouseEvent event)
    {
        
    }
    public final void mouseEntered(MouseEvent event)
    {
        
    }
    public final void mouseExited(MouseEvent event)
    {
        
    }
    
    public final void mousePressed(MouseEvent event)
    {
        // A new thread is started for every press, whatever button was used.
        TreeClickThread thread = new TreeClickThread(this,event);
        thread.start();
    }
    public final void mouseReleased(MouseEvent event)
    {
       if(owner.getCursor().getType() == Cursor.WAIT_CURSOR)
       {
           return;
       } 
       if (event.isPopupTrigger()) {
                			
            // A point that is not on a node gives a null path, and no menu is shown.
            TreePath path = owner.domainTree.getPathForLocation(event.getX(), event.getY());
            
            if(path==null)
            {
                return;
            }
            
             // Selecting the path first makes getLastSelectedPathComponent return the node under
             // the pointer.
             owner.domainTree.setSelectionPath(path);
               
             final DefaultMutableTreeNode selected = (DefaultMutableTreeNode) (owner.domainTree.getLastSelectedPathComponent());
             // The root and any node that allows children get no menu; the main window's
             // onListCompleted is called instead.
             if(selected.isRoot()||selected.getAllowsChildren())
             {
              AppContext.sharedState.mainWindow.onListCompleted();   
              return;             
             }
            
             String region = selected.toString();
             // No menu when the root has no children, or when the node's label matches one of five
             // fixed region labels, compared ignoring case.
             if(owner.domainTreeRoot.getDepth()==0||region.equalsIgnoreCase("US-East(Northern Virginia)")||region.equalsIgnoreCase("EU(Ireland)")||region.equalsIgnoreCase("US-West(Northern California)")||region.equalsIgnoreCase("Asia Pacific(Singapore)")||region.equalsIgnoreCase("Asia Pacific(Tokyo)"))
             {
              return;
                 
             }
         
            
              
           
                owner.domainPopupMenu.setVisible(true);
                
               
                  
               // The node's text is stored before the menu is shown.
               owner.pendingMessage = selected.getUserObject().toString();
                
               
                owner.domainPopupMenu.show(event.getComponent(),
                           event.getX(), event.getY());
                
            
        }
    }
    
}
