package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.SdbConfig;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import net.solrovex.log.AppLog;
import net.solrovex.support.LogLevel;
import net.solrovex.support.ProductInfo;
import net.solrovex.license.LicenseEntryPoint;

import org.jdesktop.swingx.JXHyperlink;

/**
 * <b>Class Description :</b></br>
 * <p>
 * Launches AldeDex.</br>
 * This class finds out the mode of the application, whether to launch in Lite mode(Sdb Commander) or in licensed mode(Sdb Explorer).
 * The home and temp directories are taken from the system properties aldedex.home and aldedex.temp.home,
 * the old SimpleDBExplorer.xml and ExportCofig.xml files are renamed to the current config file names,
 * and the application refuses to start on unsupported JRE versions.
 * </p>
 */
public class AldeDexLauncher {

	/**
	 * Entry point of the application.
	 * 
	 * It sets the host name, system properties for SDB config and temp path, the license manager settings, checks the JRE version, etc.
	 * 
	 */

	public static void main(String args[]) {
	 
		 // Any exception escaping the startup steps below is caught at the end of this method and
		 // shown as a status message instead of a stack trace.
		 try{       
		int argLength = args.length;
	   String hName = null;
	   // The host name falls back to "localhost" when the lookup fails or returns null or an empty
	   // string, so sdbmachinename is always set to a non-empty value.
	   try{
			InetAddress inetAddress = InetAddress.getLocalHost();
			hName = inetAddress.getHostName();

			}catch(UnknownHostException e){
				hName = "localhost";
			}

			if(hName == null)
				hName = "localhost";
			if(hName.equalsIgnoreCase(""))
				hName = "localhost";

			System.setProperty("sdbmachinename", hName);
			
			//to set the log type of the application for e.g. ALL
			System.setProperty("aldedex.log.type","ALL");
			
			//product name for the license manager
			LicenseEntryPoint.setProductName("AldeDex");
			//product id for the license manager
			LicenseEntryPoint.setProductId("6");
			//System property holding the temp directory path
			LicenseEntryPoint.setTempPropertyName("aldedex.temp.home");
			//System property holding the home directory path
			LicenseEntryPoint.setConfigPropertyName("aldedex.home");
			//name of the license manager configuration file(config file name)
			LicenseEntryPoint.setProductConfigName("config"+File.separator+"AldeDex.xml");
			
			// These images must be on the classpath; a missing one gives a null URL here.
			URL licserialpanel = AldeDexLauncher.class.getResource("/images/sdbexplorerlic.png");
			URL licserialnorpanel = AldeDexLauncher.class.getResource("/images/sdbexplorerliclower.png");
			URL sdbiconPath =  AldeDexLauncher.class.getResource("/images/chambalsdblogo16.png");
			LicenseEntryPoint.setImageLogo(new ImageIcon(licserialpanel), new ImageIcon(licserialnorpanel), new ImageIcon(sdbiconPath));
			// readVersion rereads the version resource on every call, and initLicenseAndLogging
			// calls it again.
			LicenseEntryPoint.setCurrentVersion(readVersion());
			//sub product id, always 0
			LicenseEntryPoint.setSubProductId("0");
			//name of the log files to be written 
			LicenseEntryPoint.setLogsName("SDBInfo","SDBDebug","SDBError");
			//whether to launch as SDBCommander or AldeDex
			boolean lite = false;
			// Lite (SDBCommander) mode is chosen when a /sdbcommander resource is packaged with
			// the build or when any command-line argument is given, whatever its value.
			URL litePath = AldeDexLauncher.class.getResource("/sdbcommander");
			//checking for SDBCommander build mode
			if (litePath != null || argLength > 0)
			{
			    lite = true;
			}
			
			//If the application is launched from temp directory it will not start.
			boolean sdbTemp = isInTempDirectory();
			// The temp-directory check runs before any license check. Lite mode reports on the
			// console, licensed mode in a dialog, and neither starts the application.
			if(sdbTemp)
			{
				if(lite)
				{
					System.out.println("Extract the archived folder before run the executable.");
				}else
				{
				JOptionPane.showMessageDialog( null, "Extract the archived folder before run the executable.");
				}
				return;
			}
			//Code specific to SDBCommander
			if(lite)
			{
				LicenseEntryPoint.setInstanceType("SDBCommander");	
				// A failed lite license check ends startup here with no further message.
				boolean status = LicenseEntryPoint.checkLiteLicense();
				if (status == false) {
					return;
				}
				String temp;
				String config ;
				// The home and temp properties are optional; when unset, Constants keeps its own
				// values for these fields.
				config = System.getProperty(LicenseEntryPoint.getConfigPropertyName());
				temp = System.getProperty(LicenseEntryPoint.getTempPropertyName());
				if (config != null) {
					Constants.selectedRegionLabel = config;
				}
				if (temp != null) {
					Constants.logDir = temp;
					LogLevel.tempDir = temp;
				}
				// Logging must start after Constants.logDir is taken from the temp property,
				// because initLicenseAndLogging passes that directory to AppLog.
				initLicenseAndLogging();
				boolean unsupported = isUnsupportedJre();
				if(unsupported)
				{
				    // In lite mode the unsupported-JRE notice is a status message rather than a
				    // dialog, and the process then exits.
				    AppContext.setStatusMessage("This application does not support the JRE versions 1.6.0_01, 1.6.0_02, 1.6.0_03  and  1.6.0_04., Install latest version of JRE.", false, 0);		
					System.exit(0);
					return;
				}
				//rename the old SimpleDBExplorer.xml config file to the current config file name
				String oldSdbConfigName = Constants.selectedRegionLabel+File.separator+"config"+System.getProperty("file.separator")+"SimpleDBExplorer.xml";
				String sdbConfigName = Constants.selectedRegionLabel+System.getProperty("file.separator")+ Constants.sdbConfigPath;
				// The renames run before CommanderMain starts, so it finds the files under their
				// current names. When an old file is absent nothing changes.
				renameFile(oldSdbConfigName, sdbConfigName);
				
				
				//rename the old export config file to the current export config file name
				String oldExportConfigName = Constants.selectedRegionLabel+File.separator+"config"+System.getProperty("file.separator")+"ExportCofig.xml";
				String newExportConfigName = Constants.selectedRegionLabel+System.getProperty("file.separator")+ Constants.exportConfigPath;			
				renameFile(oldExportConfigName, newExportConfigName);
				CommanderMain.main(args);
				return;	
			}
			LicenseEntryPoint.setInstanceType("AldeDex");
			boolean status = LicenseEntryPoint.checkLicense();
			if (status) {
				String temp;
				String config ;
				config = System.getProperty(LicenseEntryPoint.getConfigPropertyName());
				temp = System.getProperty(LicenseEntryPoint.getTempPropertyName());
				//name the license is issued to
				Constants.configDir = LicenseEntryPoint.getLicensedTo();
				if (config != null) {
					Constants.selectedRegionLabel = config;
					// In licensed mode the home directory sets both the region and the domain
					// label.
					Constants.selectedDomainLabel = config;
				}
				if (temp != null) {
					Constants.logDir = temp;
					LogLevel.tempDir = temp;	
				}
			} else {
				return;
			}
             // Unlike lite mode, the JRE check here runs before logging is initialised.
             boolean unsupported = isUnsupportedJre();
			if(unsupported)
			{
				try {
					//creating dialog to inform the user about the unsupported jre version
					JXHyperlink hyperlink = new JXHyperlink();
					Frame jreFrame;
					JFrame f = new JFrame("JRE Not Supported");
					URL linkURL =  CredentialDialog.class.getResource("/images/chambalsdblogo16.png");
					Image sdbicon;
					// The dialog is built only when the logo loads; otherwise the process exits
					// without showing any message.
					if(linkURL != null)
					{
						ImageIcon logoImage = new ImageIcon(linkURL);
						sdbicon = logoImage.getImage();
						if(sdbicon != null)
						{
							JDialog infoDialog = new JDialog(f,"JRE Not Supported");
							// The owner is the frame f, so setting its icon gives the dialog the
							// logo icon.
							jreFrame = (Frame) infoDialog.getOwner();
							jreFrame.setIconImage(sdbicon);
							infoDialog.setModal(true);				
							Container infoPanelCont = infoDialog.getContentPane();
							Box infoPanelBox = Box.createVerticalBox();
							infoPanelBox.add(Box.createVerticalStrut(20));															
							JTextArea infoTextArea = new JTextArea("This application does not  support the JRE versions 1.6.0_01, 1.6.0_02, 1.6.0_03  and  1.6.0_04.\n" +
							"Install latest version of JRE.");
							infoTextArea.setEditable(false);
							infoTextArea.setBorder(null);
							infoTextArea.setBackground(Color.WHITE);						
							infoTextArea.setLineWrap(true);						
							infoTextArea.setWrapStyleWord(true);
							infoTextArea.setOpaque(false);
							Box messageBox = Box.createHorizontalBox();
							messageBox.add(Box.createHorizontalStrut(30));
							messageBox.add(infoTextArea);
							messageBox.add(Box.createVerticalStrut(10));							
							infoPanelBox.add(messageBox);							
							Box buttonBox = Box.createHorizontalBox();
							buttonBox.add(Box.createGlue());
							JButton closeButton = new JButton("Ok");                
							buttonBox.add(closeButton);
							Box linkBox = Box.createHorizontalBox();
							linkBox.add(Box.createGlue());
							linkBox.add(hyperlink);
							linkBox.add(Box.createHorizontalStrut(5));
							buttonBox.add(linkBox);
							buttonBox.add(Box.createHorizontalStrut(20));
							infoPanelBox.add(buttonBox);
							infoPanelBox.add(Box.createVerticalGlue());
							infoPanelCont.add(infoPanelBox);
							infoDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
							closeButton.addActionListener(new DialogCloseListener(infoDialog));
							hyperlink.addActionListener(new BrowseJavaListener());							
							infoDialog.setPreferredSize(new Dimension(500, 150));
							infoDialog.setResizable(true);
							infoDialog.pack();
							// The position is computed after pack so that the packed size is
							// centred.
							infoDialog.setLocation(centerPoint(infoDialog.getWidth(), infoDialog.getHeight()));
							infoDialog.setModal(true);
							// The dialog is modal, so this call blocks until Ok or the close box
							// disposes it; only then does System.exit run.
							infoDialog.setVisible(true);
						}	
					}
				}catch(RuntimeException re)
				{					
				} 
				// The process exits with status 0 even though the JRE is unsupported.
				System.exit(0);
				return;
			}	
			// Logging and the config renames run only after the license and JRE checks have
			// passed.
			initLicenseAndLogging();
			//rename the old SimpleDBExplorer.xml config file to the current config file name
			String oldSdbConfigName = Constants.selectedRegionLabel+File.separator+"config"+System.getProperty("file.separator")+"SimpleDBExplorer.xml";
			String sdbConfigName = Constants.selectedRegionLabel+System.getProperty("file.separator")+ Constants.sdbConfigPath;			
			renameFile(oldSdbConfigName, sdbConfigName);

			//rename the old export config file to the current export config file name
			String oldExportConfigName = Constants.selectedRegionLabel+File.separator+"config"+System.getProperty("file.separator")+"ExportCofig.xml";
			String newExportConfigName = Constants.selectedRegionLabel+System.getProperty("file.separator")+ Constants.exportConfigPath;			
			renameFile(oldExportConfigName, newExportConfigName);
			//launch the AldeDex Main Entry point
			AppContext.startApplication();

		 }catch(Exception e)
		 {
		    // String.valueOf turns a null exception message into the text "null" instead of
		    // failing.
		    AppContext.setStatusMessage(String.valueOf(e.getMessage()), false, 0);
		 }
		 
	}
	/**
	 * Inits the license and logging.
	 *  
	 */
	private static void initLicenseAndLogging()
	{
		ProductInfo.setProductName(LicenseEntryPoint.getProductName()); 
    	ProductInfo.setVersion(readVersion());
    	ProductInfo.setInstanceType(LicenseEntryPoint.getInstanceType());
    	ProductInfo.setProductId(LicenseEntryPoint.getProductId());
    	ProductInfo.setSubProductId(LicenseEntryPoint.getSubProductId());
    	AppLog.setLogFileNames("SDBInfo","SDBDebug","SDBError");
    	AppLog.setLogPath(Constants.logDir);
    	//setting log file path, type of log, and creating loggers
    	AppLog.logMessage(readVersion(), readVersion());
		AppLog.setDebugLevel("off");		
        AppLog.initLoggers();
	}
	/**
	 * Reads the application build version from the aldedex.version resource.
	 * 
	 * @return the version
	 */
private static String readVersion()
{
	// All lines of /aldedex.version are joined with the line breaks dropped; for example,
	// lines "2.0" and "15" give "2.015".
	String version = null;
	BufferedReader reader = null;
	try
	{
	InputStream iStream = AldeDexLauncher.class.getResourceAsStream("/aldedex.version");
    reader = new BufferedReader( new InputStreamReader(iStream));
    StringBuilder builder = new StringBuilder();
    try 
    {
        while (( version = reader.readLine()) != null) 
        {
            builder.append(version);
        }
        
    } catch (IOException e) {
    }finally{
    	try {
    		iStream.close();
    	} catch (IOException ex) {
		}
    }
    version = builder.toString();
    SdbConfig.setVersion(version, version);
	}catch(Exception e)
	{		
	}finally
	{
		try {
    		reader.close();
    	} catch (IOException ex) {
		}
	}
	return version;
}
/**
 * Renaming the from sdbOldFile to sdbNewFile.
 *
 * @param sdbOldFile the present sdb old filename
 * @param sdbNewFile the present sdb new filename
 */
private static void renameFile(String sdbOldFile,String sdbNewFile)
{
	try
	{
		File file = new File(sdbOldFile);
		
		//checking for old sdb filename exists
		if(file.exists())
		{
			//renaming old file name by new file name
			File newFile = new File(sdbNewFile);
			// The boolean result of renameTo is not checked. If the rename fails, the old file
			// stays in place and startup continues.
			file.renameTo(newFile);
		}
	}catch(Exception e)
	{
	}
}

/**
 * Checks whether the running JRE version is one of the versions not supported by this application,
 * i.e. 1.6.0_01, 1.6.0_02, 1.6.0_03  and  1.6.0_04.
 * 
 * @return true if the running JRE version is not supported.
 */
private static boolean isUnsupportedJre()
{	
	// true means the running JRE is in the unsupported list.
	boolean isValid = false;
	try
	{
	String [] unsupportedVersion = { 	                    
		"1.6.0_01",
		 "1.6.0_02",
		 "1.6.0_03",
		 "1.6.0_04"};
	//getting the current JRE version
	String tverison = System.getProperty("java.version");
	for(int i=0;i<unsupportedVersion.length;i++)
	{
		// The match is by substring: "1.6.0_04" matches, "1.6.0_45" does not, and "1.6.0_010"
		// would match "1.6.0_01".
		if(tverison.contains(unsupportedVersion[i]))
		{
			isValid =  true;
			break;
		}
	}
	}catch(Exception e)
	{
		// If java.version cannot be read or the check throws, the JRE counts as supported.
		isValid = false;
	}
	return isValid;
}
/**
 * Centering the information dialog with respect to the screen size.
 * @param infoDialogWidth The width of the dialog
 * @param infoDialogHeight  The height of the dialog
 * @return Point  - the point where the dialog should show on the screen
 */
private static Point centerPoint(int infoDialogWidth, int infoDialogHeight) 
{
	Point p; 
	try{            	
		Toolkit kit = Toolkit.getDefaultToolkit(); 
		Dimension screenSize = kit.getScreenSize(); 
		int screenWidth = screenSize.width; 
		int screenHeight = screenSize.height;            	

		//finding the location for the dialog with respect to screen size
		int xpoint = (screenWidth - infoDialogWidth)/2; 
		int ypoint = (screenHeight - infoDialogHeight)/2; 
		p = new Point(xpoint, ypoint); 

	} catch(RuntimeException rex){
		// The caller receives null when the toolkit throws, for example when no display is
		// available.
		return null;
	}
	return (p);
}
/**
 * Checks whether the application is launched from the temp directory.
 * @return  true if the current directory lies inside the temp directory
 */
private static boolean isInTempDirectory()
{
	
	boolean ret = false;
	String tempdir = System.getProperty("java.io.tmpdir");
	String tempdirCanon;
	try{
		File tdir = new File(tempdir);
		tempdirCanon = tdir.getCanonicalPath();
	}catch(IOException e)
	{
		System.out.println(e.toString());
		return false;		
	}
	String currentDirCanon;
	try{
		File tdir = new File("./");
		currentDirCanon = tdir.getCanonicalPath();
	}catch(IOException e)
	{
		System.out.println(e.toString());
		return false;
	}
	if(currentDirCanon != null && !currentDirCanon.equalsIgnoreCase("") && tempdirCanon != null && !tempdirCanon.equalsIgnoreCase(""))
	{
		// This is a path-prefix test on canonical paths, so /tmp/app under /tmp gives true. If
		// either path cannot be resolved or is empty, the result is false.
		String tempdirPrefix = tempdirCanon.endsWith(File.separator) ? tempdirCanon : tempdirCanon + File.separator;
		if(currentDirCanon.equals(tempdirCanon) || currentDirCanon.startsWith(tempdirPrefix))
		{
			ret = true;
		}
	}
	return ret;	
}
}
