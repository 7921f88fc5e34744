/*
 * Builds an 880x600 window that holds queue panels as closable tabs, each labelled with its queue
 * name. Tabs come in through addTab or setQueuePanel. showQueueWindow and showFrame centre the
 * window on the parent given to setOwner or setParentComponent, then make it visible on the event
 * thread through ShowFrameTask. The frame never closes itself: close requests go to a
 * QueueWindowListener. tryClose asks for confirmation only when some tab's controller reports it
 * is not finished, then closes every tab and disposes the frame.
 */
package net.solrovex.queue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.URL;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class QueueFrame extends JFrame 
{
 	
 	/**
 	 * Holds one QueuePanel per tab; tryClose casts every tab back to QueuePanel, so only addTab
 	 * should insert into it.
 	 */
 	private ClosableTabbedPane tabs = null;
 	private Component parentComponent=null;
 	private GridBagConstraints c ; 	
   public JFrame frame = null;
   public QueueFrame() {
      super("Queue");

      try {
         // Set System L&F
         UIManager.setLookAndFeel(
            UIManager.getSystemLookAndFeelClassName());
      } catch (Exception e) {         
      }

      JPanel contentPanel = new JPanel(new GridBagLayout());
		Box bar = Box.createHorizontalBox();
		bar.add(Box.createHorizontalGlue());
		
		c = new GridBagConstraints();               	 
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.BOTH;
        
        this.setLayout(new GridBagLayout());
        tabs = new ClosableTabbedPane();    
		contentPanel.add(tabs,c);

      frame = this;
      frame.getContentPane().setLayout(new BorderLayout());
      
      frame.getContentPane().add(bar, BorderLayout.NORTH);      
		frame.getContentPane().add(contentPanel, BorderLayout.CENTER);
		frame.setPreferredSize(new Dimension(880, 600));
   	frame.setSize(880, 600);
   	
		// Set icon image
		URL url = QueueFrame.class.getResource("/images/minalyzericon.png");

		if (url != null) {
			ImageIcon icon = new ImageIcon(url);
			frame.setIconImage(icon.getImage());
		}
      
      // Disabling the default close keeps the frame open, so that closing goes through the
      // listener registered next instead of dropping the window while queues run.
      this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      addWindowListener(new QueueWindowListener(this));
   	}
   	public final void setParentComponent(Component parentFrame)
   	{
   		this.parentComponent = parentFrame;
   	} 

   	public final void setOwner(Component parentFrame)
   	{
   		setParentComponent(parentFrame);
   	}

   	public final void setQueuePanel(QueuePanel queuePanel)
   	{
   		addTab(queuePanel);
   	}

   	public final void showQueueWindow()
   	{
   		showFrame();
   	}
   	
   	public final void addTab(QueuePanel queuePanel )
   	{
   		ImageIcon infoIcon=new ImageIcon("icnfulltext.gif");
			tabs.addTab(queuePanel.getQueueName(), queuePanel);

   
   	}   
   
   	public final void tryClose()
   	{
   		// count is read before any tab is closed, so the closing loops below run once per original
   		// tab even as the tab count drops.
   		int count = tabs.getTabCount();
   		QueuePanel queueTab = null;
   		boolean queueRunning = false;
      
   		for (int idx = 0; idx < this.tabs.getTabCount(); idx++) 
   		{
            // verify that there is queue running
            queueTab = (QueuePanel) this.tabs.getComponentAt(idx); 
            if (queueTab != null)
            {
            	// The first tab whose controller is not finished marks the queue as running and
            	// stops the scan.
            	if (queueTab.getController().controls.isFinished() == false)
               	{
               		queueRunning = true;
               		break;
               	}
            }
   		}
   		if (queueRunning)
   		{
   			int answer = JOptionPane.showConfirmDialog(
            frame,
            " It will stop and close all running queue, are you sure you want close all queue. exit ?", "Queue",
            JOptionPane.YES_NO_OPTION);

         if (answer == JOptionPane.YES_OPTION)
         {         	
         	for (int idx = 0; idx < count; idx++) {
              
                this.tabs.closeTab(0);                  
               
            }
            this.dispose();
         }else
         {
         	// Answering No leaves every tab and the frame open.
         	return;
         }      			
   		}else
   		{  
   		  for(int idx=0; idx < count; idx++){
   		  	
   		  	this.tabs.closeTab(0);
   		  	
   		  }
        this.dispose();
   		}
   	} 	
   	
   	public final void showFrame(){
   		frame.setLocationRelativeTo( parentComponent );
   		 
   		SwingUtilities.invokeLater(new ShowFrameTask(this));
 		}
}
