/*
 * Loads a region's domains into the domain tree on a background thread started by
 * TreeLoader.startTreeLoad. It works on the main window's active SimpleDBManager held in
 * AppContext.sharedState. With no selected node, it reads the Region tag from the config file and
 * finds that region's child of rootNode; otherwise it uses the selected node. In both cases it
 * points the service at the endpoint mapped in regionEndpoints. It then lists the domain names,
 * sorts them, adds them as child nodes, expands the node and tells the main window the tree has
 * loaded.
 */
package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.aldedex.core.ValueTreeNode;
import com.cymelia.amazonws.sdb.Domain;

import java.util.Collections;
import java.util.Vector;

import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Background thread that loads the list of domains of a region into the tree.
 * 
 */
final class DomainTreeThread extends Thread
{
	/** The selected region node. */
	private ValueTreeNode selectedNode;
	
	/** The root node of the tree. */
	private ValueTreeNode rootNode;
	/**
	 * Constructor to initialize all object instances.
	 * @param selectedNode if selected the node
	 * @param rootNode root node of tree
	 */
	DomainTreeThread(ValueTreeNode selectedNode,ValueTreeNode rootNode)
	{
		super();
		this.selectedNode = selectedNode;
		this.rootNode = rootNode;
	}
    
/*
 *  (non-Javadoc)
 * @see java.lang.Thread#run()
 */
	@Override
	public final void run()
    {
		 try
		 {
			 Vector domainList = null;
          	 SimpleDBManager sdbMgr = AppContext.sharedState.mainWindow.activeService;
          	//checking for sdbMgr
          	if(sdbMgr == null)
          	{
          		// Returning here still runs the finally block, so onProgressCompleted is called
          		// even though no progress message was shown.
          		return;
          	}
	        String createTreeStartInfo =SdbConfig.logLevel;
          	Logger localDebugLogger = TreeLoader.debugLogger;
          	SdbUtils.logDebug("Start-create tree");
          	
          	AppContext.sharedState.mainWindow.showProgressMessage("Tree loading", true);
          	AppContext.setStatusMessage("Domain's list is being populated. Wait... ", true, 0);
          	AppContext.setStatusMessage("Creating Tree", true, 0);
            // region stays empty if reading the config throws, and regName stays empty when the
            // region is not a key of regionEndpoints.
            String region="", regName="";
            ValueTreeNode child;
            if(selectedNode == null)
            {
            	try{
            		String readXmlTagStart = SdbConfig.logLevel;
            		Logger localDebugLogger0 = TreeLoader.debugLogger;
        	       	SdbUtils.logDebug("Reading region from AldeDexConfig.");
            		// The config path is the home directory in Constants.selectedRegionLabel
            		// joined with Constants.sdbConfigPath.
            		region = SdbUtils.readXmlTag(Constants.selectedRegionLabel+System.getProperty("file.separator")+Constants.sdbConfigPath,"Region");
            	}catch(Exception ex)
            	{
            		String readXmlTagException = SdbConfig.logLevel;
            		Logger localDebugLogger1 = TreeLoader.debugLogger;
            	    SdbUtils.logDebug("Exception while getting the value of region tag from AldeDex config");     
            	   
            	}
                //if region value is not null
            	if(region != null && !region.equalsIgnoreCase(""))
            	{
            		if(AppContext.sharedState.regionEndpoints.containsKey(region))
            		{
            			regName = (String)AppContext.sharedState.regionEndpoints.get(region);
            		}	         
	             	sdbMgr.sdb.setServer(regName);
            	}
               	String readXmlTagComp = SdbConfig.logLevel;
               	Logger localDebugLogger2 = TreeLoader.debugLogger;
               	SdbUtils.logDebug("Reading region from AldeDexConfig successfully.");
               //finding out the child of the root node for the region from the tree
            	child = TreeLoader.findChildNode(region, rootNode);
            }else
            {
	            	// Here the server is switched only when the node text is a key with a non-null
	            	// endpoint; otherwise the service keeps its current server.
	            	String  regionName = "";
	            	//getting the region selected by user if present in the hashmap
	            	if(AppContext.sharedState.regionEndpoints.containsKey(selectedNode.toString()))
	            	{
	            		regionName = (String)AppContext.sharedState.regionEndpoints.get(selectedNode.toString());
	            		if(regionName != null)
	            		{
	            			sdbMgr.sdb.setServer(regionName);
	            		}
	            	}
            		// The selected node becomes the parent of the domain nodes whether or not its
            		// text matched a key.
            		child = selectedNode;
            }
            //checking for the child node 
            if(child == null)
            {
               // Clearing createDomainPending tells the main window that no domain load is
               // running, for example when the configured region names no child of rootNode;
               // findChildNode compares names ignoring case.
               AppContext.sharedState.mainWindow.createDomainPending = false;
               return;
            }
          //setting the path of the tree
            if(child.getPath() != null)
	      	    AppContext.sharedState.mainWindow.domainTree.setSelectionPath(new TreePath(child.getPath()));
	      	  
          	String s1 = "Getting Domain names for." ;
			String getDomainNamesStartInfo  = SdbConfig.logLevel;
			Logger localDebugLogger6 = TreeLoader.debugLogger;
			SdbUtils.logDebug(s1);
          	//getting domain list vector
	        domainList = sdbMgr.listDomains(false);
	        if(domainList == null)
	        {
	        	// A null list leaves the tree untouched, and the finally block still reports
	        	// completion.
	        	return;
	        }
	        // Only the names are sorted; each node's domain object is fetched again by name
	        // through sdbMgr.getDomain when the node is built.
	        Vector domainListNames = new Vector();
			    for(int index = 0;index < domainList.size();index++)
			    {
				domainListNames.add(((Domain)domainList.elementAt(index)).getName());
			    }
			    // Nodes are appended in this sorted order, so the sort fixes the order in which
			    // domains appear under the region.
			    Collections.sort(domainListNames, new OrderedComparator(true));
			    
        	try
        	{
        		int v=0;
        		// New nodes go after any children the region node already has; if one fails, the
        		// nodes added before it stay and the error only reaches the debug log.
        		for(;v<domainListNames.size();v++)
        		{                  
                   	child.add(new ValueTreeNode((String)domainListNames.elementAt(v),sdbMgr.getDomain((String)domainListNames.elementAt(v)),false));
        		}
        		String domainlist = "Getting Domain names for -" + child.toString() +" successfully.";
  		    	String getDomainNamesSuccessInfo = SdbConfig.logLevel;
  		    	Logger localDebugLogger4 = TreeLoader.debugLogger;
  			    SdbUtils.logDebug(domainlist);
        	}catch(Exception exp)
        	{
        		
        		String exception = SdbConfig.logLevel;
        		Logger localDebugLogger5 = TreeLoader.debugLogger;
                SdbUtils.logDebug("Exception while getting child nodes of tree");     
        	}
            
            try
            {
            	
            	//if domain list is not empty and path of the child is not null expend the tree to show the children
              	if(domainList.isEmpty() != true)
				{
					if(child.getPath() != null)
					{
						// The check uses the raw domain list, so a region with domains is expanded
						// even if building its nodes failed partway.
						AppContext.sharedState.mainWindow.domainTree.expandPath(new TreePath(child.getPath()));
				    }
				}
            }catch(Exception refresh)
            {
            	
              	String refreshException = SdbConfig.logLevel;
              	Logger localDebugLogger7 = TreeLoader.debugLogger;
            	SdbUtils.logDebug("Exception while expanding tree on Refresh event");
            }
            AppContext.sharedState.mainWindow.domainTree.setVisible(true);
            // updateUI reinstalls the tree's UI delegate, so the nodes added by this thread are
            // laid out and repainted.
            AppContext.sharedState.mainWindow.domainTree.updateUI();
           //notifying that the tree is loaded and updating the status bar
            AppContext.sharedState.mainWindow.onTreeLoaded();
            AppContext.setStatusMessage("Domains have been listed successfully.", true, 0);
            String createTreeEndInfo  = SdbConfig.logLevel;
          	Logger localDebugLogger8 = TreeLoader.debugLogger;
          	SdbUtils.logDebug("End-create Tree");
          	
		 }catch(RuntimeException e)
		 { 
			 // Only runtime exceptions are caught; the message, stack trace and cause go into one
			 // line of TreeLoader's error logger.
			 final String stack_trace = SdbUtils.getStackTraceString(e);
			 final String exception_message = e.getMessage();
		     TreeLoader.errorLogger.error("Exception caught while creating tree : " + exception_message + " Stacktrace " + stack_trace + " and cause is " + e.getCause());
		 }finally
		 {
			 // Runs on every exit, including each early return, so onProgressCompleted is called
			 // on every path out of run.
			 AppContext.sharedState.mainWindow.onProgressCompleted();
		 }  
        
    }
	
}
