package com.aldedex.main;

import com.aldedex.main.export.DomainCsvExporter;

import java.io.File;
import java.io.FileInputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import net.solrovex.log.AppLog;
import net.solrovex.support.LogLevel;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.apache.xerces.jaxp.DocumentBuilderImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * The CheckableItem class defines the properties for a checkable item along with its label. 
 * */
public class CheckableItem
{
    private String label = null;
	
	private boolean checked = false;

	/**
	 * @return :This method returns the status(checked/unchecked) of check box
	 */
	public final boolean isChecked()
	{
		return checked;
	}
    
	/**
	 * @param checked :Selected item to be check in list
	 */
	public final void setChecked(boolean checked)
	{
		this.checked = checked;
	}
    
	/**
	 * @return The text which is used as a label for check box
	 */
	public final String getLabel()
	{
		return label;
	}
 /**
	 * This is a default constructor which gets called whenever we create the object  
	 */
    public  CheckableItem()
    {
    	
    }
    /**
	 *This is a non default constructor which gets called whenever we create the object of checked List item
	 * @param myList :The list holding the item (not used)
	 * @param label :The text shown next to the check box
	 */
	public CheckableItem(CheckableList myList, String label)
	{
        // The list argument is not kept.
        this.label = label;
		
	}

	/**
	 * An item with its label and check state, e.g. a region entry of the main window.
	 */
	public CheckableItem(String label, boolean checked)
	{
		this.label = label;
		this.checked = checked;
	}
	
	/**
	 * This method will print the help commands.
	 */
	public static void printHelp()
	{
		AppContext.setStatusMessage ("SDBCommander can perform two actions", false,0);
		AppContext.setStatusMessage ("", false,0);
		
		AppContext.setStatusMessage ("1> Export domain", false,0);
		AppContext.setStatusMessage ("2> Set proxy ", false,0);
		
		AppContext.setStatusMessage ("", false,0);
		AppContext.setStatusMessage ("To export domain you have to provide action as :", false,0);
		AppContext.setStatusMessage ("-action:export", false,0);
		AppContext.setStatusMessage ("If you have more than one credential saved then you need to sepecify your nick name too by which you have saved your credential as : ", false,0);
		AppContext.setStatusMessage ("-action:export -name:mynickname ", false,0);
		AppContext.setStatusMessage ("", false,0);
		AppContext.setStatusMessage ("To set proxy you have to provide action as shown below along with host and port proxy parameters", false,0);
		AppContext.setStatusMessage ("-action:initproxy -proxyhost:*.*.*.* -port:*", false,0);
		AppContext.setStatusMessage ("If your proxy require NTLM authentication then you need to specify username, password and domain name too as : ", false,0);
		AppContext.setStatusMessage ("-action:initproxy -proxyhost:*.*.*.* -port:* -username:* -password:* -domain:*.com ", false,0);
		
		AppContext.setStatusMessage ("", false,0);
		AppContext.setStatusMessage ("Along with these two options for export and set proxy, it also provides version information and help ", false,0);
		AppContext.setStatusMessage ("\t-version    : it provides info about the version of current package.", false,0);
		AppContext.setStatusMessage ("\t-help or /? : Help will provide the list of options and their definitions.", false,0);
		AppContext.setStatusMessage ("", false,0);
		AppContext.setStatusMessage ("", false,0);
		
		
		
	}
	
	/**
	 * @param tagName : XPath of the element whose text is read
	 * @param xmlDoc : The document to evaluate the XPath against
	 * @return the element's text, or null if the expression cannot be evaluated
	 */
	public static String getXPathText(String tagName,Document xmlDoc)
    {
        XPath xPath =  XPathFactory.newInstance().newXPath();
        // For example, tag "/config/name" becomes "/config/name/text()". Evaluated as STRING, this
        // gives the first matching text node's value, or "" when there is none.
        String expression = tagName+"/text()";                
        Object result = null;
		try {
			result = xPath.evaluate(expression, xmlDoc, XPathConstants.STRING);
		} catch (XPathExpressionException e) {
			AppLog.logAtLevel("Exception while getting node values and attribute:", AppLog.debugLevel);
			AppLog.logError("Exception while getting node values and attribute:", e);	
			return null;
		}
		catch(Exception e)
		{
			String  stacktrace= DomainCsvExporter.stackTraceToString(e);
			// Any other failure is rethrown unchecked, with the stack trace in the message.
			throw rethrowUnchecked(new Exception ("Exception while getting node values."+" stacktrace "+ stacktrace));
		}
        return (String) result;
    }
	
	/**
	 * @param xmlDoc :Refers to the xml document to be parsed
	 * @param node :The node to be returned from xml file
	 * @return empty string if the node does not exist else the text enclosed within node tags.
	 */
	public static String getNodeText(Document xmlDoc, Node node)
	{
		
		// A null argument gives "" rather than null, as does a node with no children.
		if(null == node || null == xmlDoc)
		{
			return "";
		}
		
		NodeList myNodeList = node.getChildNodes();
	
		if(null == myNodeList || 0 >= myNodeList.getLength())
		{
			return "";
		}
		
		int myNodeListLen = myNodeList.getLength();
	
		for(int i = 0; i < myNodeListLen; i++)
		{
			Node myTextNode = myNodeList.item(i);
	
			// Only the first direct text child is returned. CDATA sections and text inside child
			// elements are skipped.
			if(myTextNode.getNodeType() == Node.TEXT_NODE)
			{
				return myTextNode.getNodeValue();
			}
	    }
		
		return "";
	}
	
	/**
	 * @param xmlDoc :Refers to the xml document that owns the node.
	 * @param node :Refers to the node i.e [username,password] etc.
	 * @param value :Refers to the value of node to be set(i.e [XYZE12A,EASDFR13])
  	 * @return true if the text has been set, false if any argument is null. 
	 */
	public static boolean setNodeText(Document xmlDoc, Node node, String value)
	{
	
		if(null == node || null == value || null == xmlDoc)
		{
			return false;
		}
		
		NodeList myNodeList = node.getChildNodes();
		
		if(null == myNodeList || 0 == myNodeList.getLength())
		{
			// An empty node gets the value appended as its only child.
			Node myTextNode = xmlDoc.createTextNode(value);
			
			node.appendChild(myTextNode);
		}
		
		else
		{
			// Replace the node with a copy of it, keeping its attributes, holding only the text
			Element elmt = (Element) node.cloneNode(false);

			Text text = xmlDoc.createTextNode(value);
			
			elmt.appendChild(text);

			Node parent = node.getParentNode();
			
			// With no parent, nothing is replaced, yet true is still returned.
			if(null != parent)
			{
				// The new element takes the old node's position. The caller's node is detached
				// afterwards.
				parent.replaceChild(elmt, node);
			}
	    }
		
		return true;
	}
	
    /**
     * @param confFileName :Refers to the path and name of the xml file to be parsed.
     * @return :Returns the parsed xml document.
     */
    public static Document parseXml(String confFileName)
	{
			DocumentBuilderFactory documentBuilderFactory;
			try
			{
				
				AppLog.logAtLevel("Reading XML.", AppLog.debugLevel);
				documentBuilderFactory = DocumentBuilderFactoryImpl.newInstance();
				// With external entities turned off, the parser does not read files or URLs named
				// by entities in the document.
				documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				DocumentBuilderImpl builder = (DocumentBuilderImpl) documentBuilderFactory.newDocumentBuilder();			
				
				// A null or missing path gives null. This check runs only after the builder has
				// been created.
				if(confFileName == null || !new File(confFileName).exists())
				{
					AppLog.logAtLevel("Unable to parse the configuration.", AppLog.debugLevel);
					return null ;
				}
				
				 try (FileInputStream fin = new FileInputStream(confFileName))
				 {
				  Document doc = (DocumentImpl) builder.parse(fin);
				  
				  AppLog.logAtLevel("Read XML successfully.", AppLog.debugLevel);
				  
				  return doc;
				 }
				  
			}			
			catch(SAXException e)
			{
				
				// These checks match Xerces message text. Other wording produces no warning, and
				// null is still returned.
				if(e.getMessage().contains("The markup in the document "
						+ "following the root element must be well-formed"))
				{
					AppLog.logAtLevel("The root element does not exist in the Configuration.", LogLevel.warning);
					
				}
				if(e.getMessage().contains("must be terminated by the matching end-tag"))
				{
					AppLog.logAtLevel("Unable to read the configuration as some "
							+ " element has not been terminated properly.", LogLevel.warning);
				}
				return null ;	
			}
			catch(Exception ex)
			{
	            // Any other failure is logged with the path, and null is returned.
	            AppLog.logError("Error while parsing xml '" + confFileName + "' :", ex);
	            return null;
			}			
	}

    /**
     * Throws the given exception, checked or not, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        // T is inferred as an unchecked type at the call site, so a checked exception passes
        // through with no throws clause. The declared return type lets callers write "throw
        // rethrowUnchecked(...)", so the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
