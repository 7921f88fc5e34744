/*
 * Static helpers for a Swing desktop client that works with SimpleDB, grouped around four
 * concerns: sizing and placing Swing components, reading and rewriting XML configuration files
 * with DOM, probing the network with HTTP GET requests, and turning exceptions into short
 * user-facing messages. The XML path runs saveUiConfig through removeAllElements, which prunes
 * nodes with removeMatchingNodes and writes the tree back with saveDocument, before saveUiConfig
 * reparses the file and appends fresh values. The only shared mutable state is the centerX/centerY
 * pair written by computeCentreLocation, plus the classpath properties resource that
 * calculateCharges reads and setHiddenProperty rewrites. Checked exceptions are rethrown
 * undeclared through sneakyThrow.
 */
package com.aldedex.core;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.identitymanagement.model.DeleteConflictException;
import com.amazonaws.services.identitymanagement.model.EntityAlreadyExistsException;
import com.amazonaws.services.identitymanagement.model.EntityTemporarilyUnmodifiableException;
import com.amazonaws.services.identitymanagement.model.LimitExceededException;
import com.amazonaws.services.identitymanagement.model.MalformedPolicyDocumentException;
import com.amazonaws.services.identitymanagement.model.NoSuchEntityException;
import com.amazonaws.services.importexport.model.MissingParameterException;
import com.amazonaws.services.simpledb.model.InvalidParameterValueException;
import com.aldedex.main.CheckableItem;
import com.cymelia.amazonws.sdb.SDBException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import net.solrovex.support.HttpClientFactory;
import net.solrovex.support.TaskThread;
import net.solrovex.log.AppLog;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SdbUtils{

	/**
	 * Set only by computeCentreLocation. Callers read centerX and centerY right after calling it,
	 * and any later call overwrites both values.
	 */
	public static int centerY;
	public static int centerX;

	/**
	 * Checks the thresholds from the largest unit down and divides by the matching power of 1024,
	 * always printing two decimals. For example, 1536 becomes 1.50 KB and 2621440 becomes 2.50 MB.
	 * Negative values fall into the byte branch. NaN matches no branch and yields null.
	 */
	public static synchronized String formatBytes(Double dblByte)
	{
		try{
		String strFileSize = null;
		DecimalFormat numFormat = new DecimalFormat("0.00");
		
		if (dblByte >= Math.pow(1024, 4))
		{
			Double value = dblByte / Math.pow(1024, 4);
			strFileSize = numFormat.format(value) + " TB";
		}
		else if (dblByte >= Math.pow(1024, 3) && dblByte < Math.pow(1024, 4))
		{
			Double value = dblByte / Math.pow(1024, 3);
			strFileSize = numFormat.format(value) + " GB";
		}
		else if (dblByte >= Math.pow(1024, 2) && dblByte < Math.pow(1024, 3))
		{
			Double value = dblByte / Math.pow(1024, 2);
			strFileSize = numFormat.format(value) + " MB";
		}
		else if (dblByte >= 1024 && dblByte < Math.pow(1024, 2))
		{
			Double value = dblByte / 1024;
			strFileSize = numFormat.format(value) + " KB";
		}
		else if (dblByte < 1024)
		{
			strFileSize = numFormat.format(dblByte) + " B";
		}

		return strFileSize;
		}catch(RuntimeException e){
			throw sneakyThrow(new Exception("Exception in byteConverter Error-"+e.getMessage()+" stacktrace "+getStackTraceString(e)));
		}
		
	}

	/**
	 * The probe counts as online only when the GET returns 200. Every other status, and any
	 * Throwable including connection failures, gives false.
	 */
	public static boolean checkInternetConnection()
	{
		DefaultHttpClient client = null;
		try
		{
			String l_strLLevel = SdbConfig.logLevel;
			AppLog.logAtLevel("Checking for internet connection ",AppLog.debugLevel);
			int http_status;
			client = HttpClientFactory.getClient();
			HttpGet l_objHttpGet = new HttpGet("http://s3.amazonaws.com/soap");
			HttpResponse resp = client.execute(l_objHttpGet);
			http_status  = resp.getStatusLine().getStatusCode();
			if(http_status == 500)
			{
				return false;
			}
			if (http_status != 200)
			{
				return false;
			}
		}
		catch (Throwable e)
		{
			return false;
		}
		finally
		{
			// Shuts the connection manager down on every path, so each probe releases its own
			// client.
			if(client != null){
				client.getConnectionManager().shutdown();
			}
		}
		return true;
	}

	/**
	 * Returns null when the file does not exist. Otherwise it returns the text of the first
	 * element with the given tag name, including the text of its descendants.
	 */
	public static String readXmlTag(String fileName, String nodeName)  {
		try{
		AppLog.logAtLevel("Reading tags from XML ",AppLog.debugLevel);
		String l_sNodeValue = null;
		File l_objXmlFile = new File(fileName);
		if (!l_objXmlFile.exists()) {
			return null;
		}
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// Turns off external general and parameter entities, so the parser does not resolve entity
		// references that point outside the file.
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		Document doc = dBuilder.parse(new File(fileName));
		NodeList nList = doc.getElementsByTagName(nodeName);
		// If no element has this name, item(0) is null and the resulting runtime error is wrapped
		// and rethrown below.
		l_sNodeValue = nList.item(0).getTextContent();
		AppLog.logAtLevel("Read tags successfully from XML ",AppLog.debugLevel);
		return l_sNodeValue;
		}catch(RuntimeException e){
			getStackTraceString(e);
			throw sneakyThrow(new Exception("Exception while  reading FromXML Error-", e));
		}catch(Exception e){
			throw sneakyThrow(e);
		}
		
	}

	/**
	 * Walks up the parent chain recursively until it reaches a JDialog. When there is no dialog
	 * ancestor, the walk reaches a null parent, the runtime error is caught, and the method
	 * returns null.
	 */
	public static Container findParentDialog(Container p_objComponent)
	{
		String l_strLLevel = SdbConfig.logLevel;
		AppLog.logAtLevel("ENTER-get parent",AppLog.debugLevel);
		Container l_objTemCon = null;
		try{
		if (p_objComponent instanceof JDialog)
		{
			return p_objComponent;
		}
		else
		{
			l_objTemCon = findParentDialog(p_objComponent.getParent());
			AppLog.logAtLevel("END-get parent",AppLog.debugLevel);
			return l_objTemCon;
		}
		}catch(RuntimeException e){
			getStackTraceString(e);
			AppLog.logError("Exception caught while getting parent container ",e);
		}
		return null;
	}

	/**
	 * The connectivity probe runs first, so an offline client returns null without trying the
	 * version request.
	 */
	public static String fetchVersionInfo(String pVersion) {
		DefaultHttpClient client = null;
		try {
			if(!checkInternetConnection()){
					AppLog.showStatus("Unable to get version detail due to slow internet connection.");
					return null;
				}
				client = HttpClientFactory.getClient();
				// The version passed in is appended straight to the query string.
				String l_sURL = "http://updates.example/versioncheck.aspx?myversion=simpledb-version"+ pVersion;
				HttpGet get = new HttpGet(l_sURL);
				HttpResponse response = client.execute(get);
				int status = response.getStatusLine().getStatusCode();

				// On 200 the response body is returned as is. Any other status returns a readable
				// failure string rather than null, so callers cannot rely on null alone to detect
				// failure.
				if (status == HttpStatus.SC_OK) {
					ResponseHandler<String> handler = new BasicResponseHandler();
					String body = handler.handleResponse(response);
					return body;
				}

				return "Version Check Failed: Response code " + status + " returned from the server.";
			
		} catch (Exception e) {
			AppLog.logError("Exception caught while getting the version: ",e);
		}finally{
			if(client != null){
				client.getConnectionManager().shutdown();
			}
		}
		return null;
	}

	/**
	 * Setting minimum, maximum and preferred size to the same dimension pins the component to that
	 * size under layouts that honor these hints.
	 */
	public static void setComponentSize(Component p_objComponent, Dimension p_objDimisson)
	{
		try{
		String l_strLLevel = SdbConfig.logLevel;
		AppLog.logAtLevel("ENTER-set component size",AppLog.debugLevel);
		p_objComponent.setMinimumSize(p_objDimisson);
		p_objComponent.setMaximumSize(p_objDimisson);
		p_objComponent.setPreferredSize(p_objDimisson);
		AppLog.logAtLevel("END-set component size",AppLog.debugLevel);
		}catch(RuntimeException e){
			AppLog.logError("Exception caught while setting component size ",e);
		}
		
	}

	/**
	 * Renders the full stack trace, with causes, into a string through a PrintWriter over a
	 * StringWriter.
	 */
	public static String getStackTraceString(Exception e)
	{
		String l_strLLevel = SdbConfig.logLevel;
		AppLog.logAtLevel("ENTER-exception handler",AppLog.debugLevel);
		StringWriter l_objSw = new StringWriter();

		PrintWriter l_objPrintWriter = new PrintWriter(l_objSw);
		e.printStackTrace(l_objPrintWriter);
		String l_sTrace = l_objSw.toString();
		AppLog.logAtLevel("END-exception handler",AppLog.debugLevel);
		return l_sTrace;
	}

	public static void logDebug(String str)
	{
		AppLog.logAtLevel(str,AppLog.debugLevel);
	}

	/**
	 * Skips the message silently when no info logger has been configured.
	 */
	public static void logInfo(String str)
	{
		if (AppLog.infoLogger != null)
			AppLog.infoLogger.info(str);
	}

	/**
	 * Returns early when the provider gives no log file path or an empty one.
	 */
	public static void writeFileHeader(LogFileProvider p_objFileProvider)
	{
		try{
		String l_strLLevel = SdbConfig.logLevel;
		AppLog.logAtLevel("ENTER-write header",AppLog.debugLevel);
		String l_strLogFile = p_objFileProvider.getLogFile();
		if (l_strLogFile == null || l_strLogFile.equalsIgnoreCase(""))
		{
			return;
		}
		File l_obFile = new File(l_strLogFile);
		String l_sClassName = p_objFileProvider.getClass().getSimpleName();
		FileOutputStream l_objStream = null;
		try{
			AppLog.logAtLevel("ENTER-write common data",AppLog.debugLevel);
			// opening in append mode creates the log file if it is missing
			l_objStream = new FileOutputStream(l_obFile, true);
			l_objStream.flush();
			AppLog.logAtLevel("END-write common data",AppLog.debugLevel);
		}catch(Exception e){
			AppLog.logError("Utiltiy error in WriteCommonData:" ,e);
		}finally{
			try {
				l_objStream.close();
			} catch (IOException e) {
				AppLog.logError(" Utility error in Getting ",e);
			}
		}
		AppLog.logAtLevel("END-write header",AppLog.debugLevel);
		}catch(Exception e){
			AppLog.logError("Utiltiy error in WriteHeader:" ,e);
		}
	}

	/**
	 * Stores the top-left point that centers a box of the given size on the primary screen.
	 * Integer division rounds down. On a 1920x1080 screen, a 400x300 image gives centerX 760 and
	 * centerY 390. An image larger than the screen gives negative values.
	 */
	public static void computeCentreLocation(int i_nImageWidth,
			int i_nImageHeight)
	{
		try{
		String l_LLevel = SdbConfig.logLevel;
		AppLog.logAtLevel("ENTER-get centre location",AppLog.debugLevel);
		Toolkit l_objT = Toolkit.getDefaultToolkit();
		Dimension l_objD = l_objT.getScreenSize();

		centerX = (l_objD.width - i_nImageWidth) / 2;
		centerY = (l_objD.height - i_nImageHeight) / 2;
		AppLog.logAtLevel("END-get centre location",AppLog.debugLevel);
		}catch(Exception e){
			AppLog.logError("Exception while getting centre location :",e);
		}
		
	}

	/**
	 * Truncates any existing file and writes the string as UTF-8 bytes. Failures are logged and
	 * not rethrown, so callers cannot tell whether the write succeeded.
	 */
	public static void writeStringToFile(File file, String p_strData)
	{
		FileOutputStream fops = null;
		try{
			String l_strLLevel = SdbConfig.logLevel;
			AppLog.logAtLevel("ENTER-transformXML",AppLog.debugLevel);
			fops = new FileOutputStream(file);
			 
			// get the content in bytes
			 byte[] contentInBytes = p_strData.getBytes("UTF-8");
		 
			
			fops.write(contentInBytes);
		}catch(Exception e){
			AppLog.logError("Exception while transforming XML location :",e);
		}finally{
			try {
				// The stream stays null when opening the file failed, so close is guarded.
				if(fops != null){
				fops.close();
				}
			} catch (IOException e) {
				AppLog.logError(" while transforming XML location ",e);
			}
		}
		
	}

	/**
	 * Serializes the whole DOM tree with a default identity transformer, replacing the file
	 * contents. Only runtime errors are caught here. A TransformerException reaches the caller.
	 */
	public static void saveDocument(Document doc,String p_strFileNmae) throws TransformerException
	{
		String l_strLLevel = SdbConfig.logLevel;
		try{
			AppLog.logAtLevel("Saving document",AppLog.debugLevel);
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			DOMSource source = new DOMSource(doc);
			StreamResult result = null;
			File l_objFile = new File(p_strFileNmae);
			// Both branches write to the same path. The new-file case passes a File, and the
			// existing-file case passes the name as a system id.
			if(!l_objFile.exists()){
				result= new StreamResult(l_objFile);
			}else{
				result = new StreamResult(p_strFileNmae);
			}
			transformer.transform(source, result);
			AppLog.logAtLevel("Document Saved",AppLog.debugLevel);
		}catch(RuntimeException e){
			AppLog.logError("Exception caught while saving documents ",e);
		}
		
	}

	/**
	 * Does nothing when the file is missing. Otherwise it parses the file, removes every element
	 * whose name matches case-insensitively, and saves the result back to the same path.
	 */
	public static void removeAllElements(String nodeName,String p_sFileName) throws IOException, ParserConfigurationException, TransformerException, SAXException{
		try{
			String l_strLLevel = SdbConfig.logLevel;
			AppLog.logAtLevel("ENTER-remove all element",AppLog.debugLevel);
			File l_objXmlFile = new File(p_sFileName);
			if (!l_objXmlFile.exists()) {
				return;
			}
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(new File(p_sFileName));
				removeMatchingNodes(doc,Node.ELEMENT_NODE,nodeName);
				saveDocument(doc,p_sFileName);
				AppLog.logAtLevel("removed all element",AppLog.debugLevel);
		}catch(RuntimeException e){
			getStackTraceString(e);
			AppLog.logError("Exception caught while removing all element ",e);
		}
		
	}

	/**
	 * Compares the toString of each cell in the given column with the search value and returns the
	 * index of the first equal row, or -1 when no row matches.
	 */
	public static int searchRowNumber(DefaultTableModel p_objModel,int p_nCellNumber,String p_sSearchValue)
	{
		try{
			String l_strLLevel = SdbConfig.logLevel;
			AppLog.logAtLevel("ENTER-search row number",AppLog.debugLevel);
			String l_sValue = null;
			int l_nRowCount = p_objModel.getRowCount();
			for (int l_nCounter = 0; l_nCounter < l_nRowCount; l_nCounter++)
			{
				try
				{
					l_sValue = p_objModel.getValueAt(l_nCounter, p_nCellNumber).toString();
				}
				catch (ArrayIndexOutOfBoundsException ae)
				{
					String l_strMsg = "Exception caught while searching on row number"+ae.getMessage();
					AppLog.logAtLevel(l_strMsg,AppLog.debugLevel);

				}
				if(l_sValue == null){
					return 0;
				}
				if (l_sValue.equals(p_sSearchValue))
				{
					return l_nCounter;
				}
			}
			AppLog.logAtLevel("END-search row number",AppLog.debugLevel);
			return -1;
			
		}catch(RuntimeException e){
			AppLog.logError("Exception caught while searching row number: ",e);
			return -1;
		}
		
	}

	/**
	 * Maps an exception to a friendly message, testing in a fixed order: an UnknownHostException
	 * anywhere in toString wins first, then SQL, crypto and IO cases matched by message text, then
	 * an "invalid uri" text check, then specific AWS exception types before the general
	 * AmazonServiceException branch, and finally SDBException. When nothing matches, it returns
	 * null.
	 */
	public static String getErrorMessage(Throwable e){
		String l_sErrorMsg = e.toString();
		String l_sMessage =  null;
		if (l_sErrorMsg.contains("UnknownHostException")){
			l_sMessage = "The Network Connection might be experiencing technical difficulties.";
		} else if (e instanceof SQLException) {
			
			if (l_sErrorMsg.contains("Unknown database")) {
				l_sMessage = "Invalid database name.";
			} else if (l_sErrorMsg.contains("Access denied")) {
				l_sMessage = "Wrong User name or Password.";
			} else if (l_sErrorMsg.contains("Illegal connection port value")) {
				l_sMessage = "Invalid port number.";
			} else if (l_sErrorMsg.contains("database or disk is full")) {
				l_sMessage = "Make sure the disk is not full or write-protected.";
			} else if (l_sErrorMsg.contains("Software caused connection abort")) {
				l_sMessage = "Connection to database has been aborted, try again.";
			} 
		} else if (e instanceof BadPaddingException ||e instanceof IllegalBlockSizeException){
			l_sMessage = "BadPaddingException";
		}else if (e instanceof IOException) {

			if (l_sErrorMsg.contains("The specified network name is no longer available")) {
				l_sMessage = "The specified network name is no longer available";
			} else if (l_sErrorMsg.contains("The process cannot access the file because it is being used by another process")) {
				l_sMessage = "The process cannot access the file because it is being used by another process";
			} else if (l_sErrorMsg.contains("The device is not ready")) {
				l_sMessage = "The device is not ready for running operation.";
			} else if (l_sErrorMsg.contains("Failed to list contents ")) {
				l_sMessage = "Unable to list contents of file.";
			} else if (l_sErrorMsg.contains("Connection Refused ")) {
				l_sMessage = "Unable to connect, the connection was refused.";
			}
		}else if (l_sErrorMsg.toLowerCase(Locale.ENGLISH).contains("invalid uri")) {
			l_sMessage = e.getMessage();
		}else if (e instanceof InvalidParameterValueException) {
			l_sMessage = ((InvalidParameterValueException) e).getMessage();
		}else if (e instanceof LimitExceededException) {
			l_sMessage = ((LimitExceededException) e).getMessage();
		}else if (e instanceof NoSuchEntityException) {
			l_sMessage = ((NoSuchEntityException) e).getMessage();
		}else if (e instanceof DeleteConflictException) {
			l_sMessage = ((DeleteConflictException) e).getMessage();
		}else if (e instanceof MalformedPolicyDocumentException) {
			l_sMessage = ((MalformedPolicyDocumentException) e).getMessage();
		}else if (e instanceof EntityTemporarilyUnmodifiableException) {
			l_sMessage = ((EntityTemporarilyUnmodifiableException) e).getMessage();
		}else if (e instanceof MissingParameterException) {
			l_sMessage = ((MissingParameterException) e).getMessage();
		}else if (e instanceof EntityAlreadyExistsException ) {
			l_sMessage = ((EntityAlreadyExistsException) e).getMessage();
		}else if (e instanceof AmazonServiceException ) {

			// Each error code is compared separately. Since the codes differ, at most one of these
			// assignments takes effect. An unlisted code leaves the message null.
			String awsErrorCode = ((AmazonServiceException)e).getErrorCode();
			if(awsErrorCode.equalsIgnoreCase("MultipleRegionsException")){
				l_sMessage = ((AmazonServiceException)e).getMessage();
			}
			if(awsErrorCode.equalsIgnoreCase("OptInRequired")){
				l_sMessage = ((AmazonServiceException)e).getMessage();
			}
			if(awsErrorCode.equalsIgnoreCase("MissingParameterException")){
				l_sMessage = ((AmazonServiceException)e).getMessage();
			}
			if(awsErrorCode.equalsIgnoreCase("InvalidAccessIdException")){
				l_sMessage = ((AmazonServiceException)e).getMessage();
			}
			if(awsErrorCode.equalsIgnoreCase("InvalidClientTokenIdException")){
				l_sMessage = ((AmazonServiceException)e).getMessage();
			}
			if(awsErrorCode.equalsIgnoreCase("InvalidAddressException")){
				l_sMessage = ((AmazonServiceException)e).getMessage();
			}
			if(awsErrorCode.equalsIgnoreCase("InternalFailure")){
				l_sMessage = "Amazon server is unable to process the request.";
			}
			if(awsErrorCode.equalsIgnoreCase("InvalidParameter")){
				l_sMessage = ((AmazonServiceException)e).getMessage();
			}
			if(awsErrorCode.equalsIgnoreCase("NotFound")){
				l_sMessage = "requested resource does not exist.";
			}
			if(awsErrorCode.equalsIgnoreCase("AuthorizationError")){
				l_sMessage = "You have been denied access to the requested resource.";
			}
			if(awsErrorCode.equalsIgnoreCase("InternalError")){
				l_sMessage = "Amazon server is unable to process the request.";
			}
			if(awsErrorCode.equalsIgnoreCase("ValidationError")){
				l_sMessage = ((AmazonServiceException)e).getMessage();
			}
			if(awsErrorCode.equalsIgnoreCase("InvalidParameterValue")){
				l_sMessage = ((AmazonServiceException)e).getMessage();
			}
			if(awsErrorCode.equalsIgnoreCase("MissingParameter")){
				l_sMessage = ((AmazonServiceException)e).getMessage();
			}
			if(awsErrorCode.equalsIgnoreCase("AccessDenied")){
				l_sMessage = ((AmazonServiceException)e).getMessage();
			}
		

		}else if (e instanceof SDBException) {
			l_sMessage = ((SDBException) e).getMessage();
			if (l_sMessage.indexOf("The AWS Access Key Id you provided does not exist in our records.") != -1) {
				l_sMessage = "Check your AWS Access Key Id that you provided.";
			} else if (l_sMessage.indexOf("Check your AWS Secret Access Key and signing method") != -1) {
				l_sMessage = "Check your AWS Secret Access Key that you provided.";
			} else if (l_sMessage.indexOf("Sign up for Amazon SimpleDB service") != -1) {
				l_sMessage = "Sign up for Amazon SimpleDB service.";
			}else if(l_sMessage.equalsIgnoreCase("sdb.amazonaws.com")
					||l_sMessage.equalsIgnoreCase("sdb.eu-west-1.amazonaws.com")
					||l_sMessage.equalsIgnoreCase("sdb.us-west-1.amazonaws.com")
					||l_sMessage.equalsIgnoreCase("sdb.ap-southeast-1.amazonaws.com")
					||l_sMessage.equalsIgnoreCase("sdb.ap-northeast-1.amazonaws.com")
					||l_sMessage.equalsIgnoreCase("sdb.us-west-2.amazonaws.com")
					||l_sMessage.equalsIgnoreCase("sdb.sa-east-1.amazonaws.com")){
				SdbUtils.checkInternetConnection();
				l_sMessage = "The Network Connection might be experiencing technical difficulties. Check your internet connection.";
			}
		}
		return l_sMessage;
	}

	/**
	 * Removes every node of the given type whose name matches case-insensitively, or every node of
	 * that type when the name is null. A matching node is removed together with its subtree,
	 * without visiting its children.
	 */
	private static void removeMatchingNodes(Node node, short nodeType,  String p_sName)
	{
		try{
			String l_strLLevel = SdbConfig.logLevel;
			AppLog.logAtLevel("ENTER-remove all nodes",AppLog.debugLevel);
			if (node.getNodeType() == nodeType && (p_sName == null || node.getNodeName().equalsIgnoreCase(p_sName))) {
				node.getParentNode().removeChild(node);
			} else {
				// Visit the children
				NodeList list = node.getChildNodes();
				// Iterates children from last to first, because removing a child shifts the
				// indices of the children after it in the live NodeList.
				for (int i = list.getLength() - 1; i >= 0; i--) {
					removeMatchingNodes(list.item(i), nodeType, p_sName);
				}
			}
			AppLog.logAtLevel("END-remove all nodes",AppLog.debugLevel);
		}catch(RuntimeException e){
			AppLog.logError("Exception caught while removing all :",e);
		}
		
	}

	/**
	 * Repeatedly removes row 0 until the model is empty. The table's model must be a
	 * DefaultTableModel, otherwise the cast fails.
	 */
	public static void emptyTable(JTable p_DlItemTable){
		String l_strLLevel = SdbConfig.logLevel;
		AppLog.logAtLevel("Empting table",AppLog.debugLevel);
		DefaultTableModel model = (DefaultTableModel) p_DlItemTable.getModel();
        while (model.getRowCount() > 0) 
        {
            model.removeRow(0); 
        }
        AppLog.logAtLevel("Empty table",AppLog.debugLevel);
	}

	/**
	 * Returns a raw Hashtable with a single entry, MySql, whose value is a nested table holding
	 * the JDBC driver class under ServerType and the URL prefix under ServerName.
	 */
	public static Hashtable getServerTypes() {
		try {
			Hashtable l_obServerTypes = new Hashtable();
			Hashtable l_obSrvType = new Hashtable();
			l_obSrvType.put("ServerType", "com.mysql.jdbc.Driver");
			l_obSrvType.put("ServerName", "jdbc:mysql");
			l_obServerTypes.put("MySql", l_obSrvType);
			return l_obServerTypes;
		} catch (Exception e) {
			AppLog.logError("Exception caught while getting server name :", e);
		}
		return null;
	}

/**
	 * @param p_strNodePath XPath of the node whose text is read
	 * @param p_objDocument  document object of XML file parsed with DOM parser
	 * @return the text of the node, or null on error
	 */
	public static String getNodeValue(String p_strNodePath, Document p_objDocument) {
			// Appends /text() and evaluates as STRING, so the result is the first text child of
			// the first matching node. A path that matches nothing yields an empty string rather
			// than null.
			String l_strLLevel = SdbConfig.logLevel;
		AppLog.logAtLevel("Getting node values.", AppLog.debugLevel);
			String l_strXPath = null;
			XPathFactory l_objFactory = XPathFactory.newInstance();
			XPath l_objXPath = l_objFactory.newXPath();
			try {
				l_strXPath = (String) l_objXPath.evaluate(p_strNodePath + "/text()", p_objDocument,
						XPathConstants.STRING);
			AppLog.logAtLevel("Node values has been fetched.",AppLog.debugLevel);
			} catch (Exception exp) {
				String l_strMsg = "Exception while getting node values and attribute:";
			AppLog.logAtLevel(l_strMsg, AppLog.debugLevel);
			AppLog.logError("Exception while getting node values and attribute: ", exp);
				return null;
			}
			return l_strXPath;
	}

/**
	 * @param p_strSelectedFilePath value returned if the user presses the CANCEL
	 *            Button.
	 * @return user selected file path or p_strSelectedFilePath(if the user press the CANCEL)
	 */
	public static String browseTargetPath(JDialog pParentDialog, String p_strSelectedFilePath) {
			// The chooser only lets the user pick directories. When the dialog closes with neither
			// approve nor cancel, or when an exception is caught, the method returns null.
			try {
				AppLog.logNotice("Open Dialog while browsing target path.");
				JFileChooser chooser = new JFileChooser();
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				chooser.setDialogType(JFileChooser.SAVE_DIALOG);
				int returnVal;
			returnVal = chooser.showOpenDialog(pParentDialog);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					return (chooser.getSelectedFile().getAbsolutePath());
				} else if (returnVal == JFileChooser.CANCEL_OPTION) {

					return (p_strSelectedFilePath);
				}
				AppLog.logNotice("close Dialog while browsing target path.");
			} catch (Exception exp) {
			AppLog.logError(("Exception while Browsing Target Path." + exp.getMessage()), exp);
			}
			return null;
	}

	public static void loadDataPath() {
		// The config file path is built from Constants.selectedRegionLabel, the platform file
		// separator and Constants.sdbConfigPath.
		try {
			AppLog.logNotice("Fetching data path from the configuration.");
			String l_sDataPath = null;
			l_sDataPath = SdbUtils.getNodeValue("/root/DataPath",
					new XmlDocumentReader().loadDocument(Constants.selectedRegionLabel + System.getProperty("file.separator") + Constants.sdbConfigPath));
			// Only a non-empty DataPath replaces Constants.selectedDomainLabel. Otherwise the
			// previous value stays.
			if (l_sDataPath != null && l_sDataPath.length() != 0) {
				Constants.selectedDomainLabel = l_sDataPath;
				AppLog.logAtLevel("Fetched data path from the configuration.",SdbConfig.logLevel);
			} else {
				AppLog.logNotice("Unable to fetch data path from the configuration.");
			}
		} catch (RuntimeException e) {
			AppLog.logError("Unable to get DataPath from the Configuration.",e);
		}
	}
	/** This method return true if the filesystem path and JdbcPath are same, otherwise false. */
	public static boolean isSameFile(File fsPath, File l_strJdbcPath) {
		// Canonical forms resolve "." and ".." segments and symbolic links, so "dir/./a.db" and
		// "dir/a.db" compare equal.
		boolean result;
		try {
			result = fsPath.getCanonicalFile().equals(l_strJdbcPath.getCanonicalFile());
		} catch (Exception exc) {
			// we can't know for sure,so we assume they are not same
			result = false;
		}
		return result;
	}

	/**
	 * Recursively removes text nodes that are empty after trimming. Text nodes with content are
	 * left untrimmed. Errors are rethrown with the message and stack trace text embedded.
	 */
	public static void removeBlankText(Element pElement){
		try{
			 org.w3c.dom.Node child = pElement.getFirstChild();
			    while (child != null)
			    {
			        // The next sibling is captured before any removal, because a detached child no
			        // longer links to its former sibling.
			        org.w3c.dom.Node nextChild = child.getNextSibling();
			        
			        if (child.getNodeType() == org.w3c.dom.Node.TEXT_NODE)
			        {
			            String value = child.getNodeValue().trim();
			            if(value.length() == 0){
				            pElement.removeChild(child);
			            }
			        }
			        else if (child.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE)
			        {
			            removeBlankText((Element) child);
			        }
			        
			        child = nextChild;
			    }
		}catch(Exception e){
			String l_sTrace = getStackTraceString(e);
			throw sneakyThrow(new Exception("Exception while removing blank space from Xml Error-"+e.getMessage()+" stacktrace "+l_sTrace));
		}
	    
	}

	/**
	 * Synchronized on the class, so concurrent saves of the same file do not interleave their
	 * remove, parse and save steps.
	 */
	public synchronized static void saveUiConfig(double x, double y, double p_nWidth, double p_nHeight, File p_obConfigFile,String p_strActvityType, int p_nDividerLoc,boolean saveLocation) throws IOException, ParserConfigurationException, TransformerException, SAXException{
		try{
			// A missing config file is never created here. The UI state is simply not saved.
			if(!p_obConfigFile.exists()){
				AppLog.logAtLevel("Configuration does not exit, so unable to save last UI configuration.",SdbConfig.logLevel);
				return;
			}
			AppLog.logAtLevel("Insert AldeDex configuration before exit.",SdbConfig.logLevel);
			// Deletes every existing element named after the activity type and saves the file
			// first. The file is then reparsed, so each call replaces the previous values instead
			// of adding duplicate Height or Width children.
			SdbUtils.removeAllElements(p_strActvityType,p_obConfigFile.getAbsolutePath());
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			Document xmldocument = documentBuilder.parse(p_obConfigFile);
			Node nodeRoot = xmldocument.getElementsByTagName("root").item(0);
			
			Node nodeActivity = xmldocument.getElementsByTagName(p_strActvityType).item(0);
			

			Node nodeUIConfig = xmldocument.getElementsByTagName("SEUIConfig").item(0);

			// Creates SEUIConfig under the first root element when it is absent, then the activity
			// element under it. This requires a root element to be present.
			if (nodeActivity == null)
			{
				if (nodeUIConfig == null)
				{
					nodeUIConfig = xmldocument.createElement("SEUIConfig");
					nodeRoot.appendChild(nodeUIConfig);

				}
				nodeActivity = xmldocument.createElement(p_strActvityType);
				nodeUIConfig.appendChild(nodeActivity);
			}

			// -1 is the marker for "do not store". For example, a call with height 600 and width
			// -1 writes only Height, and the text becomes "600.0" because the value is a double.
			if (p_nHeight != -1)
			{
				Element nodeHeight = xmldocument.createElement("Height");
				CheckableItem.setNodeText(xmldocument, nodeHeight, String.valueOf(p_nHeight));

				nodeActivity.appendChild(nodeHeight);
				
			}
			if (p_nWidth != -1)
			{
				Element nodeWidth = xmldocument.createElement("Width");
				CheckableItem.setNodeText(xmldocument, nodeWidth, String.valueOf(p_nWidth));
				nodeActivity.appendChild(nodeWidth);
			
			}
			if(saveLocation){
				Element nodeXPosition = xmldocument.createElement("XPosition");
				CheckableItem.setNodeText(xmldocument, nodeXPosition, String.valueOf(x));
				nodeActivity.appendChild(nodeXPosition);
			
				Element nodeYPosition = xmldocument.createElement("YPosition");
				CheckableItem.setNodeText(xmldocument, nodeYPosition, String.valueOf(y));
				nodeActivity.appendChild(nodeYPosition);
			}
			// A negative divider location is not stored.
			if(p_nDividerLoc >= 0){
				Element nodeDividerLocation = xmldocument.createElement("DividerLocation");
				CheckableItem.setNodeText(xmldocument, nodeDividerLocation, String.valueOf(p_nDividerLoc));
				nodeActivity.appendChild(nodeDividerLocation);
			}
			SdbUtils.saveDocument(xmldocument, p_obConfigFile.getAbsolutePath());
			AppLog.logAtLevel("AldeDex UI configuration has been saved before exit.",SdbConfig.logLevel);
		}catch(RuntimeException ioex){
			AppLog.logError("Exception while inserting UIConfig Error- ", ioex);
		}
	}

	/**
	 * Returns the stop-request flag of the current thread when it is a TaskThread, and false for
	 * any other thread, so long-running loops can poll this to end early.
	 */
	public static boolean isTrackingThread() {
		boolean l_bRet = false;
		Thread l_obThread = Thread.currentThread();
		if (l_obThread instanceof TaskThread) {
			l_bRet = ((TaskThread) l_obThread).stopRequested;
		}
		else{
			l_bRet = false;
		}
		return l_bRet;
	}

	public static double calculateCharges(double boxUsage, String key){
		// The rates are read from the classpath resource on every call.
		InputStream inStream=SdbUtils.class.getResourceAsStream("/sdbhidden.properties");
 		
 		Properties prop=new Properties();
 		     
 		double serviceCharges=0.0;
				try {
					prop.load(inStream);
					String requestCharges=prop.getProperty(key);
					
					// A missing or empty rate for the key falls back to the fixed rate 0.154.
					if(requestCharges != null && !requestCharges.equalsIgnoreCase("")){
						
					}else{
						requestCharges="0.154";
					}
					AppLog.logNotice("For "+key+" charges : $"+requestCharges);
					AppLog.logNotice("Box-usages in response :"+boxUsage);
					double requestcharges=Double.parseDouble(requestCharges);
					// The charge is rate times box usage. With the fallback rate and a box usage
					// of 2, the charge is 0.308.
					serviceCharges=requestcharges*boxUsage;
					
					AppLog.logNotice("Last executed query charges :"+serviceCharges);
				} catch (IOException e) {
					throw sneakyThrow(e);
				} finally {
					if (inStream != null) {
						try {
							inStream.close();
						} catch (IOException e) {
							AppLog.logError("Exception while closing properties stream ", e);
						}
					}
				}
			return serviceCharges;  
	}

	/**
	 * Loads the whole properties resource, sets one key and stores every property back, so the
	 * other keys are kept. The write goes to the file path the class loader resolved for the
	 * resource, so it needs that resource to be a file on disk.
	 */
	public static void setHiddenProperty(String key, String value) throws IOException{
		InputStream inStream=SdbUtils.class.getResourceAsStream("/sdbhidden.properties");
 		
 		Properties prop=new Properties();
 		
 		try {
 			prop.load(inStream);
 		} finally {
 			if (inStream != null) {
 				inStream.close();
 			}
 		}
 		prop.setProperty(key, value);
 		String path=SdbUtils.class.getResource("/sdbhidden.properties").getFile();
 		
 		File configuration=new File(path);
 		FileOutputStream out= new FileOutputStream(configuration);
 		try {
 			prop.store(out, "new region end point");
 		} finally {
 			out.close();
 		}
	}

	/** Throws a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, and at call sites T is inferred as an unchecked
		// type, so a checked exception leaves the method without a throws clause. The
		// RuntimeException return type lets callers write "throw sneakyThrow(...)", so the
		// compiler knows the branch does not continue.
		throw (T) thrown;
	}
}
