/*
 * Starts a new TipOfDayThread on every action event, so the tips dialog is prepared away from the
 * event thread; owner is package-visible so that thread can reach it.
 */
package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TipOfDayAction implements ActionListener
{
   final AppContext owner;
   
   TipOfDayAction(AppContext mainWindow)
   {
       this.owner = mainWindow;
   }
    @Override
    public  void actionPerformed(ActionEvent e)
    {
        TipOfDayThread thread = new TipOfDayThread(this);
         thread.start();
    }    
    
}
