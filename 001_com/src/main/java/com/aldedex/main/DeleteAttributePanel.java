package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.DebugLogAppender;
import com.aldedex.core.ErrorLogAppender;
import com.aldedex.core.InfoLogAppender;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.aldedex.core.XmlDocumentReader;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import net.solrovex.log.AppLog;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * This class is used to show delete attribute panel
 */
public class DeleteAttributePanel {
    /**
     * model of the attribute table
     */
    DefaultTableModel tableModel = null;
    /**
     * main table
     */
    private DefaultTableModel mainTableModel = null;
    /**
     * delete button
     */
    private JButton deleteButton = null;
    /**
     * cancel button
     */
    private JButton cancelButton = null;
    /**
     * table of the attribute-value pairs of the selected item
     */
    JTable attributeTable = null;
    /**
     * Panel to delete attributes
     */
    private JPanel panel = null;
    /**
     * for item name field
     */
    JTextField itemNameField = null;
    /**
     * for doamin name field
     */
    JTextField domainField = null;
    /**
     * logger for info logs
     */
    private static Logger infoLogger = null;
    /**
     * logger for error logs
     */
    static Logger errorLogger = null;
    /**
     * logger for debugging purpose
     */
    static Logger debugLogger = null;
    /**
     * separator of multiple values in a cell
     */
    private String separator = null;

    /* set the names of the loggers for debugging purpose */
    static {
        // Log names are set before the loggers are fetched. Each logger is keyed by this class
        // name plus a suffix and gets its own appender once, when the class loads.
        SdbConfig.setLogNames("SDBInfo", "SDBDebug", "SDBError");
        String logClassName = DeleteAttributePanel.class.getName();
        infoLogger = Logger.getLogger(logClassName+"Info");
        InfoLogAppender infoAppender = new InfoLogAppender();
		infoLogger.addAppender(infoAppender);
        errorLogger = Logger.getLogger(logClassName+"Error");
        ErrorLogAppender errorAppender = new ErrorLogAppender();
		errorLogger.addAppender(errorAppender);
        debugLogger = Logger.getLogger(logClassName+"Debug");
        DebugLogAppender debugAppender = new DebugLogAppender();
		debugLogger.addAppender(debugAppender);
		String logLevel = SdbConfig.logLevel;
		/* check the log Level for debugging */
		if(logLevel.equalsIgnoreCase("on")||logLevel.equalsIgnoreCase("true")){
			// The debug file header is written only when the log level is "on" or "true", case
			// ignored.
			SdbUtils.writeFileHeader(debugAppender);
		}
	}
    /**
	 * This constructor is used to initialize table model and other parameters
	 * 
	 * @param domain
	 *            Domain instance
	 */ 
    public DeleteAttributePanel(Domain domain) {
		String logLevel = SdbConfig.logLevel;
		SdbUtils.logDebug("Enter-Delete attribute panel");
        try {
            String separator = null;
            logLevel = SdbConfig.logLevel;
            SdbUtils.logDebug("reading xml to get separator");
            XmlDocumentReader xmlDocumentReader = new XmlDocumentReader();
            // The config file sits under a folder named by the selected region label. If loading
            // fails or throws, the separator stays null, the error is logged and the panel is
            // still built.
            Document readDoc = xmlDocumentReader.loadDocument(Constants.selectedRegionLabel + File.separator
                + Constants.sdbConfigPath);
            if (readDoc != null ){
                String separatorLabel = "separator";
                separator = xmlDocumentReader.getNodeValue(separatorLabel, readDoc);
                if (separator != null){
                    // Only a non-null node value replaces the field.
                    this.separator = separator;
                }
                logLevel = SdbConfig.logLevel;
                SdbUtils.logDebug("readed spearator successfully");
            }
        }catch (final Exception e) {
			String stacktrace = SdbUtils.getStackTraceString(e);
			errorLogger.error(
					"Exception caught while reading xml to get separator" + e.getMessage()+ " stack trace " + stacktrace +" and the Cause is "+e.getCause());
		}
   //   initialize all the Components
        initComponents(domain);
//      add the actionListener on the delete Button
        if (deleteButton != null)
            deleteButton.addActionListener(new DeleteButtonListener(this, domain));
//      add the actionListener on the cancel Button
        if (cancelButton != null)
            cancelButton.addActionListener(new DeleteAttributeCancelListener(this));
	}
    /**
	 * This method is used to get panel
	 * 
	 * @return panel
	 */
    public final JPanel getPanel() {
		return panel;
	}
    /**
	 * This method is used to initialize all the components such as
	 * varies buttons and panels to show the panel
	 *
     * @param domain Domain instance
	 */
    private void initComponents(final Domain domain) {
        // Builds the domain and item fields, then the attribute table from the grid row selected
        // in the main window. Any RuntimeException is logged and ends the build. The early returns
        // below happen before the table, scroll pane and both buttons are created.
        try {
	    	final String logLevel = SdbConfig.logLevel;
			SdbUtils.logDebug("Start-init components of DeleteDistributionPanel");
//          panel for delete attributes
	    	this.panel = new JPanel();
//	    	GridBagLayout used to arrange components either horizontally or vertically
            GridBagConstraints grid = new GridBagConstraints();
            GridBagLayout gridBag = new GridBagLayout();

//          set layout of the panel
	    	this.panel.setLayout(gridBag);
//          create panel
            JPanel northPanel = new JPanel(new GridBagLayout());
            JLabel domainLabel = new JLabel("Domain");
            JLabel itemNameLabel = new JLabel("itemName()");
//	    	text field for the domain name
            this.domainField = new JTextField();
            final String domainName = domain.getName();
//          set the domain name in the text field
	    	this.domainField.setText(domainName.trim());
//          make domain Field non editable
            this.domainField.setEditable(false);
//          set the size of the text field
            this.domainField.setPreferredSize(new Dimension(100, 23));
//          test field for item name
	    	this.itemNameField = new JTextField();
//          make item name text field non editable
            this.itemNameField.setEditable(false);
//          set the size of the text field
            this.itemNameField.setPreferredSize(new Dimension(100, 23));
//          set the perfered size of the text field in the panel
            this.itemNameField.setPreferredSize(new Dimension(100, 25));
//          minimum size of the text field in the panel
            this.itemNameField.setMinimumSize(new Dimension(100, 25));
//          maximum size of the text field in the panel
            this.itemNameField.setMaximumSize(new Dimension(100, 25));
//          grid constraint
            grid.insets = new Insets(4, 4, 4, 4);
//          fill the space
	    	grid.fill = GridBagConstraints.BOTH;
//          anchor the element to the west
	    	grid.anchor = GridBagConstraints.WEST;
	    	// Each label takes one cell with weightx 0. Each field takes the rest of the row with
	    	// weightx 1, so the label and field share a row and the field takes the extra width.
	    	grid.gridwidth = 1;
	        northPanel.add(domainLabel, grid);
	        grid.weightx = 1;
	        grid.gridwidth = GridBagConstraints.REMAINDER;
	        northPanel.add(this.domainField, grid);
	        grid.gridwidth = 1;
	        // Reset so that the second label does not stretch like the field before it.
	        grid.weightx = 0;
	        northPanel.add(itemNameLabel, grid);
	        grid.weightx = 1;
	        grid.gridwidth = GridBagConstraints.REMAINDER;
	        northPanel.add(this.itemNameField, grid);
	        grid.fill = GridBagConstraints.BOTH;
	        grid.weightx = 1;
	        grid.gridwidth = GridBagConstraints.REMAINDER;
	        // gridwidth is still REMAINDER, so the north panel and the label below each get a row
	        // of their own.
	        this.panel.add(northPanel, grid);
	        JLabel attributeLabel = new JLabel("Attribute");
	        this.panel.add(attributeLabel, grid);
	        final String column[] = { "Name", "Value", "Delete" };
	        this.attributeTable = new JTable();
	        // The model starts empty and rows are added one at a time below. Cells cannot be
	        // edited in place, so the Delete flag is flipped by the mouse listener.
	        this.tableModel = new NonEditableTableModel(this, column, 0);
 		 	if(AppContext.sharedState.mainWindow.resultTable.getTable()==null){
				AppLog.showStatus("Unable to show Delete attribute panel.");
				return;
			}
			int rowNumberTable = AppContext.sharedState.mainWindow.resultTable.getTable().getSelectedRow();
			// getSelectedRow gives a view index. It is converted because the grid model is read by
			// model index.
			rowNumberTable = AppContext.sharedState.mainWindow.resultTable.getTable().convertRowIndexToModel(rowNumberTable);
			final int rowCount =  AppContext.sharedState.mainWindow.resultTable.getTable().getRowCount();
			this.mainTableModel = AppContext.sharedState.mainWindow.resultTable.getTableModel();
			final String mainItemName = "itemName()";
			int i =  this.mainTableModel.findColumn(mainItemName);
			// findColumn returns -1 when the grid has no itemName() column. In that case no rows
			// are shown.
			if(i<0)return;
			String itemNameToCkecked = null;
			if(rowNumberTable>=0 && rowNumberTable<rowCount){
				// Column 2 of the grid model holds a marker. A row marked "ADD", case ignored,
				// yields no item name, so no attributes are listed.
				String boxValue = (String)AppContext.sharedState.mainWindow.resultTable.getTableModel().getValueAt(rowNumberTable,2);
				if(boxValue == null ||boxValue.equalsIgnoreCase("")||!boxValue.equalsIgnoreCase("ADD")  )
					itemNameToCkecked = (String)AppContext.sharedState.mainWindow.resultTable.getTableModel().getValueAt(rowNumberTable,i);
			}
			// An item name that is null, empty or only whitespace ends the build here.
			if(itemNameToCkecked == null||itemNameToCkecked.trim().equalsIgnoreCase("")) return;
			this.itemNameField.setText(itemNameToCkecked);
//			attribute arrays
			final int columnCount = AppContext.sharedState.mainWindow.resultTable.getTableModel().getColumnCount();
			// Attribute columns begin at model index 4. Columns 0 to 3 are never listed as
			// attributes.
			for(int k = 4;k<columnCount;k++){
//              get the attributeName 
				String attributeName = AppContext.sharedState.mainWindow.resultTable.getTableModel().getColumnName(k);
				if(attributeName == null||attributeName.equalsIgnoreCase("")) continue;
//	          get the attributeValues 
	          	String valueToAdd = null;
	          	if(rowNumberTable>=0 && rowNumberTable<rowCount)
					valueToAdd = (String)AppContext.sharedState.mainWindow.resultTable.getTableModel().getValueAt(rowNumberTable,k);
	          	if(valueToAdd==null) continue;
//	          String to String array
	          	String valueAarray[] = valueToAdd.split("\\"+this.separator);
	          	int l =valueAarray.length;
	          	for(int j=0;j<l;j++){
//	          	    add a row of name, value and a checked delete box
	          		try {
	          			Vector<Object> row = new Vector<Object>();
	          			row.add(attributeName.trim());
	          			row.add(valueAarray[j]);
	          			// Every value starts checked, so pressing Delete without changes removes
	          			// all listed values.
	          			row.add(Boolean.valueOf(true));
	          			this.tableModel.addRow(row);
	          		} catch (final RuntimeException e) {
	          			String stacktrace = SdbUtils.getStackTraceString(e);
	          			errorLogger.error(
	          					"Exception caught while adding data in a table " + e.getMessage()+ " Stacktrace " + stacktrace +" and the cause is "+e.getCause());
	          		}
	          	}
			}
			this.attributeTable.setModel(this.tableModel);
	        // Column 2 is drawn as a check box instead of the text "true" or "false".
	        TableColumn tc = this.attributeTable.getColumnModel().getColumn(2);
	        tc.setCellRenderer(new DeleteCheckBoxRenderer(this));
	        JScrollPane scrollPanel = new JScrollPane(this.attributeTable);
//          occupy the single row empty space
            grid.gridwidth = GridBagConstraints.REMAINDER;
//          fill the empty space
            grid.fill = GridBagConstraints.BOTH;
            grid.weightx = 1;
            grid.weighty = 1;
            SdbUtils.setComponentSize(scrollPanel,new Dimension(300,150));
            grid.gridheight = 1;
            this.panel.add(scrollPanel, grid);
//          add the mouse Listener on the attributeTable
            this.attributeTable.addMouseListener(new CellToggleMouseListener(this));
//          gridWidth constraint
            grid.gridwidth = GridBagConstraints.REMAINDER;
            this.deleteButton = new JButton("Delete");
	    	grid.gridwidth = 1;
	    	this.cancelButton = new JButton("Cancel");
	        grid.gridwidth = 1;
//          create horizontal Box
            Box box = Box.createHorizontalBox();
//          add horizontal Glue
            box.add(Box.createHorizontalGlue());
//          add delete button
            box.add(this.deleteButton);
//          add strut 
            box.add(Box.createHorizontalStrut(10));
//          add cancel button
            box.add(this.cancelButton);
//          add another horizontal Glue
            box.add(Box.createHorizontalGlue());
            grid.fill = GridBagConstraints.HORIZONTAL ;
            grid.anchor = GridBagConstraints.CENTER;
            panel.add(box, grid);
        }catch (final RuntimeException e) {
			String stacktrace = SdbUtils.getStackTraceString(e);
			errorLogger.error(
					"Exception caught in init component" + e.getMessage()+ " Stacktrace " + stacktrace +" and the cause is "+e.getCause());
			return;
		}
		final String logLevel = SdbConfig.logLevel;
		SdbUtils.logDebug("End-init components");
    }

//    start the thread that deletes the selected attributes
    final void startDeleteThread(final Domain domain) {
	    	// The deletion runs off the event thread, so the window stays responsive during the
	    	// network call. Each call starts a new thread.
	    	DeleteAttributesThread deleteDistributionThread = new DeleteAttributesThread(this, domain);
	        deleteDistributionThread.start();
	    }
}
