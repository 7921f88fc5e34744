package com.aldedex.main;

import com.aldedex.core.DebugLogAppender;
import com.aldedex.core.ErrorLogAppender;
import com.aldedex.core.InfoLogAppender;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.aldedex.core.ValueTreeNode;

import org.apache.log4j.Logger;

/**
 * Sets up the info, error and debug loggers and starts the background loading
 * of the domain list into the tree.
 * 
 */
public class TreeLoader {
	private static Logger infoLogger = null;
	static Logger errorLogger =null;
	static Logger debugLogger = null;
	
	static ThreadGroup t =new ThreadGroup ("AttributeLoad");
    static
    {
    	// This runs once, when TreeLoader is first used. DomainTreeThread reads debugLogger and
    	// errorLogger, so those loggers exist before any tree load.
    	SdbConfig.setLogNames("SDBInfo","SDBDebug","SDBError");  
        //the info logger
        infoLogger = Logger.getLogger(TreeLoader.class.getName()+"Info");
        InfoLogAppender infoLogAppender = new InfoLogAppender();
        infoLogger.addAppender(infoLogAppender);
        //the error logger
        errorLogger = Logger.getLogger(TreeLoader.class.getName()+"Error");
        ErrorLogAppender errorLogAppender = new ErrorLogAppender();
        errorLogger.addAppender(errorLogAppender);
        debugLogger = Logger.getLogger(TreeLoader.class.getName()+"Debug");
        DebugLogAppender debugLogAppender = new DebugLogAppender(); 
        debugLogger.addAppender(debugLogAppender);
        // The debug file header is written only when SdbConfig.logLevel is "on" or "true",
        // ignoring case. logLevel must be non-null here.
        if(SdbConfig.logLevel.equalsIgnoreCase("on") || SdbConfig.logLevel.equalsIgnoreCase("true"))
		{
        	SdbUtils.writeFileHeader(debugLogAppender);
        }
        
    };
/**
  *  Function to search the node in the tree for the specified domain.
  * @param path to be serached from the tree.
  * @param rootNode root node of the tree.
  * @return corresponding ValueTreeNode or null if not found.
  */
    public static ValueTreeNode findChildNode(String path,ValueTreeNode rootNode){
    	// Children are compared by toString, ignoring case, and the first match wins. A null root,
    	// no match or any exception gives null.
    	try{
    		if(rootNode == null){
    			return null;
    		}
    		int iCounter=0,count;
    		count = rootNode.getChildCount();
    		for (; iCounter < count; iCounter ++){
    			if(rootNode.getChildAt (iCounter).toString().equalsIgnoreCase(path))
    				return ((ValueTreeNode) rootNode.getChildAt(iCounter));
    		}
    	}catch(Exception e){
            errorLogger.error("Exception while getting node for "+path+" error "+e.toString());
        	
    	}
    	return null;
    }
    /**
     * Creates the DomainTreeThread instance and starts the thread
     * @param rootNode root node of the tree.
     * @param selectedNode the selected region node, or null to use the region from the config.
     */
    public static void startTreeLoad(ValueTreeNode rootNode,ValueTreeNode selectedNode){
    	// This returns at once; the domains load on the new thread, not on the caller's.
    	DomainTreeThread refreshTree = new DomainTreeThread(selectedNode, rootNode);
    	refreshTree.start();
    }
    

    
}
