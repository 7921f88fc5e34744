/*
 * Command-line entry point that either saves proxy settings or authenticates against SimpleDB and
 * starts an export. The static block attaches info, error and debug appenders before main runs.
 * main requires at least one Authentication/Name node in the credential file, then parses
 * arguments and branches on -action. The initproxy branch builds and writes ProxySettings.xml and
 * returns. The export branch resolves a nickname, loads stored keys through AuthenticationStore,
 * reads the region endpoint into SdbConfig.endpointHost, authenticates a SimpleDBManager and
 * creates an ExportPanel; if stored keys fail to decrypt, promptForCredentialUpdate reads new ones
 * from standard input.
 */
package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.DebugLogAppender;
import com.aldedex.core.Encryptor;
import com.aldedex.core.ErrorLogAppender;
import com.aldedex.core.InfoLogAppender;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.aldedex.core.XmlReader;
import com.aldedex.main.export.XmlDomainExporter;
import com.cymelia.amazonws.sdb.SDBException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import net.solrovex.log.AppLog;
import net.solrovex.log.MessageDisplay;

import org.apache.log4j.Logger;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CommanderMain {

	/**
	 * Each logger is created once in the static block, named after this class plus a suffix, and
	 * given its own appender.
	 */
	private static Logger infoLogger;
	private static Logger errorLogger;
	private static Logger debugLogger;
	/**
	 * Installed as AppLog's message display at the very start of main.
	 */
	private static MessageDisplay eventListener = new MessageDisplay();

	static {
		// Log names are set on SdbConfig before any logger in this class is created.
		SdbConfig.setLogNames("SDBInfo", "SDBDebug", "SDBError");
		infoLogger = Logger.getLogger(CommanderMain.class.getName() + "Info");
		InfoLogAppender info = new InfoLogAppender();
		infoLogger.addAppender(info);

		errorLogger = Logger.getLogger(CommanderMain.class.getName() + "Error");
		ErrorLogAppender error = new ErrorLogAppender();
		errorLogger.addAppender(error);

		debugLogger = Logger.getLogger(CommanderMain.class.getName() + "Debug");
		DebugLogAppender debug = new DebugLogAppender();
		debugLogger.addAppender(debug);
		// The debug file header is written only when the configured log level is "on" or "true",
		// compared ignoring case.
		String logLevel = SdbConfig.logLevel;
		if(logLevel.equalsIgnoreCase("on") || logLevel.equalsIgnoreCase("true"))
			SdbUtils.writeFileHeader(debug);
	}

	public static void main(String[] args) {

		// Message display and proxy settings are set up before any argument check, so even the
		// usage path runs with them in place.
		AppLog.getInstance().setMessageDisplay(eventListener);
		ProxySettingsDialog.loadProxySettings();
		int size;
		Hashtable parameters;
		String action = "";
		String nickName = "";
		// The keys stay null until the export path reads them from stored credentials.
		String aKey = null;
		String sKey = null;
		Commander cmdObj = null;
		try{
			// Commander is created before the argument check; with no arguments only the usage
			// text is printed.
			cmdObj = new Commander();
			if (args == null || args.length == 0) {
				Commander.printUsage();
				return;
			}
			// The credential file path is the region label folder joined with the configured SDB
			// config path; without that file nothing else runs.
			File accountsFile = new File(Constants.selectedRegionLabel+System.getProperty("file.separator")
					+Constants.sdbConfigPath);
			if(!accountsFile.exists()) {
				AppContext.setStatusMessage("No credentials found. Save credential using SDB Explorer.",false,0);
				Commander.openHelp();
				return;
			}
			// At least one Name node under Authentication must exist; a parse failure, an I/O
			// error or an empty result ends main.
			String xpathAuthName = "/root/Authentication/Name";
			new XmlReader();
			NodeList list = null;
			try {
				list = XmlReader.readXmlTag(Constants.selectedRegionLabel+System.getProperty("file.separator")
						+Constants.sdbConfigPath,xpathAuthName);
			}catch(ParserConfigurationException e1)
			{
				String stackNum = SdbUtils.getStackTraceString(e1);
				errorLogger.error("Exception caught while reading XML for checking existence of name node in AldeDex.xml for commander"+e1.getMessage()+
						" Stacktrace "+stackNum+" and cause is "+e1.getCause());
				return;
			}
			catch(SAXException e1)
			{
				// SAX parse errors go to the debug log through SdbUtils.logDebug rather than to
				// the error logger.
				String stackNum = SdbUtils.getStackTraceString(e1);
				String errorMsg = "Exception caught while reading XML for checking existence of name node in AldeDex.xml for commander"
					+stackNum+ " "+e1.getMessage(); 
				String logLevel = SdbConfig.logLevel;
				Logger debug = CommanderMain.debugLogger;
				SdbUtils.logDebug(errorMsg);
				return;
			}
			catch(IOException e1)
			{
				String stackNum = SdbUtils.getStackTraceString(e1);
				errorLogger.error("Exception caught while reading XML for checking existence of name node in AldeDex.xml for commander"+e1.getMessage()+
						" Stacktrace "+stackNum+" and cause is "+e1.getCause());
				return;
			}
			catch(XPathExpressionException e1)
			{
				String stackNum = SdbUtils.getStackTraceString(e1);
				errorLogger.error("Exception caught while reading XML for checking existence of name node in AldeDex.xml for commander"+e1.getMessage()+
						" Stacktrace "+stackNum+" and cause is "+e1.getCause());
				return;
			}
			if(list==null || list.getLength()==0) {
				AppContext.setStatusMessage("No credentials found. Save credential using SDB Explorer.",false,0);
				Commander.openHelp();
				return;
			}
			// A null or empty argument table, or a missing -action key, ends main without any
			// message.
			parameters = cmdObj.parseArguments(args);
			if (parameters == null)
				return;
			size = parameters.size();
			if (size == 0)
				return;
			action = (String) parameters.get("-action");
			if (action == null)
				return;
			// Only export and initproxy are accepted, both compared ignoring case.
			if (!(action.equalsIgnoreCase("export")) && !(action.equalsIgnoreCase("initproxy"))) {
				AppContext.setStatusMessage("Invalid Action Type",false,0);
				CheckableItem.printHelp();
				Commander.openHelp();
				return;
			}
			if (action.equalsIgnoreCase("export")) {

				// The export profile must exist before a nickname is resolved.
				File profileObj = new File(Constants.selectedRegionLabel+System.getProperty("file.separator")
						+Constants.exportConfigPath);
				if (!profileObj.exists()) {
					AppContext.setStatusMessage(new StringBuilder().append("Profile ").append(profileObj).append(" not found.").toString(),false,0);
					Commander.openHelp();
					return;
				}
				// Without -name, the nickname is taken from the credential file only when exactly
				// one Authentication entry is stored; zero entries make getCredentialEntries
				// return null, and two or more ask the user to pass -name.
				if (!parameters.containsKey("-name")) {
					Vector accountFileEntries = getCredentialEntries();
					if (accountFileEntries == null) {
						AppContext.setStatusMessage("Sorry no credential found.",false,0);
						CheckableItem.printHelp();
						Commander.openHelp();
						return;
					}
					int len = accountFileEntries.size();
					if(len==1)
					{
						Hashtable ht;
						// With one entry this loop runs once, scanning that entry's keys for Name
						// (ignoring case) and stopping at the first match; if none matches,
						// nickName stays empty.
						for (int i = 0; i < len; i++) {
							ht = (Hashtable) accountFileEntries.elementAt(i);
							Enumeration keys = ht.keys();
							while (keys.hasMoreElements()) {
								String key = (String) keys.nextElement();
								String value = (String) ht.get(key);
								if (key.equalsIgnoreCase("Name")) {
									nickName = value;
									break;
								}
							}
						}
					}
					else
					{
						AppContext.setStatusMessage("You must specify the Name with Action to authenticate your self.",false,0);
						AppContext.setStatusMessage("If you have more than one credential saved then you need to specify your nick name too by which you have saved your credential as : ",false,0);
						AppContext.setStatusMessage("-action:export -name:mynickname ",false,0);
						CheckableItem.printHelp();
						Commander.openHelp();
						return;
					}
				} else {
					// An explicit -name is used as given, and the stored entries are not
					// consulted.
					nickName = parameters.get("-name").toString();
				}

			}
			else if (action.equalsIgnoreCase("initproxy")) 
			{
				try
				{
					// Every validation failure below is thrown as a plain Exception whose message
					// the catch at the end of this branch shows together with the help text.
					Hashtable param = parameters;
					int receivedPort = 0;
					// A missing or blank -autodetect defaults to "false", which then makes both
					// host and port required.
					String autoDetect = (String) param.get("-autodetect");
					if(autoDetect==null || autoDetect.equalsIgnoreCase(""))
						autoDetect = "false";
					String receivedHost = (String) param.get("-proxyhost");
					if(receivedHost==null || receivedHost.equalsIgnoreCase(""))
						receivedHost = "";
					// A missing -port leaves receivedPort at 0; a non-numeric value such as 80a
					// fails Integer.parseInt and becomes the "Invalid Port No" error.
					String port = (String) param.get("-port");
					if(port==null)
						port = "";
					else
					{
						try{
							receivedPort = Integer.parseInt(port);
						}catch(NumberFormatException e)
						{
							throw new Exception("Invalid Port No: Enter a valid no.");
						}
					}
					// With autodetect "false" both -proxyhost and -port must be present; with any
					// other value neither is checked.
					if (autoDetect.equalsIgnoreCase("false")) {
						if(receivedHost.equalsIgnoreCase("")) {
							throw new Exception("Specify proxy address using '-proxyhost' option.");
						}
						if(port.equalsIgnoreCase("")) {
							throw new Exception("Specify port no. using '-port' option.");
						}
					}
					// Username and password must be given together; authenticate becomes "true"
					// only when both are non-empty, and stays "false" when both are empty.
					String authenticate = "false";
					String userName = (String) param.get("-username")==null?"":((String)param.get("-username"));
					String pass = (String) param.get("-password")==null?"":((String)param.get("-password"));
		
					if(!pass.equalsIgnoreCase("") && userName.equalsIgnoreCase("")) {
						throw new Exception("Specify username using '-username' option.");
					}
					else if(pass.equalsIgnoreCase("") && !userName.equalsIgnoreCase("")){
						throw new Exception("Specify password using '-password' option.");
					}
			        else if(!pass.equalsIgnoreCase("") && !userName.equalsIgnoreCase(""))
			        	authenticate = "true";
			        // The password is run through an Encryptor built from the sdbmachinename
			        // system property, and the result of encrypt is what gets written to the file.
			        Encryptor enc = new Encryptor(System.getProperty("sdbmachinename"));
			        pass = enc.encrypt(pass);
			        String domain = (String) param.get("-domain")==null?"":((String)param.get("-domain"));			
					// Host, username and domain are XML-escaped; the port is written as the parsed
					// int, so 0 when -port was omitted, and the encrypted password is appended as
					// returned.
					String content = new StringBuilder("<ProxySettings><AutoDetect>").append(autoDetect).append("</AutoDetect>")
					.append("<Host>").append(XmlDomainExporter.escapeXml(receivedHost)).append("</Host>").append("<Port>").append(receivedPort).append("</Port>")
					.append("<Authentication>").append(authenticate).append("</Authentication>")
					.append("<Username>").append(XmlDomainExporter.escapeXml(userName)).append("</Username>")
					.append("<Password>").append(pass).append("</Password>")
					.append("<Domain>").append(XmlDomainExporter.escapeXml(domain)).append("</Domain>")
					.append("</ProxySettings>").toString();	
					// The file is written as UTF-8 in the config folder under the region label; if
					// it cannot be opened, the error is reported and nothing is written.
					FileWriter fw = null;
					try
					{
						fw = new FileWriter(Constants.selectedRegionLabel+System.getProperty("file.separator")
								+"config"+System.getProperty("file.separator")+"ProxySettings.xml", java.nio.charset.StandardCharsets.UTF_8);
					}catch(IOException e)
					{
						String stackNum = SdbUtils.getStackTraceString(e);
						errorLogger.error("Exception caught while opening file writer for ProxySettings.xml "+e.getMessage()+" stackNum "+stackNum+ 
								" and the cause is "+e.getCause());
						AppContext.setStatusMessage("Unable to save the proxy setting: "+e.getMessage(),false,0);
						return;
					}
					try
					{
						fw.write(content);
					}catch(IOException e)
					{
						String stackNum = SdbUtils.getStackTraceString(e);
						errorLogger.error("Exception caught while writing ProxySettings.xml "+e.getMessage()+" stackNum "+stackNum+" and the cause is "+e.getCause());
						AppContext.setStatusMessage("Unable to save the proxy setting: "+e.getMessage(),false,0);
						try {
							fw.close();
						} catch (IOException e2) {
							errorLogger.error("Exception caught while closing ProxySettings.xml "+e2.getMessage());
						}
						return;
					}
					// A close failure is only logged, and the success message is still shown.
					try{
						fw.close();
					}catch(IOException e)
					{
						String stackNum = SdbUtils.getStackTraceString(e);
						errorLogger.error("Exception caught while closing ProxySettings.xml "+e.getMessage()+" stackNum "+stackNum+"and the cause is "+e.getCause());
					}
					AppContext.setStatusMessage("The proxy setting has been saved successfully",false,0);	
					// initproxy always ends main here, so the credential and export steps below
					// run only for export.
					return;
				}catch(Exception e)
				{
					AppContext.setStatusMessage(new StringBuilder().append(e.getMessage()).toString(),false,0);
					CheckableItem.printHelp();
					Commander.openHelp();
					String stackNum = SdbUtils.getStackTraceString(e);
					errorLogger.error("Exception caught while setting proxy  "+e.getMessage()+" Stacktrace "+stackNum+" and the cause is "+
							e.getCause());
					return;
				}


			}

			Hashtable credentials = null;
			new AuthenticationStore();
			// Only a BadPaddingException, meaning the stored keys could not be decrypted, offers
			// re-entry; any other exception from getCredentials ends main.
			try {
				credentials = AuthenticationStore.getCredentials(nickName, "");
			} catch (Exception e) 
			{
				if(!(e instanceof BadPaddingException))
				{
					String stackMsg = SdbUtils.getStackTraceString(e);
					errorLogger.error("unable to find AWS credentials"+e.getMessage()+" Stacktrace "+stackMsg+" and the cause is "+e.getCause());
					return;
				}

				// Stored keys could not be decrypted, so ask the user to enter them again
				boolean promptFlag = promptForCredentialUpdate(nickName);

				// After a successful update the credentials are read again; if the user declines,
				// credentials stays null and main returns below.
				if(promptFlag){
					try {
						credentials = AuthenticationStore.getCredentials(nickName, "");
					} catch (Exception e2) {

						String stackMsg = SdbUtils.getStackTraceString(e2);
						errorLogger.error("unable to find AWS credentials "+e2.getMessage()+" Stacktrace "+stackMsg+" and cause is "+e2.getCause());
						return;
					}
				}
			}

			if(credentials == null)
				return;
			// Both Akey and Skey must be in the returned table; if either is missing, toString
			// throws and the outer catch logs the failure and ends main.
			aKey = credentials.get("Akey").toString();
			sKey = credentials.get("Skey").toString();
		}catch(Exception e)
		{
			String stackNum1 = SdbUtils.getStackTraceString(e);
			errorLogger.error("Exception caught while run commander "+e.getMessage()+" Stacktrace "+stackNum1+" and the cause is "+e.getCause());
			return;
		}

		XmlConfigManager confObj = null;
		NodeList nodes = null;
		// The endpoint comes from the first Region node of the export profile.
		String xpath = "/root/Exportprofile/Region";
		String rgn = null;
		try {
			confObj = new XmlConfigManager();	
			nodes = XmlReader.readXmlTag(Constants.selectedRegionLabel+System.getProperty("file.separator")
					+Constants.exportConfigPath, xpath);
			if(nodes!=null) {
				rgn = nodes.item(0).getTextContent();
				// A blank Region clears endpointHost and lists the known endpoints for manual
				// editing; the check after this block then stops the run.
				if(rgn==null || rgn.trim().equalsIgnoreCase(""))	
				{
					SdbConfig.endpointHost = "";
					AppContext.setStatusMessage("Unable to read Region from configuration.",false,0);
					AppContext.setStatusMessage("\n To export the items from the configured domain, edit the region end point " +
							"for the domain manually in ExportConfig.xml . \n",false,0);
					AppContext.setStatusMessage("\t Region\t\t\t      Region EndPoint \n ",false,0);
					AppContext.setStatusMessage("\t " +
							"sdb.amazonaws.com\t\t   US-East(Northern Virginia) ",false,0);
					AppContext.setStatusMessage("\t sdb.eu-west-1.amazonaws.com\t EU(Ireland) ",false,0);
					AppContext.setStatusMessage("\t sdb.us-west-1.amazonaws.com \tUS-West(Northern California) ",false,0);
					AppContext.setStatusMessage("\t sdb.ap-southeast-1.amazonaws.com    Asia Pacific(Singapore) ",false,0);
					AppContext.setStatusMessage("\t sdb.ap-northeast-1.amazonaws.com    Asia Pacific(Tokyo) ",false,0);
				}

				else
					SdbConfig.endpointHost = rgn;
			}
		} catch (Exception e1) {

			String stackNum = SdbUtils.getStackTraceString(e1);
			errorLogger.error("Exception caught while getting tag region from XML "+e1.getMessage()+" Stacktrace "+stackNum+e1.getCause());
			return;
		}

		// A null or blank endpoint ends main before any connection is attempted.
		if(SdbConfig.endpointHost==null || SdbConfig.endpointHost.trim().equalsIgnoreCase(""))
			return;
		SimpleDBManager session = null;
		boolean success = false;
		try{
			// Connects on port 443 with the secure flag set; the session is stored in AppState
			// only when authenticate does not throw.
			session = new SimpleDBManager(aKey, sKey,true,SdbConfig.endpointHost,443);
			success = session.authenticate();
			AppState.session = session;
		}catch(SDBException e)
		{
			SimpleDBManager smgr = AppState.session;
			// Connectivity is checked only after a failure, to tell a network problem apart from
			// other SimpleDB errors.
			if(!SimpleDBManager.checkInternetConnection()) 
			{
			 AppContext.setStatusMessage("Check your network connection. We encountered connection problem while authenticating.",false,0);
			 return;
			}
			String stackNum = SdbUtils.getStackTraceString(e);
			errorLogger.error("Exception caught while getting authenticate on Amazon SimpleDB using Commander"+e.getMessage()+" Stacktrace "+stackNum+" and cause is "+e.getCause());
			return;

		}
		if(success)
		{

			// The panel is created only when authentication returned true and the action is
			// export; no reference to it is kept.
			if(action.equalsIgnoreCase("export"))
			{
				new ExportPanel((byte) 0);
			}
		}

	}
	/**
	 * Asks on standard input whether to replace the stored keys, and continues only on a reply of
	 * Y in any case, then reads the access and secret keys line by line. The keys are checked by
	 * authenticating a new SimpleDBManager, then each one is encrypted and saved under userLabel.
	 * Returns true only after saving; every other path returns false.
	 */
	private static boolean promptForCredentialUpdate(String userLabel)
	{
		try
		{
			AppContext.setStatusMessage("Probably you have changed your machine so you can not run commander, " +
					"Resave your credentials to carry on using commander.",false,0);
			AppContext.setStatusMessage("Do you want to update credential(Y/N)",false,0);
			BufferedReader inputStream = new BufferedReader(new InputStreamReader(System.in));
			// If input ends first, readLine yields null, and the exception from the comparison
			// goes to the outer catch, which returns false.
			String userReply = inputStream.readLine();
			if(userReply.equalsIgnoreCase("Y"))
			{
				AppContext.setStatusMessage("AcessKey:",false,0);
				String AccessKey = inputStream.readLine();
				AppContext.setStatusMessage("SecretKey:",false,0);
				String SecKey = inputStream.readLine();

				// Authenticate credentials

				SimpleDBManager session = null;
				boolean success = false;
				try{
					// endpointHost is whatever SdbConfig holds at this point, because main calls
					// this method before it reads the export profile's region.
					session = new SimpleDBManager(AccessKey, SecKey,true,SdbConfig.endpointHost,443);
					success = session.authenticate();
					AppState.session = session;

					// A false result from authenticate abandons the update without saving
					// anything.
					if(!success)					
					{
						return false;
					}
				}catch(Exception e)
				{
					String stackNum = SdbUtils.getStackTraceString(e);
					String message = SdbUtils.getErrorMessage(e);
					// A failure whose message is BadPaddingException is only logged at debug level
					// and the update continues; any other failure returns false.
					if(message!=null && message.equalsIgnoreCase("BadPaddingException"))
					{
						String logLevel = SdbConfig.logLevel;
						Logger debug = CommanderMain.debugLogger;
						SdbUtils.logDebug("Exception caught while encrypting commander credentials "+e.getMessage()+" Stacktrace"+stackNum+" Cause "+e.getCause());
					}
					else
					{
						errorLogger.error("Exception caught while encrypting commander credentials "+e.getMessage()+"stacktrace"+stackNum+" and the cause is "+e.getCause());
						return false;
					}
				}

				// Each key is encrypted separately with an Encryptor built from the sdbmachinename
				// property; a failure is logged, and the steps after it still run.
				Encryptor enc = new Encryptor(System.getProperty("sdbmachinename"));
				try
				{
					AccessKey = enc.encrypt(AccessKey);

				} catch (Exception e) {

					String stackNum = SdbUtils.getStackTraceString(e);
					String message = SdbUtils.getErrorMessage(e);
					if(message!=null && message.equalsIgnoreCase("BadPaddingException"))
					{
						String logLevel = SdbConfig.logLevel;
						Logger debug = CommanderMain.debugLogger;
						SdbUtils.logDebug("Exception caught while encrypting commander credentials "+e.getMessage()+" Stacktrace"+stackNum+" Cause "+e.getCause());
					}
					else
						errorLogger.error("Exception caught while encrypting commander credentials "+e.getMessage()+"stacktrace"+stackNum+" and the cause is "+e.getCause());
				}
				try
				{
					SecKey = enc.encrypt(SecKey);
				} catch (Exception e) {

					String stackNum = SdbUtils.getStackTraceString(e);
					String message = SdbUtils.getErrorMessage(e);
					if(message!=null && message.equalsIgnoreCase("BadPaddingException"))
					{
						String logLevel = SdbConfig.logLevel;
						Logger debug = CommanderMain.debugLogger;
						SdbUtils.logDebug("Exception caught while encrypting commander credentials"+e.getMessage()+" Stacktrace"+stackNum+" Cause "+e.getCause());
					}
					else
						errorLogger.error("Exception caught while encrypting commander credentials "+e.getMessage()+" stacktrace "+stackNum+" and the cause is "+e.getCause());
				}
				// Saves both keys under the given nickname; main then reads them back through
				// AuthenticationStore.
				XmlConfigManager.updateCommanderCredentials(userLabel,AccessKey,SecKey);
				return true;
			}
		}catch(Exception e)
		{

			String message = e.toString();
			// A FileNotFoundException whose text mentions "access is denied" gets a user-facing
			// message naming the credential file's absolute path; any other failure goes to the
			// error log.
			if((e instanceof FileNotFoundException) && message.toLowerCase().contains("access is denied"))
			{
				String accountFile = Constants.selectedRegionLabel+System.getProperty("file.separator")+Constants.sdbConfigPath;
				String msg = "File access is denied. Unable to update credentials as you do not have permission to access the "+new File(accountFile).getAbsolutePath()+" file. Make sure the file is not write protected.";
				AppContext.setStatusMessage(msg,false,0);
			}
			else{
				String stackNum = SdbUtils.getStackTraceString(e);
				errorLogger.error("Exception caught while prompting for update commander credentials. "+e.getMessage()+" stacktrace "+stackNum+" and the cause is "+e.getCause());
			}
		}
		return false;
	}

	/**
	 * Returns one table per Authentication node in the credential file, or null when the reader
	 * returns null or no entries, so the caller can treat a missing file and an empty one alike.
	 */
	private static Vector getCredentialEntries() {

		Vector vec = null;
		try {
			String authPath = Constants.selectedRegionLabel+System.getProperty("file.separator")+Constants.sdbConfigPath;
			String xPath = "/root/Authentication";

			vec = readAuthenticationEntries(authPath,xPath);
			if (vec == null)
				return null;
			int len = vec.size();
			if (len == 0)
				return null;
		} catch (Exception e) {
			String stackNum = SdbUtils.getStackTraceString(e);
			errorLogger.error("Exception caught while getProfileEntryInXml. "+e.getMessage()+" stacktrace "+stackNum+" and the cause is "+e.getCause());
		}
		return vec;
	}
	/**
	 * Reads every node that matches xpath in the file at path and passes each node's child list to
	 * collectNodeValues; main casts each result to a Hashtable. Returns null when the file is
	 * missing or a child list is null. If an exception occurs, it is logged and the entries
	 * gathered so far are returned.
	 */
	private static Vector readAuthenticationEntries(String path, String xpath) {
		Vector rowData = new Vector();
		NodeList pathNodes, childNodes;
		XmlConfigManager ConfObj;
		XmlConfigManager childConfObj;
		try {
			File f = new File(path);
			if(!f.exists())
				return null;
			ConfObj = new XmlConfigManager();
			pathNodes = XmlReader.readXmlTag(path, xpath);
			int len = pathNodes.getLength();
			for (int i = 0; i < len; i++) {
				childNodes = pathNodes.item(i).getChildNodes();

				if (childNodes == null)
					return null;

				childConfObj = new XmlConfigManager();

				rowData.add(childConfObj.collectNodeValues(childNodes));
			}
			return rowData;

		} catch (Exception e) {
			String stackNum = SdbUtils.getStackTraceString(e);
			errorLogger.error("Exception while reading xml tag "+e.getMessage()+" Stacktrace"+stackNum+" Cause "+e.getCause());
		}
		return rowData;
	}
}
