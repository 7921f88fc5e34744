/*
 * Builds a type-ahead query from keys pressed less than 200 ms apart and, after each key press,
 * calls owner.searchForQuickConnect with the text so far. owner.resultSetOffset holds the time of
 * the previous press in milliseconds, with -1 meaning no press yet; owner.currentQueryText holds
 * the text built up so far.
 */
package com.aldedex.main;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Date;

final class TypeAheadKeyListener implements KeyListener{
    private AppContext owner;
    TypeAheadKeyListener(AppContext inOwner)
    {
         this.owner = inOwner;
    }
    public final void keyTyped(KeyEvent e) 
    {
        //No impl is required 
    }
    public final void keyPressed (KeyEvent e) 
    {
        long time =0;
        Date dateSystem = new Date();
        long currentTime = dateSystem.getTime();
        if(owner.resultSetOffset != -1)
        {
            // Example: presses at 1000 and 1150 ms give a gap of 150, so the second character is
            // appended; a press at 1400 gives a gap of 250 and starts the text over with that
            // character.
            time = currentTime - owner.resultSetOffset ;
            // The stored time is updated on every press, so each gap is measured from the previous
            // key rather than the first.
            owner.resultSetOffset = currentTime;
            System.out.println(time);
                          if(time < 200)
            {
             owner.currentQueryText=owner.currentQueryText+e.getKeyChar();  
             System.out.println(owner.currentQueryText);
            }else{
                owner.currentQueryText = e.getKeyChar()+"";
                
            }
           
        }else
        {
            // The first press ever starts the text and the timer.
            owner.currentQueryText = e.getKeyChar()+"";
            owner.resultSetOffset = currentTime;
        }
         owner.searchForQuickConnect(owner.currentQueryText);
        
        
        
    }
    public final void keyReleased (KeyEvent e)
    {
        //No impl is required 
    }
}
