/*
 * Shows the progress of one queue as a row of counters (success, failed, identical, skipped,
 * pending, total) under a row with the start time, a status text and a Retry button that starts
 * hidden. As a TabActionListener it takes two feeds: restoreTabs tallies item statuses from a map
 * of QueueItem, and removeTab adds to the total; both recompute pending as the total minus the
 * four tallied counts. actionPerformed marks the end by writing the current time into the status
 * label, switching the owning QueuePanel to its fifth tab and stopping its table updates.
 */
package net.solrovex.queue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import com.aldedex.main.export.DomainCsvExporter;

public class QueueStatusPanel
   extends JPanel implements TabActionListener
{

   private JPanel timePanel  = null;
   private JLabel totalFilesLabel = null ; 
   private JLabel remainingFilesLabel = null ;
   private JLabel totalFilesValue = null ;
   private JLabel remainingFilesValue = null ;
   private JLabel startTimeLabel = null;
   private JLabel startTimeValue = null ;
   private JLabel endTimeLabel = null;
   private JLabel statusLabel = null ;  
   private JButton retryButton = null;  
   private long successCount =0 ;
   /**
    * failedCount and pendingCount are public because RetryThread moves the failed count into
    * pending before the queue resumes.
    */
   public long failedCount =0;
   private long skippedCount =0;
   private long identicalCount=0;
   public long pendingCount=0;
   private JLabel successLabel;
   private JLabel failedLabel;
   private JLabel pendingLabel;
   private JLabel identicalLabel;
   private JLabel skippedLabel;
   private JLabel totalLabel;
   private long totalCount=0;
   /**
    * Set through setTask or setQueuePanel; actionPerformed and RetryThread dereference it, so it
    * must be set before either runs.
    */
   QueuePanel task = null;
   /**
    * Starts false; actionPerformed changes the Retry button's visibility only while this is true.
    */
   private boolean retryAllowed = false;
   public QueueStatusPanel()
   {
   	// the main layout of the panel
   	setLayout(new GridBagLayout());
   	JPanel labelsPanel = null;
   	try
   	{ 
   		// initComponents must run first: it creates retryButton, which gets its listener below,
   		// and places the time row at grid row 0 so the counter panel added later falls beneath it.
   		initComponents();   
   		
   		labelsPanel = new JPanel();
   		labelsPanel.setLayout(new GridBagLayout());
   		GridBagConstraints  labelConstraints = new GridBagConstraints();
   		labelConstraints.anchor = GridBagConstraints.NORTHWEST;
   		labelConstraints.insets = new Insets(10,5,5,10);
   		labelConstraints.fill = GridBagConstraints.HORIZONTAL;
   		// All twelve labels share these constraints with relative placement, so they flow left to
   		// right in one row as name/value pairs, with pending shown after skipped.
   		labelConstraints.gridwidth =1 ;
   	   Font  normalLabelFont =new Font("Arial", Font.PLAIN, 14);
   	   Font  normalLabelBoldFont =new Font("Arial", Font.BOLD, 14);
			 

				labelsPanel.setBorder(new TitledBorder(BorderFactory
						.createTitledBorder(""), "", TitledBorder.CENTER,
						TitledBorder.ABOVE_TOP, new Font("Arial", Font.BOLD, 18)));
   		

   	   
   		JLabel jLabel2 = new JLabel("         ");   		
			 JLabel successMsgLabel = new JLabel("Success :");
			 successMsgLabel.setFont(normalLabelFont);
			 JLabel failedMsgLabel = new JLabel("Failed :");
			 failedMsgLabel.setFont(normalLabelFont);
			 JLabel pendingMsgLabel = new JLabel("Pending :");
			 pendingMsgLabel.setFont(normalLabelFont);
			 
			 JLabel identicalMsgLabel = new JLabel("Identical :");
			 identicalMsgLabel.setFont(normalLabelFont);
			 
			 JLabel skippedMsgLabel = new JLabel("Skipped :");
			 skippedMsgLabel.setFont(normalLabelFont);
			 
			 JLabel totalMsgLabel = new JLabel("Total :");
			 totalMsgLabel.setFont(normalLabelFont);
			 Color greenColor = new Color(0, 100, 0);
			 successLabel = new JLabel(" "+this.successCount);
			 successLabel.setFont(normalLabelBoldFont);
			 successLabel.setForeground(greenColor);
			 failedLabel = new JLabel(" "+this.failedCount);
			 failedLabel.setFont(normalLabelBoldFont);
			 failedLabel.setForeground(Color.red);
			 
			 pendingLabel = new JLabel(" "+this.pendingCount);
			 pendingLabel.setFont(normalLabelBoldFont);
			 pendingLabel.setForeground(Color.blue);
			 
			 identicalLabel = new JLabel(" "+this.identicalCount);
			 identicalLabel.setFont(normalLabelBoldFont);
			 identicalLabel.setForeground(Color.blue);
			 
			 skippedLabel= new JLabel(" "+this.skippedCount);
			 skippedLabel.setFont(normalLabelBoldFont);
			 skippedLabel.setForeground(Color.blue);
			 
			 totalLabel = new JLabel(" "+this.totalCount);
			 totalLabel.setFont(normalLabelBoldFont);
			 
   		labelsPanel.add(successMsgLabel,labelConstraints);
   		labelsPanel.add(successLabel,labelConstraints);
   	   labelsPanel.add(failedMsgLabel,labelConstraints);
   	   labelsPanel.add(failedLabel,labelConstraints);
   	   labelsPanel.add(identicalMsgLabel,labelConstraints);
   	   labelsPanel.add(identicalLabel,labelConstraints);
   	   labelsPanel.add(skippedMsgLabel,labelConstraints);
   	   labelsPanel.add(skippedLabel,labelConstraints);
   	   labelsPanel.add(pendingMsgLabel,labelConstraints);
   	   labelsPanel.add(pendingLabel,labelConstraints);
   	   labelsPanel.add(totalMsgLabel,labelConstraints);
   	   labelsPanel.add(totalLabel,labelConstraints);

   	   // weighty 1 lets the counter row take the panel's spare height, while the time row, added
   	   // with weighty 0, stays at the top.
   	   labelConstraints.weighty=1;
   	  add(labelsPanel, labelConstraints);
   	} catch (RuntimeException e)
   	{
   		 
   	}
      
   	JPanel listPanel = new JPanel(new GridLayout(6,0));
      // Every click on Retry is handled by a RetryActionListener holding this panel.
      retryButton.addActionListener(new RetryActionListener(this));
		
   }
	/**
	 * @param task the task to set
	 */
	public final void setTask(QueuePanel task) {
		this.task = task;
	}

	public final void setQueuePanel(QueuePanel task) {
		setTask(task);
	}
	
	/**
	 * Sets black, plain 11-point Arial; every caller here then replaces the font with bold
	 * 14-point, so only the colour survives, and the start and end labels override that too.
	 */
	private static void styleLabel(JLabel l)
   {
   	try
   	{
   		Font   normalLabelFont =new Font("Arial", Font.PLAIN, 11);
   		l.setForeground(Color.black);
		l.setFont(normalLabelFont);
   	}catch(RuntimeException e)
   	{
   		
   	}
   	return;
   }
   
   /**
    * Each call stacks another red bold label in a new panel; nothing here removes earlier
    * messages.
    */
   public final void addMessage(String message)
   {
   	
   	Font   normalLabelBoldFont =new Font("Arial", Font.BOLD, 14);
   	JLabel messageLabel = new JLabel(message);
		messageLabel.setFont(normalLabelBoldFont);
		messageLabel.setForeground(Color.red);
		
		JPanel messagePanel = new JPanel();
		messagePanel.setLayout(new GridBagLayout());
		GridBagConstraints  labelConstraints = new GridBagConstraints();
		labelConstraints.anchor = GridBagConstraints.CENTER;
		labelConstraints.fill = GridBagConstraints.HORIZONTAL;
		labelConstraints.gridwidth =1 ;
		labelConstraints.weightx = 0;
		messagePanel.add(messageLabel,labelConstraints);
		
		GridBagConstraints statusConstraints = new GridBagConstraints();
		 
        statusConstraints.gridx = 0;
        statusConstraints.gridy = 1;
        // NONE and REMAINDER are both 0 in GridBagConstraints, so as width and height this makes
        // the message span the rest of its row and column.
        statusConstraints.gridwidth = GridBagConstraints.NONE;
        statusConstraints.gridheight = GridBagConstraints.NONE;
        statusConstraints.weightx = 0.0;
        statusConstraints.weighty = 1.0;
        statusConstraints.anchor = GridBagConstraints.CENTER;
        statusConstraints.fill = GridBagConstraints.HORIZONTAL;
		this.add(messagePanel,statusConstraints);
   }

   private void updateLabels()
   {
   	successLabel.setText(" "+ this.successCount );
		failedLabel.setText(" "+ this.failedCount );
		skippedLabel.setText(" "+ this.skippedCount );
		identicalLabel.setText(" "+ this.identicalCount );
		
		// Pending is what the total leaves after the four tallied counts, e.g. total 100 with 60
		// success, 5 failed, 10 identical and 5 skipped gives 20. Counts tallied before removeTab
		// raises the total give a negative value, e.g. total 0 with 2 successes shows -2.
		pendingCount = totalCount - (this.successCount + this.failedCount + this.identicalCount + this.skippedCount);
		pendingLabel.setText(" "+ this.pendingCount );
		
		totalLabel.setText(" "+ this.totalCount );
   	
   }

   private void initComponents()
   {
   	String startTimeInString ="" ;
   	try{
    		// If formatting the date fails, the start time is left empty and construction carries
    		// on.
    		startTimeInString = DomainCsvExporter.formatCurrentDate("");
    	 }catch(Exception e)
    	 {
    		 
    	 }
       Font normalBoldLabelFont =new Font("Arial", Font.BOLD, 14);
    	// start time and end time panel
       GridBagConstraints timeConstraints = null;
       
      JPanel headerPanel = new JPanel(new GridBagLayout());
      timePanel = new JPanel();
      timePanel.setLayout(new GridBagLayout());
   	 // labels , value and button of the start time and end time
   	 // create the columns
      
       this.totalFilesLabel = new JLabel("Total Files:");
       styleLabel(this.totalFilesLabel);
       this.totalFilesLabel.setFont(normalBoldLabelFont);
       
       this.totalFilesValue = new JLabel("0");
       styleLabel(this.totalFilesValue);
       this.totalFilesValue.setFont(normalBoldLabelFont);
       
       this.remainingFilesLabel = new JLabel("Remaining Files:");
       styleLabel(this.remainingFilesLabel);
       this.remainingFilesLabel.setFont(normalBoldLabelFont);
       
       this.remainingFilesValue = new JLabel("0");
       styleLabel(this.remainingFilesValue);
       this.remainingFilesValue.setFont(normalBoldLabelFont);
		 URL url = QueueStatusPanel.class.getResource("/images/retry.png");    	 
    	 ImageIcon icon = new ImageIcon(url);
       this.retryButton = new JButton("Retry");
       this.retryButton.setIcon(icon);
       this.retryButton.setPreferredSize(new Dimension(100, 25));
       // The button stays hidden until actionPerformed finds failures while retries are allowed.
       this.retryButton.setVisible(false);
          
       this.startTimeLabel = new JLabel("Start Time:");
       styleLabel(this.startTimeLabel);
       this.startTimeLabel.setFont(normalBoldLabelFont);
       startTimeLabel.setForeground(Color.blue);
       this.startTimeValue = new JLabel(""+ startTimeInString);
       styleLabel(this.startTimeValue);
       this.startTimeValue.setFont(normalBoldLabelFont);
       
       this.endTimeLabel = new JLabel("End Time:");
       styleLabel(this.endTimeLabel);
       this.endTimeLabel.setFont(normalBoldLabelFont);
       endTimeLabel.setForeground(Color.red);
       // The status text sits next to End Time and is replaced by the finishing time in
       // actionPerformed.
       this.statusLabel = new JLabel("Running...");
       styleLabel(this.statusLabel);
       this.statusLabel.setFont(normalBoldLabelFont);
	       
     // create the columns
      timeConstraints = new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(3,3, 3, 3), 0, 0);
 
    // Relative 1x1 cells with zero weight put start label, start value, end label, status and
    // Retry in one row, centred, with 3-pixel gaps.
    timePanel.add(this.startTimeLabel, timeConstraints);
    
    GridBagConstraints startTimeValueConstraint = (GridBagConstraints) timeConstraints.clone();
    
    startTimeValueConstraint.weightx = 0.0;
    timePanel.add(this.startTimeValue, startTimeValueConstraint);
 
 
    
    timePanel.add(this.endTimeLabel, timeConstraints);
    timePanel.add(this.statusLabel, timeConstraints);

    timePanel.add(retryButton, timeConstraints);
    
    // Grid width 0 is REMAINDER, so the time panel fills row 0 and the next relative component,
    // the counter panel, moves to the next row.
    this.add(timePanel,  new GridBagConstraints(0, 0, 0, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH,new Insets(20,20,20,20), 0, 0));

   	return;

   }

	@Override
	public final void restoreTabs(Hashtable bookmarkedTabs)
	{
		
		
   	// A null map changes nothing.
   	if (bookmarkedTabs == null)
   	{
   		return;
   	}
   	
   	// Counts accumulate across calls and are never reset, so passing the same map twice counts its
   	// items twice.
   	Enumeration bookmarkKeys = bookmarkedTabs.keys();

		QueueItem querySumm = null;
     
   	while (bookmarkKeys.hasMoreElements()){
	
			// Keys must be Strings and values QueueItem, or the casts throw ClassCastException;
			// null values are skipped.
			String key = (String) bookmarkKeys.nextElement();

			querySumm =(QueueItem) bookmarkedTabs.get(key);
			if (querySumm == null)
				continue;
			
			
			ItemStatus statusItem = querySumm.getStatusCode();
			
			// Only the four listed statuses are counted; any other status adds nothing and so
			// stays within pending.
			switch(statusItem)
			{
				case Failed:
					failedCount++;
					break;
				case Skipped:
					skippedCount++;
					break;
				case Success:
					successCount++;
					break;
				case Identical:
					identicalCount++;
					break;	
				default:
					break;
			}
			
			updateLabels();
	   }
	}
	
	@Override
	public final void removeTab(int totalItemsCount) {
		// Totals add up across calls, e.g. 40 then 60 gives 100, and pending is recomputed at
		// once.
		totalCount = totalCount + totalItemsCount;
		updateLabels();
	}
	
	@Override
	public final JPanel getPanel()
	{
		return this;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) 
	{
		String startTimeInString ="" ;
	   	try{
	    		startTimeInString = DomainCsvExporter.formatCurrentDate("");
	    	 }catch(Exception e)
	    	 {
	    		 
	    	 }
    	// The status label, shown beside End Time, now holds the current time, or an empty string
    	// if formatting failed.
    	statusLabel.setText(startTimeInString);;
    	// Index 4 needs the owning QueuePanel to have at least five tabs; fewer makes
    	// setSelectedIndex throw.
    	this.task.tabs.setSelectedIndex(4);
		this.task.queueTable.stopUpdating();
		
    	if (retryAllowed)
    	{
    		// Retry is shown only when failures remain, e.g. failedCount 3 shows it and 0 hides
    		// it.
    		if (this.failedCount > 0)
    		{
    			this.retryButton.setVisible(true);	
    		}
    		else{
    			this.retryButton.setVisible(false);
    		}
    	}
	}
}
