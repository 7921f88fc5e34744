/*
 * Builds the export dialog's Swing form and also provides a separate, non-interactive export
 * driven by a config file. The no-argument constructor lays out a region combo, a List button, an
 * export path field prefilled from the sdb config's /root/DataPath, a checkable domain list, and
 * Export and Cancel buttons. Each control is wired to a listener class that reads and writes this
 * panel's fields. The byte constructor instead reads ExportDomain and Exportpath from the export
 * config and writes each listed domain to one XML file through exportDomain. The static loggers
 * are set up once, when the class loads.
 */
package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.DebugLogAppender;
import com.aldedex.core.ErrorLogAppender;
import com.aldedex.core.InfoLogAppender;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.aldedex.core.ValueTreeNode;
import com.aldedex.core.XmlDocumentReader;
import com.cymelia.amazonws.sdb.Domain;
import com.cymelia.amazonws.sdb.Item;
import com.cymelia.amazonws.sdb.QueryWithAttributesResult;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.solrovex.log.AppLog;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * This class is responsible to show UI for export domain(s).
 * This class provides functionalities for 
 * Export multiple domain on a shot.
 * Export provide full path for export.
 * Browse the path of Export.
 */
public  class ExportPanel extends JPanel {

	
	/**
	 * There is one logger per level, each with its own appender; errorLogger is package-visible so
	 * ExportAction can log through it.
	 */
	private static Logger infoLogger;
	static Logger errorLogger;
	private static Logger debugLogger;
	static {
		SdbConfig.setLogNames("SDBInfo", "SDBDebug", "SDBError");
		infoLogger = Logger.getLogger(ExportPanel.class.getName() + "Info");
		InfoLogAppender infoLogAppender = new InfoLogAppender();
		infoLogger.addAppender(infoLogAppender);
		errorLogger = Logger.getLogger(ExportPanel.class.getName() + "Error");
		ErrorLogAppender errorLogAppender = new ErrorLogAppender();
		errorLogger.addAppender(errorLogAppender);
		debugLogger = Logger.getLogger(ExportPanel.class.getName() + "Debug");
		DebugLogAppender debugLogAppender = new DebugLogAppender();
		debugLogger.addAppender(debugLogAppender);
		
		// When the log level is "on" or "true" in any letter case, a header is written through the
		// debug appender once, at class load.
		String debug = SdbConfig.logLevel;
		if (debug.equalsIgnoreCase("on") || debug.equalsIgnoreCase("true")) {
			SdbUtils.writeFileHeader(debugLogAppender);
		}
	
	}

	/**
	 * SingleXmlAction and MultipleXmlAction keep these two flags opposite; both radios start
	 * hidden in buildUi.
	 */
	public boolean singleFile = true;
	public boolean multipleFile = false;
	public JFileChooser fileChooser = null;
	public String exportPath = null;
	public String exportName = null;
	public String domainName = null;
	/**
	 * Holds the paging token for the select in exportDomain; it is reset to null at the start of
	 * every export.
	 */
	private String nextToken = null;
	private int itemCount;
	/**
	 * The checkable domain list is created in createDomainListPane, and ExportAction reads the
	 * checked names from it.
	 */
	public CheckableList domainList = null;
	/**
	 * Holds the region chosen in the combo at the last refresh; ExportAction uses it to look up
	 * the endpoint.
	 */
	public String regionName=null;
	
	
	//Panel for Export for single or multiple export.
	public ExportPanel() {
		
		// Builds the whole form; it reads AppContext.sharedState, so the main window, tree and
		// region maps must already be set.
		buildUi();
	}

	/**
	 * This method exports the domains named in the export config file to XML files in the configured export path.
	 */
	
	public ExportPanel(byte b){
		
		// This constructor never calls buildUi, so the panel holds no components; it only performs
		// the export.
		try {
			Hashtable exportValues=null;
			XmlDocumentReader reader=null;
			boolean exportStatus = false;
			// Without a configured endpoint host nothing is exported and the method returns
			// quietly.
			if (SdbConfig.endpointHost == null || SdbConfig.endpointHost.trim().equalsIgnoreCase("")) {
				return;
			}

			String debug = SdbConfig.logLevel;
			SdbUtils.logDebug("Enter-Creating Export Panel");

			String[] exExValues;
			reader = new XmlDocumentReader();
			// The config path is the selected region label joined to the export config file name
			// with the platform separator.
			String path=Constants.selectedRegionLabel+System.getProperty("file.separator")+Constants.exportConfigPath;
			
			Document exPortConfigDocument=reader.loadDocument(path);
			// A null document ends the export with no message.
			if(exPortConfigDocument==null)
			{
				return;
			}
			
			// Only ExportDomain and Exportpath are read below; ExportDomain is cast to an array
			// with one entry per domain, and Exportpath to a single string.
			String[] OtherValues =new	String[]{"ExportDomain","Exportpath","Single","Multiple","ItemsPerXML"};

			
			exportValues=ProxySettingsDialog.readElementValues(exPortConfigDocument,OtherValues);
			exExValues = (String[]) exportValues.get("ExportDomain");
		
			for (int k = 0; k < exExValues.length; k++) {
				domainName=exExValues[k];
				// An empty name stops the whole loop, so domains listed after it are not exported.
				if(domainName.equalsIgnoreCase("")||domainName==null)
				{
					AppContext.setStatusMessage("Provide the domain name.", false, 0);
					return;
				}
				
			// The domain is looked up through AppState.session, not through the main window's
			// active service that the form uses.
			Domain dl =AppState.session.getDomain(domainName);
			exportPath=(String) exportValues.get("Exportpath");
			if(exportPath==null ||exportPath.equalsIgnoreCase("") )
			{
				AppContext.setStatusMessage("Provide the Export Path", false, 0);
				return;
			}
			File exportXmlFile=new File(exportPath);
			// mkdirs also creates missing parent folders; its result is not checked.
			if(!exportXmlFile.exists())
				exportXmlFile.mkdirs();
	
			//Exporting to XML of a domain is done with exportDomain() method
				
			 exportStatus = this.exportDomain(dl, exportPath);
			 // A failed export gets no success message here, because exportDomain reports its own
			 // errors.
			 if(exportStatus)
				 AppContext.setStatusMessage("Export has been done successfully in folder. "+exportPath , false, 0);
			}
		
			// This is reached after every listed domain has been tried, whether or not each export
			// succeeded.
			AppContext.setStatusMessage("Exporting process completed." , false, 0);
			
			debug = SdbConfig.logLevel;
	
			SdbUtils.logDebug("Exit-Creating Export Panel");
}catch (RuntimeException e) {
		// Only runtime exceptions reach here; they are logged with their stack trace and cause.
		String stack = SdbUtils.getStackTraceString(e);
		errorLogger.error("Exception caught while  Exporting panel" + e.getMessage()
				+ "Stacktrace" + stack
				+ " and the cause is " + e.getCause());
	}

	}

	/**
	 * This method exports all items of the domain into an XML file in the given folder.
	 */
	private boolean exportDomain(Domain dm,String xmlPath) {
		try{
		StringBuilder exportToXml;
		String exp=null;
		StringBuilder sb =new StringBuilder();
		QueryWithAttributesResult qwar=null;
		// The Domain element uses the domainName field, not dm's name, so callers must set
		// domainName first, as the byte constructor does.
		String openTag= "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Exported><Domain>"+domainName+"</Domain><Items>";
		// Encoding to UTF-8 and decoding back leaves the string unchanged, except that unpaired
		// surrogates become replacement characters.
		sb.append(new String(openTag.getBytes("UTF-8"),"UTF-8"));
		String closeTag="</Items></Exported>";
		AppLog.showStatus("Exporting process has been started.");
		nextToken = null;
		// Pages are fetched until the service returns no next token, and each page asks for at
		// most 2500 items; for example, 6000 items in full pages arrive as 2500, 2500 and 1000.
		do {
			try {

				// With a null domain no query runs, qwar stays null and the export ends with
				// false.
				if (dm != null) {
					qwar = dm.selectItems(
							"select * from " + "`" + dm.getName()+ "`" + " limit 2500", nextToken);
				}
				if (qwar == null) {
					AppContext.setStatusMessage("No more items found",
							false, 0);
					return false;
				}
				Map itemMap = qwar
						.getItems();
				// Items are read by name from the page's map, and each one is then fetched again
				// with dm.getItem, one call per item, to build its XML.
				itemCount = itemMap.size();
				nextToken = qwar.getNextToken();
				Iterator itemset = itemMap
						.entrySet().iterator();
		// An empty page skips the loop body, but paging still follows nextToken.
		if(itemCount>0)
		for ( int i = 0; i < itemCount; i++) {
					Map.Entry item = (Map.Entry) itemset
							.next();
					String itemName = (String) item.getKey();
					Item domainItem = dm.getItem(itemName);
                    exp=com.aldedex.main.export.XmlDomainExporter.itemToXml(domainItem);//fetching the data in string format
					sb.append(new String(exp.getBytes("UTF-8"),"UTF-8"));// sb string has all the data of the domain

				}

			} catch (Throwable th) {
				// An error on any page abandons the whole export and no file is written; a
				// readable service message is shown as is, and anything else goes to the error
				// window with the throwable.
				String message = SdbUtils.getErrorMessage(th);
				if (message == null) {
					AppLog.logErrorWithWindow("Exception while exporting domain.",th ,AppContext.sharedState.mainWindow);
					return false;
				}
				AppLog.showMessage(message, true,AppContext.sharedState.mainWindow);

				return false;
			}
		} while (nextToken != null);
		// The closing tags are added only after the last page, so the document is complete only
		// when paging finishes.
		sb.append(new String(closeTag.getBytes("UTF-8"),"UTF-8"));
		exportToXml=sb;
		
		
		String logData = exportToXml.toString();
		//creating the file in hard disk and writting to XMl for the data received
		File temp = new File(xmlPath, domainName+ ".xml");
		// The whole export is held in memory as one string and written in one call, so memory must
		// hold all of a domain's XML at once; for example, domainName Orders gives Orders.xml in
		// xmlPath.
		SdbUtils.writeStringToFile(temp,logData);

		String debug = SdbConfig.logLevel;

		SdbUtils.logDebug("Exit-lets Export");
		return true;
		}catch (Exception e) {
			// Checked exceptions, such as the one getBytes declares or one from writing the file,
			// end here and return false.
			String stack = SdbUtils.getStackTraceString(e);
			errorLogger.error("Exception caught while doing export" + e.getMessage()
					+ "Stacktrace" + stack
					+ " and the cause is " + e.getCause());
			return false;
		}
	
		
	}

	//Builds the components of the export panel.
	
	private void buildUi() {
		
		// The flag is static, so this reset applies to every panel.
		exporting = false;
		JCheckBox allDomain = new JCheckBox(
				"Select All");

		regionLabel=new JLabel();
		regionCombo=new JComboBox<String>();
		regionCombo.setFocusable(false);
		listButton = new JButton("List");
		
		
		// Combo items follow the order of regionNames, so index 0 is the first region name, which
		// createDomainListPane selects for the tree's root node.
		for(int i=0;i<AppContext.sharedState.regionNames.size();i++){
			regionCombo.addItem(AppContext.sharedState.regionNames.get(i));
		}
		
		exportPathLabel = new JLabel();
		exportPathField = new JTextField();
		
		browseButton = new JButton();
		singleXmlRadio = new JRadioButton();
		multipleXmlRadio = new JRadioButton();
		itemsPerXmlLabel = new JLabel();
		itemsPerXmlCombo = new JComboBox<String>();
		exportButton = new JButton();
		cancelButton = new JButton();
		radioGroup = new ButtonGroup();
		radioGroup.add(singleXmlRadio);
		radioGroup.add(multipleXmlRadio);
		singleXmlRadio.setSelected(true);
		
		createConfigButton=new JButton("Create Export Config");
		createConfigButton.setText("Create Export Config");
		// The config button is hidden but is still placed in the button row and wired to
		// ExportConfigListener.
		createConfigButton.setVisible(false);
		GridBagLayout layout = new GridBagLayout();
		setLayout(layout);
		regionLabel.setText("Region End Point");
		// One constraints object is reused across the first row: the label, then the combo
		// spanning three columns, then the List button.
		GridBagConstraints phoneConstraints = new GridBagConstraints();
		phoneConstraints.fill = GridBagConstraints.HORIZONTAL;
		
		phoneConstraints.insets = new Insets(5, 5, 5, 5);
		add(regionLabel, phoneConstraints);
		
		
		phoneConstraints.fill = GridBagConstraints.HORIZONTAL;
		phoneConstraints.weightx =0.0;
		phoneConstraints.gridwidth = 3;
		phoneConstraints.insets = new Insets(5, 5, 5, 5);
		regionCombo.setPreferredSize(new Dimension(250, 23));
		add(regionCombo, phoneConstraints);
		
		
		
		phoneConstraints.fill = GridBagConstraints.NONE;
		phoneConstraints.weightx = 0;
		phoneConstraints.gridwidth = 1;
		phoneConstraints.anchor = GridBagConstraints.WEST;
		phoneConstraints.insets = new Insets(5, 5, 5, 5);
		// REMAINDER overrides the gridwidth of 1 set just above, so the row ends after the List
		// button.
		phoneConstraints.gridwidth = GridBagConstraints.REMAINDER;
		listButton.setPreferredSize(new Dimension(55, 23));
		add(listButton, phoneConstraints);
		
		exportPathLabel.setText("Export Path");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		add(exportPathLabel, gridBagConstraints);
		exportPathLabel.getAccessibleContext().setAccessibleName("lblExportPath");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		exportPathField.setPreferredSize(new Dimension(250, 23));
		add(exportPathField, gridBagConstraints);
		exportPathField.getAccessibleContext().setAccessibleName("txtExportPath");
		Document d = null;
		DocumentBuilderFactory dBF = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = null;
		// If the builder cannot be configured it stays null, the parse below throws, that
		// exception is caught, and d stays null.
		try {
			// external entities are not resolved while reading the config file
			dBF.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dBF.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder = dBF.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			AppLog.logErrorWithWindow("Exception Caught in new Document Builder " +e.getMessage(),e, AppContext.sharedState.mainWindow);
		}
		try {
			d = builder.parse(new File( Constants.selectedRegionLabel+System.getProperty("file.separator")+Constants.sdbConfigPath));
		} catch (Exception e) {
			AppLog.logErrorWithWindow("Exception Caught in while parsing xml file while export. ",e,AppContext.sharedState.mainWindow);
		}
		// The default export folder comes from /root/DataPath in the region's sdb config; with a
		// null document, the result depends on getNodeValue.
		String exportPath=SdbUtils.getNodeValue(
				"/root/DataPath", d);
		exportPathField.setText(exportPath);
		browseButton.setText("...");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		browseButton.setPreferredSize(new Dimension(55, 23));
		add(browseButton, gridBagConstraints);
		browseButton.getAccessibleContext().setAccessibleName("btnFC");
		// Every listener below holds this panel and acts directly on its fields.
		browseButton.addActionListener(new BrowseAction(this));

		singleXmlRadio.setText("Export all items in a single XML");
		singleXmlRadio.addActionListener(new SingleXmlAction(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		add(singleXmlRadio, gridBagConstraints);
		singleXmlRadio.getAccessibleContext().setAccessibleName("rBtnSingle");
		multipleXmlRadio.setText("Export all items in multiple XML");
		multipleXmlRadio.addActionListener(new MultipleXmlAction(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		add(multipleXmlRadio, gridBagConstraints);
		itemsPerXmlLabel.setText("Items per XML");
		gridBagConstraints = new GridBagConstraints();

		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		add(itemsPerXmlLabel, gridBagConstraints);
		itemsPerXmlLabel.getAccessibleContext().setAccessibleName("lblItemsperXML");
		// The items-per-XML combo starts disabled; MultipleXmlAction enables it, SingleXmlAction
		// disables it, and the user may type a count not in the list.
		itemsPerXmlCombo.setEnabled(false);
		itemsPerXmlCombo.setEditable(true);
		itemsPerXmlCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "10", "20",
				"40", "60", "80", "100", "150", "200", "250" }));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		add(itemsPerXmlCombo, gridBagConstraints);
		itemsPerXmlCombo.getAccessibleContext().setAccessibleName("cBox");
		// All single/multiple controls are hidden, so the defaults singleFile true and
		// multipleFile false stay unless these controls are shown again.
		singleXmlRadio.setVisible(false);
		multipleXmlRadio.setVisible(false);
		itemsPerXmlLabel.setVisible(false);
		itemsPerXmlCombo.setVisible(false);

		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = GridBagConstraints.REMAINDER;
		GridBagConstraints d_cons = new GridBagConstraints();
		d_cons.fill = GridBagConstraints.HORIZONTAL;
		d_cons.gridwidth = GridBagConstraints.REMAINDER;

		SdbUtils.setComponentSize(createConfigButton, new Dimension(175, 24));

		Box domainBox = Box.createHorizontalBox();
		// If the domain list pane could not be built, the box is added empty and the form still
		// appears.
		JScrollPane listDomains = createDomainListPane();
		if (listDomains != null) {
			domainBox.add(listDomains);
		}
		GridBagConstraints listConstraints = new GridBagConstraints();
		listConstraints.fill = GridBagConstraints.BOTH;
		listConstraints.gridwidth = GridBagConstraints.REMAINDER;
		// A weighty of 1 gives the domain list all the extra vertical space when the dialog grows.
		listConstraints.weighty = 1;
		listConstraints.insets = new Insets(5, 5, 5, 5);
		add(domainBox, listConstraints);


		GridBagConstraints buttonConstraints = new GridBagConstraints();
		buttonConstraints.fill = GridBagConstraints.HORIZONTAL;
		buttonConstraints.gridwidth = GridBagConstraints.REMAINDER;
		buttonConstraints.insets = new Insets(5, 5, 5, 5);
		add(allDomain, buttonConstraints);

		buttonBox = Box.createHorizontalBox();
		buttonBox.add(createConfigButton);
		buttonBox.add(Box.createGlue());
		buttonBox.add(exportButton);
		buttonBox.add(Box.createHorizontalStrut(10));
		buttonBox.add(cancelButton);

		buttonConstraints.insets = new Insets(5, 5, 5, 5);
		add(buttonBox, buttonConstraints);
		exportButton.setText("Export");
		exportButton.getAccessibleContext().setAccessibleName("btnOk");
		// When pressed, ExportAction reads exportPathField, domainList and regionName from this
		// panel.
		exportButton.addActionListener(new ExportAction(this));
		
		cancelButton.setText("Cancel");
		cancelButton.getAccessibleContext().setAccessibleName("btnCancel");
		cancelButton.addActionListener(new CancelAction(this));
		createConfigButton.addActionListener(new ExportConfigListener(this));
		allDomain.addActionListener(new SelectAllListener(this,allDomain));
		listButton.addActionListener(new ListDomainListener(this));
	}


	/**
	 * Method is refresh the list of domain(s) 
	 */
	final void refreshDomainList() {
		// get current list of domains
		
		regionName=(String) regionCombo.getSelectedItem();
		// The chosen region's endpoint is set on the shared active service, so later calls on that
		// service go to that region too.
		String url=(String) AppContext.sharedState.regionEndpoints.get(regionName);
		AppContext.sharedState.mainWindow.activeService.sdb.setServer(url);
		Vector domains = AppContext.sharedState.mainWindow.activeService.listDomains(true); // refresh list
		// get selected domain
		ValueTreeNode currentNode = (ValueTreeNode) AppContext.sharedState.tree.getLastSelectedPathComponent();
		String selectedDomain = "";
		// A node with a value is a domain node, and its domain is pre-checked below; region and
		// root nodes have no value and leave every box unchecked.
		if (currentNode.getValue() != null) {
			Domain domain = (Domain) currentNode.getValue();
			selectedDomain = domain.getName();
		}
		// update the list control
		domainList.removeAll();
		if (domains != null) {
			// add a check box for each domain
			int domainCount = domains.size();
			for (int i = 0; i < domainCount; i++) {
				Domain domain = (Domain) domains.get(i);
				String name = domain.getName();
				domainList.addItem(name);
				// select the current domain if it is in the list
				if (name.equals(selectedDomain)) {
					// The item is fetched by index i, which relies on the model holding exactly
					// the items added in this loop, in the same order.
					CheckableItem selectedItem = (CheckableItem) (domainList.getModel()).getElementAt(i);
					selectedItem.setChecked(true);
				}
			}
		}
	}


	/**
	 * Method creates the panel for list of domain in the into the regions selected
	 */
	private JScrollPane createDomainListPane() {
		try {
			JPanel packingPanel = new JPanel();
			packingPanel.setLayout(new BorderLayout());

			// add list of domains
			domainList = new CheckableList();
			
			// The tree selection picks the starting region: a domain node selects its parent
			// region, the List of Domains node selects the first region, and any other node is
			// taken as a region name.
			ValueTreeNode currentNode = (ValueTreeNode) AppContext.sharedState.tree
					.getLastSelectedPathComponent();
			
			if (currentNode.getValue() != null) {
				String domainRegion = currentNode.getParent()
						.toString();
			
				// On a non-editable combo, a name that is not in its list leaves the selection
				// unchanged.
				regionCombo.setSelectedItem(domainRegion);
			}
			else{
			 	if(currentNode.toString().equalsIgnoreCase("List of Domains")){
			 		regionCombo.setSelectedIndex(0);
			 	}else{
				String domainRegion = currentNode.toString();
					regionCombo.setSelectedItem(domainRegion);
				}
			}
			
			// Refreshing here fills domainList for that region before the list is placed in the
			// scroll pane.
			refreshDomainList();
			

			packingPanel.add(domainList);

			// use scrollpane so list of domains can be scrolled
			JScrollPane pane = new JScrollPane(packingPanel);
			pane.setPreferredSize(new Dimension(200, 200));
			pane.setBorder(BorderFactory.createTitledBorder("Domain List"));
			// Each scroll step moves 16 pixels.
			pane.getVerticalScrollBar().setUnitIncrement(16);
			return pane;
			
		} catch (Exception e) {
			// Any failure, including a missing tree selection, is logged and null is returned,
			// which buildUi handles by leaving the domain box empty.
			String stack = SdbUtils.getStackTraceString(e);
			errorLogger.error("Exception caught while creating panel for domains" + e.getMessage()
					+ "stack trace" + stack
					+ " and the cause is " + e.getCause());
		}
		return null;
	}


    public Box buttonBox;
	/**
	 * ExportAction appends one task per checked domain, and ExportQueueThread passes the list to
	 * BatchLauncher.
	 */
	ArrayList exportTasks=new ArrayList();
	/**
	 * The flag is shared by all panels because it is static; buildUi sets it to false.
	 */
	private static boolean exporting = false;

	private  JButton browseButton;
	private  JButton exportButton;
	private  JButton cancelButton;
	JButton createConfigButton;
	private  JLabel exportPathLabel;
	private  JLabel itemsPerXmlLabel;
	JRadioButton singleXmlRadio;
	JRadioButton multipleXmlRadio;
	private  ButtonGroup radioGroup;
	public JComboBox itemsPerXmlCombo;
	public JTextField exportPathField;
	
	public JComboBox regionCombo;
	private JLabel regionLabel;
	private JButton listButton;
}
