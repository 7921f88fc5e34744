package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.DebugLogAppender;
import com.aldedex.core.ErrorLogAppender;
import com.aldedex.core.InfoLogAppender;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.aldedex.core.XmlDocumentReader;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import net.solrovex.log.AppLog;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.apache.xerces.jaxp.DocumentBuilderImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * @function		Show all the preferences to the user and save the data (if any change made)
 *
 */

public class PreferencePanel extends JPanel
{
	public JComboBox pageSizeCombo=null;
	/**
	 * Each logger name gets an Info, Error or Debug suffix, so the static block can give each one
	 * its own appender.
	 */
	private static Logger infoLogger = Logger.getLogger(PreferencePanel.class.getName()+"Info");;
	static Logger errorLogger = Logger.getLogger(PreferencePanel.class.getName()+"Error");;
	static Logger debugLogger = Logger.getLogger(PreferencePanel.class.getName()+"Debug");;
	/**
	 * this Appender logs the error 
	 */
	private static ErrorLogAppender errorAppender;
	public JComboBox regionCombo;
	
	String region = null;
	/**
	 * panel holding the region selection
	 */
	public JPanel regionPanel;
	
	/**
	 * This runs once when the class loads, so every PreferencePanel shares these appenders and
	 * building another panel adds no duplicates. The file header is written to the debug and info
	 * appenders only.
	 */
	static
	{
		/**
		 * this Appender logs the info 
		 */
		InfoLogAppender infoAppend = new InfoLogAppender();
		infoLogger.addAppender(infoAppend);
		/**
		 * this Appender logs the error 
		 */
		errorAppender = new ErrorLogAppender();
		errorLogger.addAppender(errorAppender);
		/**
		 * this Appender logs the debug 
		 */
		DebugLogAppender debugAppend = new DebugLogAppender();
		debugLogger.addAppender(debugAppend);
		/**
		 * header of the file
		 */
		SdbUtils.writeFileHeader(debugAppend);
		SdbUtils.writeFileHeader(infoAppend);
		
		
	}
	
	/**
	 * Constructor of the PreferencePanel class 
	 */
	public PreferencePanel()
	{		
		// The outer try covers the whole build. An IOException from getCanonicalPath happens
		// before any component exists, so the panel stays empty and fields such as dataPathField
		// stay null.
		try 
		{
			/**
			 * Adding data path canvas
			 */
			String prefix = Constants.selectedDomainLabel;
			File prefixFile = new File(prefix);
			// The canonical path resolves "." and "..". For example, "./data/../data" run from
			// /home/u becomes "/home/u/data".
			String cannonicalFilename = prefixFile.getCanonicalPath();
		
			// This one layout instance is shared by this panel, regionPanel, dataPathPanel and
			// pageSizePanel, so changing it affects all four.
			GridBagLayout grid = new GridBagLayout();
			// gbc is reused across adds. GridBagLayout copies the constraints on add, so later
			// changes to gbc do not move components that were already added.
			GridBagConstraints gbc = new GridBagConstraints();
			
			this.setLayout(grid);
			
			/**
			 * Adding canvas for region text
			 */
			regionPanel = new JPanel();
			regionPanel.setBorder(BorderFactory.createTitledBorder("Region"));
			regionPanel.setLayout(grid);
			/**
			 * Region combo filled from the known region list
			 */
			String[] regionArray = Arrays.copyOf(AppContext.sharedState.regionNames.toArray(), AppContext.sharedState.regionNames.toArray().length, String[].class);
			regionCombo = new JComboBox(regionArray);
			// The add-region entry is always the last item, after all known regions.
			regionCombo.addItem(Constants.addRegionHtml);
			// The listener is registered after the items are filled. With an empty region list,
			// addItem selects the add-region entry, and that selection must not open the dialog
			// during construction.
			regionCombo.addActionListener(new RegionComboListener(this));
			regionCombo.setEditable(false);
			regionCombo.setPreferredSize(new Dimension(200, 23));
			regionCombo.setMaximumSize(new Dimension(230,23));
			regionCombo.setMinimumSize(new Dimension(200,23));
			
			/**
			 * Adding regions and endpoints items to the region canvas
			 */
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(5,5,5,5);
			gbc.gridwidth = 1;
			regionPanel.add(new JLabel("Region Endpoints"), gbc);
			
			gbc.weightx = 1;
			gbc.insets = new Insets(5,5,5,5);
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			regionPanel.add(regionCombo, gbc);
			
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(5,5,5,5);
			// REMAINDER closes the row, so regionPanel takes a full row of this panel and grows in
			// both directions.
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			add(regionPanel, gbc);
			
			/**
			 * Panel for adding canvas as Data Path
			 */
			Box dataPathBox = Box.createHorizontalBox();
			JPanel dataPathPanel = new JPanel();
			dataPathPanel.setBorder(BorderFactory.createTitledBorder("Data Path"));
			dataPathPanel.setLayout(grid);
			
			/**
			 * Top label for Data Path
			 */
			JLabel warning = new JLabel("<html>Set the path to 'Data' folder where you want to save exported xml.</html>");
			warning.setFont(new Font(Font.DIALOG,Font.PLAIN,12));
			GridBagConstraints gbcWarning = new GridBagConstraints();
			gbcWarning.gridwidth = GridBagConstraints.REMAINDER; 
			gbcWarning.fill = GridBagConstraints.BOTH;
			
			gbcWarning.weightx=0.5;
			gbcWarning.insets=new Insets(5,5,5,5);
			gbcWarning.anchor=GridBagConstraints.WEST;
			dataPathPanel.add(warning, gbcWarning);
			/**
			 * Adding data path text field
			 */
			dataPathField = new JTextField();
			dataPathField.setPreferredSize(new Dimension(240,25));
			dataPathField.setToolTipText("Data path contains the path where the exported data will be saved.");
			gbcWarning.anchor = GridBagConstraints.WEST;
			gbcWarning.fill = GridBagConstraints.HORIZONTAL;
			gbcWarning.insets = new Insets(5,5,5,5);
			gbcWarning.gridwidth = 1;
			dataPathPanel.add(new JLabel("<html>Data Path</html>"), gbcWarning);
			gbcWarning.weightx = 1;
			gbcWarning.insets = new Insets(5,5,5,5);
			gbcWarning.anchor = GridBagConstraints.WEST;			
			dataPathPanel.add(dataPathField, gbcWarning);
			// This is only the default. A DataPath value from the config file replaces it below.
			dataPathField.setText(cannonicalFilename);
			dataPathField.setToolTipText(cannonicalFilename);
			
			gbcWarning.fill = GridBagConstraints.BOTH;
			gbcWarning.insets = new Insets(5,5,5,5);
			gbcWarning.gridwidth = GridBagConstraints.REMAINDER;
			gbcWarning.weightx = 1.0;
			gbcWarning.weighty = 1.0;
			
			/**
			 * Adding canvas for Browse Button
			 */
			browseButton = new JButton("Browse");
			browseButton.setPreferredSize(new Dimension(70,23));
			gbcWarning.fill = GridBagConstraints.CENTER;
			gbcWarning.gridwidth = GridBagConstraints.REMAINDER;
			gbcWarning.fill = GridBagConstraints.NONE;
			gbcWarning.insets = new Insets(5,5,5,5);
			dataPathPanel.add(browseButton,gbcWarning);
			
			gbcWarning.fill = GridBagConstraints.BOTH;
			// gbcWarning still holds REMAINDER, weight 1.0 and fill BOTH, so the data path panel
			// gets its own full row.
			this.add(dataPathPanel, gbcWarning);
			
			/**
			 * Panel for adding canvas and text as Page Size
			 */
			JPanel pageSizePanel = new JPanel();
			pageSizePanel.setBorder(BorderFactory.createTitledBorder("Page Size"));
			pageSizePanel.setLayout(grid);
			
			// The combo is editable, so any text can be entered. PageSizeListener limits it to
			// whole numbers from 1 to 2500.
			pageSizeCombo = new JComboBox(new String[]{"100","250","500","1000","2500"});
			pageSizeCombo.setEditable(true);
			
			JLabel note = new JLabel("<html>Note:Page size will only work if response size is less than 1 MB.<br/>Default is 100.</html>");
			note.setForeground(Color.RED);
			note.setFont(new Font("Arial",Font.BOLD,12));
			note.setSize(60,54);
			
			GridBagConstraints gbcWarning1 = new GridBagConstraints();
			gbcWarning1.gridwidth = GridBagConstraints.REMAINDER; 
			gbcWarning1.fill = GridBagConstraints.BOTH;
			
			gbcWarning1.weightx=0.5;
			gbcWarning1.insets=new Insets(5,5,5,5);
			gbcWarning1.anchor=GridBagConstraints.WEST;
			pageSizePanel.add(note, gbcWarning1);
			
			// These are fresh constraints, so the label does not inherit REMAINDER or the weights
			// set earlier.
			gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx=0;
			gbc.insets=new Insets(5,5,5,5);
			gbc.anchor=GridBagConstraints.WEST;
			pageSizePanel.add(new JLabel("Results Per-Page"),gbc);
			
			// REMAINDER puts the combo at the end of the label's row.
			gbc = new GridBagConstraints();
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.weightx=1;
			Dimension pageSizeDimension = new Dimension(70,25);
			pageSizeCombo.setPreferredSize(pageSizeDimension);
			pageSizeCombo.setMinimumSize(pageSizeDimension);
			pageSizeCombo.setMaximumSize(pageSizeDimension);
			gbc.anchor=GridBagConstraints.WEST;
			gbc.insets=new Insets(5,5,5,5);
			pageSizePanel.add(pageSizeCombo,gbc);
			
			gbc.fill = GridBagConstraints.BOTH;
			this.add(pageSizePanel,gbc);
			
			
			dataPathBox.add(Box.createGlue());
			okButton = new JButton("Ok");
			JButton cancel = new JButton("Cancel");
			dataPathBox.add(Box.createGlue());
			dataPathBox.add(Box.createVerticalGlue());
			dataPathBox.add(okButton);
			dataPathBox.add(cancel);
			
			gbc.anchor=GridBagConstraints.PAGE_END;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets=new Insets(0,5,5,10); 
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			
			
			/**
			 * Adding listener for page size combo box
			 */
			pageSizeCombo.addActionListener(new PageSizeListener(this));
			/**
			 * Adding Action listener for the file path button
			 */
			browseButton.addActionListener(new BrowseListener(this));
			
			/**
			 * attaching action listener with the ok button
			 */
			NoOpActionListener operation=new NoOpActionListener(this);
			okButton.addActionListener(operation);
			/**
			 * attaching action listener with the cancel button
			 */
			cancel.addActionListener(operation);
			
			
			
			/**
			 * Reading the saved preferences from the config xml
			 */
			PreferencePanel pref = this;
			/**
			 *  config xml reader object
			 */
			XmlDocumentReader xmlDocumentReader = null;
			Document xmldumpDocument=null;
			String fileName = null; 
			/**
			 * Getting path of the config xml using Constants class
			 */
			fileName = Constants.selectedRegionLabel + File.separator + Constants.sdbConfigPath;
			try
			{
				String stat=SdbConfig.logLevel;
				Logger logBuild3=PreferencePanel.debugLogger;
				SdbUtils.logDebug("ENTER-read Xml Preferences");
				/**
				 * xml reader object for reading the config xml
				 */
				xmlDocumentReader = new XmlDocumentReader();
				// If loadDocument returns null, nothing is restored and the defaults stay: the
				// first page size, the first region and the canonical path.
				xmldumpDocument = xmlDocumentReader.loadDocument(fileName);
				
				
				if(xmldumpDocument!=null)
				{
					/**
					 * getting page size
					 */
					String pageSize = xmlDocumentReader.getNodeValue("PageSize", xmldumpDocument);
					if(pageSize!=null)
					{
						// to valid page size
						try
						{
							// The parse only checks that the value is numeric. The original string
							// is what gets selected. Because the combo is editable, a stored value
							// that is not in the list, such as "2000", is still shown.
							Integer.parseInt(pageSize);								
							pref.pageSizeCombo.setSelectedItem(pageSize);
						}
						//catch for parsing Exception
						catch (NumberFormatException numberformationexception) 
						{
							//get the stacktrace
							String stackTrace=SdbUtils.getStackTraceString(numberformationexception);
							
							PreferencePanel.errorLogger.error("The Exception caught while parsing string into integer"+numberformationexception.getMessage()+" "+"stack trace "+stackTrace+" and the cause is"+numberformationexception.getCause());
							// A non-numeric stored page size is skipped, and Region and DataPath
							// are still restored.
						}
					}
					/**
					 *  getting region from the xml document
					 */
					pref.region = xmlDocumentReader.getNodeValue("Region", xmldumpDocument);
					if(pref.region!=null)
					{
						// The region combo is not editable, so a stored region missing from the
						// list leaves the selection unchanged. Selecting a region fires
						// RegionComboListener, which acts only on the add-region entry.
						pref.regionCombo.setSelectedItem(pref.region);
					}
					/**
					 * getting data path from the xml doc
					 */
					String dataPathFromXML=xmlDocumentReader.getNodeValue("DataPath", xmldumpDocument);
					if(dataPathFromXML!=null)
					{
						pref.dataPathField.setText(dataPathFromXML);
					}
					
					stat=SdbConfig.logLevel;
					logBuild3=PreferencePanel.debugLogger;
					SdbUtils.logDebug("END-read Xml Preferences completed");
				}
			}
			//catch for other runtime exception
			catch(RuntimeException e)
			{
				/**
				 * get the Stacktrace 
				 */
				String stackTrace=SdbUtils.getStackTraceString(e);
				PreferencePanel.errorLogger.error("Exception caught while reading xml preferences"+e.getMessage()+" stack trace "+stackTrace+" and the Cause is "+e.getCause());
				return;
			}
		}
		//catch for IOException
		catch(IOException en)
		{
			
			AppLog.logErrorWithWindow( "Exception caught while getting canonical path for prefrence panel.", en, AppContext.sharedState.mainWindow );
			return;
		} 
		//catch for runtime Exception
		catch(RuntimeException e)
		{
			/**
			 * get the Stacktrace 
			 */
			String stackTrace=SdbUtils.getStackTraceString(e);
			PreferencePanel.errorLogger.error("Exception caught while adding record to table"+e.getMessage()+" Stacktrace "+stackTrace+""+"and the cause is "+e.getCause());
		}
	}
	
	private JButton okButton;
	JTextField dataPathField;//text field to get filepath
	/**
	 * Browse button to open file explorer
	 */
	JButton browseButton;
	
	
	
	/**
	 * @function performing ok click on preferences window 
	 * @return boolean
	 */
	public final boolean savePreferences()
	{
		// This returns false only when the data folder cannot be created or is not a directory,
		// or the config file is malformed. Every other outcome returns true, including a config
		// file that could not be opened or written.
		try
		{
			//get the Parent dialog of browse button
			JDialog parentDialog = (JDialog) SdbUtils.findParentDialog(browseButton.getParent());
			File file=new File(dataPathField.getText().trim());
			// forceMkdir also creates any missing parent folders.
			if(file.exists()==false)//create the data path folder if it is missing
			{
				try 
				{
					FileUtils.forceMkdir(file);
					
				}
				
				//Exception caught when not able to make directory.
				catch (IOException e)
				{
					AppLog.logErrorWithWindow( "Exception caught while making directory"+e.getMessage(), e, AppContext.sharedState.mainWindow );
					return false;
				}
				
			}
			/**
			 * validation for data path
			 */
			if(new File(dataPathField.getText().trim()).isDirectory()==false)
			{
						
				// The path exists but is not a directory, for example a regular file. The field is
				// cleared and focused for a new entry.
				JOptionPane.showMessageDialog(parentDialog,"Enter a valid directory path.");
				dataPathField.setText("");
				dataPathField.requestFocus();
				return false;
			}
			
			// This is set before the config file is written, so it keeps the new path even if the
			// save below fails.
			Constants.selectedDomainLabel=dataPathField.getText().trim();
			/**
			 * edit Tag in xml.
			 */
			PreferencePanel pref = this;
			
			try
			{
				String stat=SdbConfig.logLevel;
				Logger logBuild3=PreferencePanel.debugLogger;
				SdbUtils.logDebug("ENTER-Edit value of tag in Xml");
				// These casts require the Xerces implementation. With any other JAXP provider the
				// ClassCastException is thrown outside the inner try and reaches the outer
				// Exception catch.
				DocumentBuilderFactoryImpl documentBuilderFactory = (DocumentBuilderFactoryImpl)DocumentBuilderFactory.newInstance();
				DocumentBuilderImpl docBuild= null;
				DocumentImpl sdbConfig=null;
				try
				{
					// external entities are not resolved
					documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					docBuild = (DocumentBuilderImpl)documentBuilderFactory.newDocumentBuilder();
					sdbConfig = (DocumentImpl)docBuild.parse(new File(Constants.selectedRegionLabel +File.separator+Constants.sdbConfigPath));	
				}
				//catch for SAXException
				catch(SAXException sxEx)
				{
					/**
					 * get the Stacktrace 
					 */
					String stackTrace=SdbUtils.getStackTraceString(sxEx);
					String message = "Exception caught while Editing tag in XML "+stackTrace+" "+sxEx.getMessage();;
					stat=SdbConfig.logLevel;
					logBuild3=PreferencePanel.debugLogger;
					PreferencePanel.errorLogger.error(message);
					// A malformed config file is logged and the user is told. Nothing is saved.
					JOptionPane.showMessageDialog(parentDialog, "Unable to save general settings as the configuration file could not be read.");
					return false;
				}
				//catch for IOException 
				catch(IOException ioEx)
				{
					/**
					 * get the Stacktrace 
					 */
					String stackTrace=SdbUtils.getStackTraceString(ioEx);
					PreferencePanel.errorLogger.error("Exception caught while Editing tag in XML "+ioEx.getMessage()+"stack trace"+stackTrace+" and the cause is "+ioEx.getCause());
					return true;
				}
				//catch for ParserConfigurationException
				catch(ParserConfigurationException pcEx)
				{
					/**
					 * get the Stacktrace 
					 */
					String stackTrace=SdbUtils.getStackTraceString(pcEx);
					PreferencePanel.errorLogger.error("Exception caught while Editing tag in XML "+pcEx.getMessage()+"stack trace"+stackTrace+" and the cause is "+pcEx.getCause());
					return true;
				}
				//catch for runtime exception
				catch(RuntimeException rEx)
				{
					/**
					 * get the Stacktrace 
					 */
					String stackTrace=SdbUtils.getStackTraceString(rEx);
					PreferencePanel.errorLogger.error("Exception caught while Editing tag in XML "+rEx.getMessage()+"stack trace"+stackTrace+" and the cause is "+rEx.getCause());
					return true;
				}
				/*
				 * Updating region in the config xml
				 */
				String fetchedRegion = (String) pref.regionCombo.getSelectedItem();
				// The add-region entry is never written as a region. The combo always holds at
				// least that entry, so a selection normally exists.
				if(!(fetchedRegion.equalsIgnoreCase(Constants.addRegionHtml)))
				{
					NodeList nodeList = sdbConfig.getElementsByTagName("Region");
					// Only the first matching element is updated. If the tag is absent, item(0) is
					// null and the NullPointerException ends the save before the file is written.
					if(nodeList!=null)
					{
						Node ndEle = nodeList.item(0);
						ndEle.setTextContent(fetchedRegion);
					}
				}
				/**
				 * set the page size 
				 */
				NodeList pageSizeNode = sdbConfig.getElementsByTagName("PageSize");
				if(pageSizeNode!=null)
				{
					Node ndEl = pageSizeNode.item(0);
					// The page size is written as the combo's current text, already checked by
					// PageSizeListener.
					ndEl.setTextContent(pref.pageSizeCombo.getSelectedItem().toString());
	            }
				/**
				 * set the data path in the config xml
				 */
				NodeList dataPathNdList = sdbConfig.getElementsByTagName("DataPath");
				if(dataPathNdList!=null)
				{
					Node ndEl = dataPathNdList.item(0);
					ndEl.setTextContent(pref.dataPathField.getText().trim());
	            }
				
				// The file is written only after all three tags are set, so a failure earlier
				// leaves it unchanged.
				SdbUtils.saveDocument(sdbConfig, Constants.selectedRegionLabel +File.separator+Constants.sdbConfigPath);
				// The main window's results field is updated only after a successful save.
				AppContext.sharedState.mainWindow.maxResultsField.setText(pref.pageSizeCombo.getSelectedItem().toString());
			}
			
			catch (Exception en)
			{
				
				/**
				 * getting the message of the Exception thrown
				 */
				String exceptionMessage = en.toString();
				// Access-denied errors are recognised by their lower-cased message text, and only
				// for these two exception types. After the message, the method still returns true.
				if ((en instanceof FileNotFoundException || en instanceof TransformerException)
				    && exceptionMessage.toLowerCase().contains("access is denied"))
				{
			        // display the error message
			        String msg = "<HTML><BODY><B>File access is denied. Unable to save general settings as you do not have permission to access the <br /> "
			                        + new File(Constants.selectedRegionLabel + System.getProperty("file.separator")+Constants.sdbConfigPath).getAbsolutePath()
			                        + " file.<br/>Make sure the file is not write protected.</B></BODY></HTML>";
			        JOptionPane.showMessageDialog( (JDialog) SdbUtils.findParentDialog(pref.pageSizeCombo), msg);
			    }
				else
				{
					
			        /**
					 * get the Stacktrace 
					 */
					String stackTrace=SdbUtils.getStackTraceString(en);
					PreferencePanel.errorLogger.error("Exception caught while Editing tag in XML "+en.getMessage()+"stack trace"+stackTrace+" and the cause is "+en.getCause());
					return true;
				}
			}
		}
		
		//catch for runtime exception
		catch (RuntimeException en)
		{
			
			/**
			 * get the Stacktrace 
			 */
			String stackTrace=SdbUtils.getStackTraceString(en);
		
			PreferencePanel.errorLogger.error("Exception caught while clicking on ok button for set page size"+en.getMessage()+" Stack Trace "+stackTrace+" and the cause is "+en.getCause());
			return true;
		}
		
		return true;
					
	}
	
	
	
	/**
	 * Function to read the debug setting from the xml.
	 * @param 	String 
	 * 			XPath
	 */
	
	public static void initPreferences(String XPath)
	{
		// A null XPath changes nothing. Only "on" or "off", in any letter case, changes the debug
		// state. A null node value makes equalsIgnoreCase throw, and the catch logs it.
		try
		{
			String stat=SdbConfig.logLevel;
			Logger logBuild3=PreferencePanel.debugLogger;
			SdbUtils.logDebug("Initializing preferences");
			/**
			 * Xml Reader object
			 */
			XmlDocumentReader xmlDocumentReader = null;
			Document xmldumpDocument=null;
		
			String fileName =  Constants.selectedRegionLabel +File.separator+Constants.sdbConfigPath;
			
			xmlDocumentReader = new XmlDocumentReader();
			//get the document
			xmldumpDocument = xmlDocumentReader.loadDocument(fileName);
			
			
			//if document is not null then check the xpath for debug
			if(xmldumpDocument!=null)
			{
				
				if(XPath!=null)
				{
					String debugMode=xmlDocumentReader.getNodeValue(XPath, xmldumpDocument);
					// The menu check item, AppLog.debugLevel and SdbConfig.logLevel are always set
					// together, so they stay in step.
					if(debugMode.equalsIgnoreCase("on")) 
					{
						/**
						 * set the debug field accordingly
						 */
						AppContext.sharedState.mainWindow.debugCheckItem.setSelected(true);
						AppLog.debugLevel = "on";
						SdbConfig.logLevel="on";
					}
					
					if(debugMode.equalsIgnoreCase("off"))
					{
						AppContext.sharedState.mainWindow.debugCheckItem.setSelected(false);
						AppLog.debugLevel = "off";
						SdbConfig.logLevel="off";
					}
				}
				
				stat=SdbConfig.logLevel;
				logBuild3=PreferencePanel.debugLogger;
				SdbUtils.logDebug("Preferences initialization completed");
			}
		}
		
		
		
		//catch for runtime exception
		catch(RuntimeException e)
		{
			/**
			 * get the Stacktrace 
			 */
			String stackTrace=SdbUtils.getStackTraceString(e);
			PreferencePanel.errorLogger.error("Exception caught while initializing preferences"+e.getMessage()+"stack trace"+stackTrace+" and the cause is "+e.getCause());
			return; 
		} 

	}

	

	
	/**
	 * Method to set the value of the Debug or Region tag in the config xml.
	 * @param 	XPath	name of the tag
	 * @param 	value	new text of the tag
	 */
	
public static void setXmlTagValue(String XPath,String value)
{
	// Only the "Debug" and "Region" names, in exact case, are changed, and only their first
	// element. Any other name still saves the file unchanged. A parse failure returns before
	// anything is saved.
	try
	{
		String stat=SdbConfig.logLevel;
		Logger logBuild3=PreferencePanel.debugLogger;
		SdbUtils.logDebug("ENTER-Edit value of tag in Xml");
		DocumentBuilderFactoryImpl documentBuilderFactory = (DocumentBuilderFactoryImpl)DocumentBuilderFactory.newInstance();;
		DocumentBuilderImpl docBuild= null;
		DocumentImpl sdbConfig=null;
		try
		{
			// external entities are not resolved
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docBuild = (DocumentBuilderImpl)documentBuilderFactory.newDocumentBuilder();
			sdbConfig = (DocumentImpl)docBuild.parse(new File(Constants.selectedRegionLabel +File.separator+Constants.sdbConfigPath));	
		}
		//catch for SAXException
		catch(SAXException sxEx)
		{
			/**
			 * get the Stacktrace 
			 */
			String stackTrace=SdbUtils.getStackTraceString(sxEx);
			String message = "Exception caught while Editing tag in XML "+stackTrace+" "+sxEx.getMessage();
			
			stat=SdbConfig.logLevel;
			logBuild3=PreferencePanel.debugLogger;
			SdbUtils.logDebug(message);
			return;
		}
		//catch for IOException 
		catch(IOException ioEx)
		{
			/**
			 * get the Stacktrace 
			 */
			String stackTrace=SdbUtils.getStackTraceString(ioEx);
			PreferencePanel.errorLogger.error("Exception caught while Editing tag in XML "+ioEx.getMessage()+"stack trace"+stackTrace+" and the cause is "+ioEx.getCause());
			return;
		}
		//catch for ParserConfigurationException
		catch(ParserConfigurationException pcEx)
		{
			/**
			 * get the Stacktrace 
			 */
			String stackTrace=SdbUtils.getStackTraceString(pcEx);
			PreferencePanel.errorLogger.error("Exception caught while Editing tag in XML "+pcEx.getMessage()+"stack trace"+stackTrace+" and the cause is "+pcEx.getCause());
			return;
		}
		//catch for runtime exception
		catch(RuntimeException rEx)
		{
			/**
			 * get the Stacktrace 
			 */
			String stackTrace=SdbUtils.getStackTraceString(rEx);
			PreferencePanel.errorLogger.error("Exception caught while Editing tag in XML "+rEx.getMessage()+"stack trace"+stackTrace+" and the cause is "+rEx.getCause());
			return;
		}
		// A null XPath throws here and is logged by the outer catch, so the file is not saved.
		if(XPath.equals("Debug"))
		{
			/**
			 * get the debug tag
			 */
			NodeList nodeList = sdbConfig.getElementsByTagName(XPath);
			if(nodeList!=null)
			{
				/**
				 * Updating value for debug in the config xml
				 */
				Node ndEle = nodeList.item(0);
				ndEle.setTextContent(value);
			}
		}
		if(XPath.equals("Region"))
		{
			/**
			 * get the region tag
			 */
			NodeList nodeList = sdbConfig.getElementsByTagName(XPath);
			if(nodeList!=null)
			{
				/**
				 * Updating value for region in the config xml
				 */
				Node ndEle = nodeList.item(0);
				ndEle.setTextContent(value);
			}
		}
		// The file is rewritten even if neither branch above matched.
		SdbUtils.saveDocument(sdbConfig, Constants.selectedRegionLabel +File.separator+Constants.sdbConfigPath);
		return;
	}
	
	catch (Exception en)
	{
		/**
		 * getting the message of the Exception thrown
		 */
		String exceptionMessage = en.toString();
		if ((en instanceof FileNotFoundException || en instanceof TransformerException)
		    && exceptionMessage.toLowerCase().contains("access is denied"))
		{
	        // display the error message
	        String msg = "<HTML><BODY><B>File access is denied. Unable to set debug on/off as you do not have permission to access the<br /> "
	                        + new File(Constants.selectedRegionLabel + System.getProperty("file.separator")+Constants.sdbConfigPath).getAbsolutePath()
	                        + " file.<br/>Make sure the file is not write protected.</B></BODY></HTML>";
	        JOptionPane.showMessageDialog( AppContext.sharedState.mainWindow, msg);
	        return;
	    }
		else
		{
			/**
			 * get the Stacktrace 
			 */
			String stackTrace=SdbUtils.getStackTraceString(en);
			PreferencePanel.errorLogger.error("Exception caught while Editing tag in XML "+en.getMessage()+"stack trace"+stackTrace+" and the cause is "+en.getCause());
			return;
		}
	}
	
 }
	

}
