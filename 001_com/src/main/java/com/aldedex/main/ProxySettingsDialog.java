/*
 * Builds and shows the modal Preferences dialog with general, proxy and queue tabs, and loads
 * proxy settings from an XML file at a path built from the selected region label. The proxy-tab
 * widgets are package-visible fields, and each listener attached in showPreferences is given this
 * dialog so it can reach them. Those fields are null until showPreferences creates them. Loading
 * goes through readElementValues, which returns tag text by name with the password decrypted, and
 * each value is copied into the widgets and into static fields of SdbConfig and HttpClientFactory.
 * loadProxySettings does the same copying without widgets.
 */
package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.DebugLogAppender;
import com.aldedex.core.ErrorLogAppender;
import com.aldedex.core.Encryptor;
import com.aldedex.core.InfoLogAppender;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.aldedex.core.XmlDocumentReader;
import net.solrovex.support.HttpClientFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class ProxySettingsDialog
{
	/**
	 * Created once per dialog object and reused as the first tab on every showPreferences call.
	 */
	PreferencePanel generalPanel = new PreferencePanel();	
	/**
	 * Every widget field starts null, so showPreferences must build the widgets before
	 * setAuthEnabled or loadSavedProxySettings is used. Otherwise those methods hit a
	 * NullPointerException, which they catch and only log.
	 */
	public ProxySettingsDialog()
	{
		proxyAuthBox = null;
		useProxyBox = null;
		autoDetectBox = null;
		addressField = null;
		portField = null;
		usernameField = null;
		passwordField = null;
		dialog = null;
		domainField = null;	
	}
	
	
	/**
	 * The first flag enables the authentication checkbox, and the second enables the user name,
	 * password and domain fields together. For example, (true, false) leaves the checkbox
	 * clickable with the credential fields greyed out. The inner try logs a failure on the
	 * credential fields on its own, and the closing debug message is still written.
	 */
	public final void setAuthEnabled(boolean proxyAuthEnabled,boolean userEnabled)
	{
		try{
			String LogLevel = SdbConfig.logLevel;
			SdbUtils.logDebug("START-enable proxy authentication ");	
		
			proxyAuthBox.setEnabled(proxyAuthEnabled);
			boolean userenabled = userEnabled;
		
			try {
				String LogLevel1 = SdbConfig.logLevel;
				SdbUtils.logDebug("START-enable user password ");	
				usernameField.setEnabled(userenabled);
				passwordField.setEnabled(userenabled);
				domainField.setEnabled(userenabled);
				
				String LogLevel2 = SdbConfig.logLevel;
				SdbUtils.logDebug("END-enable user password ");	
			}catch(RuntimeException me)
			{
				String stacktrace = SdbUtils.getStackTraceString (me);
			ProxySettingsDialog.errorLogger.error("Exception caught while enabling user password "+me.getMessage()+" StackTrace "+stacktrace+" and the cause is "+me.getCause());
			}
			String LogLevel1 = SdbConfig.logLevel;
			SdbUtils.logDebug("END-enable proxy authentication ");	
		}catch(RuntimeException me)
		{
			String stacktrace = SdbUtils.getStackTraceString (me);
			ProxySettingsDialog.errorLogger.error("Exception caught while enabling proxy authentication"+me.getMessage()+" Stacktrace "+stacktrace+" and the cause is "+me.getCause());
		}
	}
	
	
	/**
	 * Each call builds a new JDialog and new widgets, replacing those held in the fields. It then
	 * fills them from the saved file, sets their enabled state, attaches the listeners and shows
	 * the dialog.
	 */
	public final void showPreferences(JFrame frame)
	{
		try{
			String LogLevel = SdbConfig.logLevel;
			SdbUtils.logDebug("START-show prefrences box ");	
			final JPanel basic = new JPanel();
			
			basic.setLayout(new BorderLayout());
			
			Box infoBox   = Box.createHorizontalBox();
			
			TitledBorder generalBorder	= BorderFactory.createTitledBorder("General Settings");
			
			TitledBorder infoBorder		= BorderFactory.createTitledBorder("Proxy Settings");
			
			TitledBorder infoBorder1		= BorderFactory.createTitledBorder("Proxy Authentication");
			
			dialog = new JDialog(frame);
			
			dialog.setTitle("Preferences");
			
			JPanel    generalGroup		= new JPanel();
			
			JPanel    infoGroup		= new JPanel();
			
			JPanel    authGroup		= new JPanel();

			authGroup.setBorder(generalBorder);
			
			infoGroup.setBorder(infoBorder);
			
			// The Proxy Authentication border goes on generalGroup, the panel that holds the
			// authentication checkbox and the credential rows.
			generalGroup.setBorder(infoBorder1);
			
			generalGroup.setLayout(new BorderLayout());
			
			generalGroup.setPreferredSize(new Dimension(400,200));
					
			infoGroup.setLayout(new BorderLayout());
			
			autoDetectBox		= new JCheckBox("Automatically detect settings");
			
			useProxyBox		= new JCheckBox("Use a Proxy server       ");
			
			JLabel	addressLabel	= new JLabel	(" Address ");
			
			JLabel	portLabel	= new JLabel	("  Port  ");
			
			addressField		= new JTextField	(20);
			
			portField		= new JTextField	(10);
			
			proxyAuthBox		= new JCheckBox("Proxy Authentication");
			
			JLabel	usernameLabel	= new JLabel	("User Name");
			
			JLabel	passwordLabel	= new JLabel	("Password");
			
			JLabel	domainLabel	= new JLabel	("Domain");
			
			usernameLabel.setPreferredSize(new Dimension(80,25));
			
			passwordLabel.setPreferredSize(new Dimension(80,25));
			
			domainLabel.setPreferredSize(new Dimension(80,25));
			
			usernameField	= new JTextField	();
			
			passwordField	= new JPasswordField	();

			domainField	= new JTextField();
			
			// One 100x25 size is used as preferred, minimum and maximum, so the horizontal boxes
			// keep the credential fields at that width instead of stretching them.
			Dimension max 	= new Dimension(100,25);
			
			usernameField.setPreferredSize(max);
			
			usernameField.setMinimumSize(max); 
			
			usernameField.setMaximumSize(max);
			
			passwordField.setPreferredSize(max);
			
			passwordField.setMinimumSize(max);
			
			passwordField.setMaximumSize(max);

			domainField.setPreferredSize(max);
			
			domainField.setMinimumSize(max);
			
			domainField.setMaximumSize(max);
			
			Box authBox = Box.createVerticalBox();

			Box amlauthBox	= Box.createHorizontalBox();

			amlauthBox.add(proxyAuthBox);
			
			amlauthBox.add(Box.createGlue());
			
			amlauthBox.add(Box.createGlue());		
					
			Box namepassBox	= Box.createVerticalBox();		
			
			Box userBox	= Box.createHorizontalBox();
			
			userBox.add(usernameLabel);
			
			userBox.add(usernameField);
			
			userBox.add(Box.createGlue());
			
			Box passBox	= Box.createHorizontalBox();
			
			passBox.add(passwordLabel);
			
			passBox.add(passwordField); 
			
			passBox.add(Box.createGlue());
			
			Box domainBox	= Box.createHorizontalBox();
			
			domainBox.add(domainLabel);
			
			domainBox.add(domainField);
			
			domainBox.add(Box.createGlue());
			
			namepassBox.add(userBox);
			
			namepassBox.add(Box.createVerticalStrut(5));
			
			namepassBox.add(passBox);
			
			namepassBox.add(Box.createVerticalStrut(5));
				
			namepassBox.add(domainBox);
			
			namepassBox.add(Box.createGlue());

			authBox.add(amlauthBox);
							
			authBox.add(namepassBox);
					
			infoBox.add(useProxyBox);
			
			infoBox.add(addressLabel);
			
			infoBox.add(addressField);
			
			infoBox.add(portLabel);
			
			infoBox.add(portField);
								
			// The auto-detect row sits above the manual proxy row in one vertical box. That box
			// goes at the top of the proxy panel, and the authentication panel fills the centre.
			Box ajaxGroup	= Box.createVerticalBox();
			
			Box autoGroup	= Box.createHorizontalBox();
			
			autoGroup.add(autoDetectBox);
			
			autoGroup.add(Box.createGlue());
			
			ajaxGroup.add(autoGroup);
			
			ajaxGroup.add(infoBox);
			
			generalGroup.add(authBox,BorderLayout.NORTH);
					
			infoGroup.add(ajaxGroup,BorderLayout.NORTH);
			
			infoGroup.add(generalGroup,BorderLayout.CENTER);
			
			basic.add(infoGroup,BorderLayout.CENTER); 
			
			QueueSettingsPanel queueSettingsPanel = new QueueSettingsPanel();

			JTabbedPane    	tabbedPane  = new JTabbedPane();
	
			tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);	

			tabbedPane.addTab("General settings",generalPanel );
			
			tabbedPane.addTab("Proxy settings"  ,basic		  );
			
			tabbedPane.addTab("Queue settings"	,queueSettingsPanel );
						
			// Loading must come after every widget exists, because it writes text and check states
			// into them. It must also come before the enable check below, which reads the
			// use-proxy state that loading sets.
			loadSavedProxySettings();
			dialog.add(tabbedPane,BorderLayout.CENTER);
			
			Box buttonbox	= Box.createVerticalBox();
			
			Box buttonvbox	= Box.createHorizontalBox();
			
			buttonvbox.add(Box.createGlue());
			
			JButton setButton = new JButton("Ok");
			JButton cancelButton = new JButton("Cancel");
			buttonvbox.add(setButton);
			
			buttonvbox.add(cancelButton);
			
			buttonvbox.add(Box.createHorizontalStrut(10));
			
			buttonbox.add(Box.createVerticalStrut(10));
			
			buttonbox.add(buttonvbox);
			
			buttonbox.add(Box.createVerticalStrut(10));
			
			dialog.add(buttonbox,BorderLayout.SOUTH);
			
			dialog.setPreferredSize(new Dimension(580, 430));
			
			dialog.pack();
			
			// Centring uses the packed size, so pack has to run first.
			dialog.setLocation(AppContext.getCenterLocation(dialog.getWidth(), dialog.getHeight()));
			
			dialog.setResizable(true);

			dialog.setModal(true);
			
			// At this point useProxyBox is ticked only when loadSavedProxySettings found a manual
			// proxy in the file. In every other case the manual and authentication widgets start
			// disabled.
			if(!useProxyBox.isSelected())
			{
				addressField.setEnabled(false);
				portField.setEnabled(false);
				proxyAuthBox.setEnabled(false);
				setAuthEnabled(false,false);
			}
			
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			// Each listener is handed this dialog so it can reach the package-visible widgets; the
			// OK handler also receives the queue panel.
			useProxyBox.addActionListener(new ProxyCheckListener(this));
			autoDetectBox.addActionListener(new AutoDetectCheckListener(this));
			proxyAuthBox.addActionListener(new AuthCheckListener(this));
			addressField.addFocusListener(new HostFocusListener(this));
			setButton.addActionListener(new ProxySettingsSaver(this,queueSettingsPanel));
			cancelButton.addActionListener(new ProxySettingsCancelListener(this));
			
			// Because the dialog is modal, this call returns only after the dialog closes. The
			// debug message below sits outside the try, so it is written even after an exception.
			dialog.setVisible(true);	
		}catch(RuntimeException me)
		{
			String stacktrace = SdbUtils.getStackTraceString (me);
			ProxySettingsDialog.errorLogger.error("Exception caught while adding record to table"+me.getMessage()+" Stacktrace "+stacktrace+"and the cause is "+me.getCause());	
		}
		String LogLevel = SdbConfig.logLevel;
		SdbUtils.logDebug("END-show preferences box ");	
	}

	/**
	 * Applies the saved proxy file to SdbConfig and HttpClientFactory without any widgets. It
	 * returns silently when the file cannot be loaded or read. Each entry missing from the file
	 * leaves the matching static values as they were.
	 */
	public static void loadProxySettings()
	{
		try{
			String LogLevel = SdbConfig.logLevel;
			SdbUtils.logDebug("Read proxy setting ");
			String					path		= null;
			// The path is the selected region label, the platform file separator and the
			// configured proxy file path, in that order.
			path = Constants.selectedRegionLabel+System.getProperty("file.separator")+Constants.proxyConfigPath;	
			  XmlDocumentReader	xmlReader	= new XmlDocumentReader();
			Document		document	= xmlReader.loadDocument(path);
			
			if (document == null) 
				return;
			String autoDetect;
			String host;
			String userName;
			String port;
			String password;
			String domain;
			Hashtable<String, String> props = readElementValues(document, new String[] {"AutoDetect", "Host", "Port", "Username", "Password", "Domain", "Authentication"});
			
			if(props == null)
			{
				return;
			}
			if (props.containsKey("AutoDetect")) 
			{
				autoDetect = props.get("AutoDetect");
				// Only a case-insensitive "true" sets both flags to "true"; any other text, such
				// as "yes", sets both to "false".
				if(autoDetect.equalsIgnoreCase("true"))
				{
					HttpClientFactory.useProxy	= "true";
					SdbConfig.noProxy			= "true";
				}
				else
				{
					HttpClientFactory.useProxy	= "false";
					SdbConfig.noProxy			= "false";
				}
			}
			
			if (props.containsKey("Host")) 
			{
				host = props.get("Host");
				HttpClientFactory.proxyHost = host;
				SdbConfig.proxyHost = host;
			}
			
			if (props.containsKey("Port")) 
			{
				port = props.get( "Port");
				// An unparseable port such as "80a" stores -1 in both static ports.
				// loadSavedProxySettings instead keeps the previous port in that case.
				int proxyPort = -1;
				try
				{
					proxyPort = Integer.parseInt(port);
				}catch(NumberFormatException ne)
				{
				}
				
				HttpClientFactory.proxyPort	= proxyPort;
				SdbConfig.proxyPort		= proxyPort;
			}
			if (props.containsKey("Username")) 
			{
				userName = props.get( "Username");
				HttpClientFactory.userName	= userName;			
				SdbConfig.proxyUserName	= userName;
			}
			
			if (props.containsKey("Password")) 
			{
				password = props.get("Password");
				SdbConfig.proxyPassword = password;
				HttpClientFactory.password	= password;
			}
			
			if (props.containsKey("Domain")) 
			{
				domain = props.get( "Domain");
				SdbConfig.proxyDomain  = domain;
				HttpClientFactory.domain = domain;
			}
			// Stored as exactly "true" or "false", whatever the case in the file.
			if (props.containsKey("Authentication")) 
				SdbConfig.proxyAuthentication = props.get("Authentication").equalsIgnoreCase("true") ? "true" : "false";
			
			String LogLevel1 = SdbConfig.logLevel;
			SdbUtils.logDebug("Reading proxy setting completed ");

		}catch(Exception e) 
		{
			String stacktrace = SdbUtils.getStackTraceString (e);
			ProxySettingsDialog.errorLogger.error("Exception caught while reading and saving proxysetting.xml  "+e.getMessage()+" Stacktrace "+stacktrace+" and the cause is "+e.getCause());
		} 
	}
	
	
	/**
	 * Fills the proxy widgets from the saved file and copies the values into SdbConfig and
	 * HttpClientFactory. With no loadable file it only ticks auto-detect. Without an AutoDetect
	 * entry it stops before touching any widget or static value. Otherwise each present entry is
	 * applied, and then the auto-detect choice and the authentication tick decide which fields are
	 * enabled and which static values are blanked.
	 */
	final void loadSavedProxySettings()
	{
		try{
			String LogLevel = SdbConfig.logLevel;
			SdbUtils.logDebug("Read saved proxy setting ");
			String					path		= null;
			String autoDetect;
			String host;
			String userName;
			String port;
			String password;
			String domain;
			String authentication;
			path = Constants.selectedRegionLabel+System.getProperty("file.separator")+Constants.proxyConfigPath;	
			XmlDocumentReader	xmlReader	= new XmlDocumentReader();
			Document		document	= xmlReader.loadDocument(path);
			
			if (document == null) 
			{       
				autoDetectBox.setSelected(true); 
				return;
			}
			Hashtable<String, String> props = readElementValues(document, new String[] {"AutoDetect", "Host", "Port", "Username", "Password", "Domain", "Authentication"});
			
			if(props == null)
			{       
				return;
			}
			if (props.containsKey("AutoDetect")) 
			{
				 autoDetect = props.get("AutoDetect");
			}else
			{
				String LogLevel1 = SdbConfig.logLevel;
				SdbUtils.logDebug("Reading saved proxy setting completed ");
				return;
			}
			if (props.containsKey("Host")) 
			{
				host = props.get( "Host");
				addressField.setText(host);
				SdbConfig.proxyHost = host;
				HttpClientFactory.proxyHost = host;
				
			}
			
			if (props.containsKey("Port")) 
			{
				port = props.get( "Port");
				// The field shows the raw text even when it does not parse. In that case the error
				// is logged and both static ports keep their earlier values.
				portField.setText(port);
				try
				{
					int proxyPort = Integer.parseInt(port);
					SdbConfig.proxyPort		= proxyPort;
					HttpClientFactory.proxyPort	= proxyPort;
				}catch(NumberFormatException ne)
				{
					String stacktrace = SdbUtils.getStackTraceString (ne);
					ProxySettingsDialog.errorLogger.error("Exception caught while reading Saved ProxySetting.xml "+ne.getMessage()+" Stacktrace "+stacktrace+" and the cause is "+ne.getCause());
				}
				
			}
			if (props.containsKey("Username")) 
			{
				userName = props.get( "Username");
				usernameField.setText(userName);
				SdbConfig.proxyUserName	= userName;
				HttpClientFactory.userName = userName;
				
			}
			
			if (props.containsKey("Password")) 
			{
				 password = props.get( "Password");
				passwordField.setText(password);
				SdbConfig.proxyPassword	= password;
				HttpClientFactory.password = password;
				
			}
			
			if (props.containsKey("Domain")) 
			{
				domain = props.get( "Domain");
				domainField.setText(domain);
				SdbConfig.proxyDomain = domain;
				HttpClientFactory.domain = domain;
			}
			
			if (props.containsKey("Authentication")) 
			{
				authentication = props.get("Authentication");
				// Boolean.parseBoolean also ignores case, so the checkbox and proxyAuthentication
				// agree; for example, "TRUE" ticks the box and stores "true".
				proxyAuthBox.setSelected(Boolean.parseBoolean(authentication));
				if(authentication.equalsIgnoreCase("true"))
					SdbConfig.proxyAuthentication	=  "true";
				else
					SdbConfig.proxyAuthentication	=  "false";
			}
			
			// Auto-detect overrides the values just applied: host becomes empty, port becomes 0,
			// proxyAuthentication becomes "false", and the address and port fields are disabled.
			// Execution then continues to the credential clearing below.
			if(autoDetect.equalsIgnoreCase("true"))
			{       
				autoDetectBox.setSelected(true); 
				HttpClientFactory.useProxy = "true";
				SdbConfig.noProxy = "true";
				
				SdbConfig.proxyAuthentication =  "false";
				addressField.setEnabled(false);
				SdbConfig.proxyHost = "";

				HttpClientFactory.proxyHost = "";

				portField.setEnabled(false);

				SdbConfig.proxyPort = 0;

				HttpClientFactory.proxyPort = 0;
			}else
			{       
				autoDetectBox.setSelected(false);
				SdbConfig.noProxy = "false";
				
				HttpClientFactory.useProxy = "false";
				useProxyBox.setSelected(true); 
				addressField.setEnabled(true);
				portField.setEnabled(true);
			
				// With a manual proxy and authentication ticked, the credential fields are enabled
				// and the method returns here, so the loaded credentials stay in the static
				// fields.
				if(proxyAuthBox.isSelected())
				{
					usernameField.setEnabled(true);
					passwordField.setEnabled(true);
					domainField.setEnabled(true);
					String LogLevel1 = SdbConfig.logLevel;
					SdbUtils.logDebug("Reading saved proxy setting completed ");
					return;
				}
				
			}
			
			// Without proxy authentication the credential fields are disabled and cleared
			usernameField.setEnabled(false);
			// This point is reached under auto-detect or without authentication. The widgets keep
			// the text loaded above, and only the shared static credentials are blanked.
			SdbConfig.proxyUserName = "";
			HttpClientFactory.userName = "";
			domainField.setEnabled(false);
			SdbConfig.proxyDomain = "";
			HttpClientFactory.domain = "";
			
			passwordField.setEnabled(false);
			SdbConfig.proxyPassword = "";
			HttpClientFactory.password = "";
			
					
			String LogLevel1 = SdbConfig.logLevel;
			SdbUtils.logDebug("Reading saved proxy setting completed ");
		}catch(RuntimeException me)
		{
			String stacktrace = SdbUtils.getStackTraceString (me);
			ProxySettingsDialog.errorLogger.error("Exception caught while reading and saving proxysetting.xml  "+me.getMessage()+" Stacktrace "+stacktrace+" and the cause is "+me.getCause());
		} 
	}

    /**
     * For each requested tag name found in the document, returns the text of the first child node
     * of its first matching element, keyed by that name. Names that are not found are left out.
     * The Password text is decrypted with an Encryptor built from the sdbmachinename system
     * property. ExportDomain instead maps to a String array of every matching element's text.
     */
    public static Hashtable readElementValues(Document document, String[] nodesNames)
	{
		String LogLevel = SdbConfig.logLevel;
		SdbUtils.logDebug("ENTER-get values from document ");
		NodeList matchedChildren,textFields,copyList;
        Hashtable table = new Hashtable();

        // A null document or name array returns null rather than an empty table, so callers must
        // check for null as well as for missing keys.
        if(document==null || nodesNames==null)
            return null;
		
        try
        {
        	for(int j=0;j<nodesNames.length;j++)
		{			
			try{
	            if((nodesNames[j]!=null) && nodesNames[j].equalsIgnoreCase("ExportDomain"))
	            {
	            	// ExportDomain may occur several times, so all its values are collected into an array
	            	copyList = null;
	            	matchedChildren = document.getElementsByTagName(nodesNames[j]);
	            	if(matchedChildren == null)
	            		continue;
	            	copyList = matchedChildren;
	            	int domainIndex = 0;
	            	// The array is sized to the number of matches, so three ExportDomain elements
	            	// give a three-slot array filled in document order.
	            	String[] exportDomainList = new String[copyList.getLength()];
					for(int i=0;i<copyList.getLength();i++) {
						if(copyList.item(i).getNodeName().equalsIgnoreCase("ExportDomain")) {
							exportDomainList[domainIndex] = copyList.item(i).getTextContent();
							domainIndex = domainIndex+1;
						}
					}
					table.put(nodesNames[j], exportDomainList);
	            }
	            else
	            {
		            String text  = null;
		            matchedChildren = document.getElementsByTagName(nodesNames[j]);
		
		            if ((matchedChildren != null) &&(matchedChildren.getLength() > 0)) 
		            {
		
		                if ((matchedChildren.item(0) != null)) 
				{
		
		                    // Only the first child is read. An empty element such as <Host/> has
		                    // no child, so Host is left out. Text split over several child nodes
		                    // contributes only its first part.
		                    if ((textFields = matchedChildren.item(0).getChildNodes()) != null &&(textFields.getLength() > 0) &&(textFields.item(0) != null)) 
					{
						text = textFields.item(0).getNodeValue();
						if(text != null) {
			            	if(nodesNames[j].equals("Password"))
			    			{
			    				Encryptor encryptor = new Encryptor(System.getProperty("sdbmachinename"));
			    				text = encryptor.decrypt(text);
			    			}
			            	table.put(nodesNames[j], text);
						}
		                    } 
				
				}
				
			}
	            }
	        }catch(Exception ce) {
	        	// Each name has its own try, so an exception, for example from decryption, drops
	        	// only that entry and the loop goes on with the next name.
	        	String stackTrace = SdbUtils.getStackTraceString (ce);
				String errMsg = SdbUtils.getErrorMessage (ce);
				
				// When SdbUtils.getErrorMessage reports BadPaddingException, the failure is logged
				// only at debug level; other failures go to the error log.
				if (errMsg != null && errMsg.equalsIgnoreCase("BadPaddingException")) 
				{
					String message = "Exception caught while encrypt commander credentials"+ce.getMessage()+" Stacktrace"+stackTrace+" Cause "+ce.getCause();
					String LogLevel1 = SdbConfig.logLevel;
					SdbUtils.logDebug(message);
				}
				        	
				else {
					ProxySettingsDialog.errorLogger.error("Exception caught while getting values "+ce.getMessage()+" Stacktrace "+stackTrace+" and the cause is "+ce.getCause());
}
			}
			
		}}catch(RuntimeException re) {
			String stacktrace = SdbUtils.getStackTraceString (re);
			ProxySettingsDialog.errorLogger.error("Exception caught while getting values "+re.getMessage()+" Stacktrace "+stacktrace+" and the cause is "+re.getCause());
			// A RuntimeException outside the per-name try discards the partly filled table.
			return null;
		}
		String LogLevel1 = SdbConfig.logLevel;
		SdbUtils.logDebug("Get values from document completed ");
        return table;
	}
	
	
	
	JDialog dialog		= null;
	private static Logger infoLogger; 
	static Logger errorLogger = null;
	static Logger debugLogger = null;
	static {
		// Runs once when the class loads. Log names are set before the three loggers are created,
		// each named after this class plus Info, Error or Debug and given its own appender.
		SdbConfig.setLogNames("SDBInfo", "SDBDebug", "SDBError");
		infoLogger = Logger.getLogger( ProxySettingsDialog.class.getName()+"Info");
		InfoLogAppender ia =  new InfoLogAppender();
		infoLogger.addAppender(ia);
		errorLogger=Logger.getLogger( ProxySettingsDialog.class.getName()+"Error");
		ErrorLogAppender ia1 =  new ErrorLogAppender();
		errorLogger.addAppender(ia1);
		debugLogger=Logger.getLogger( ProxySettingsDialog.class.getName()+"Debug");
		DebugLogAppender ia2 =  new DebugLogAppender();
		debugLogger.addAppender(ia2);
	}
	
	/**
	 * Package-visible so the listeners in this package can reach them; all are null until
	 * showPreferences builds them.
	 */
	JTextField 	domainField	= null;
	JCheckBox	useProxyBox	= null, autoDetectBox	= null, proxyAuthBox	= null;
	JTextField 	
        addressField	= null	;
	JTextField	portField	= null	;
	JTextField	usernameField	= null	;
	JPasswordField	passwordField	= null	;

}
