package com.aldedex.main;

import com.aldedex.core.DebugLogAppender;
import com.aldedex.core.ErrorLogAppender;
import com.aldedex.core.InfoLogAppender;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.cymelia.amazonws.sdb.Domain;
import com.cymelia.amazonws.sdb.Item;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import net.solrovex.log.AppLog;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXTable;

/**
 * The class <code>PutAttributePanel</code> is responsible for putting new attributes.
 * <p>
 * It includes:
 *     <li>Domain field for showing the name of the domain to which the attributes are to be added.
 *     <li>itemName() field that shows the name of the item for which the attributes are to be added.
 *     <li>Attribute name and attribute value field.
 *     <li>Replace check box, whose state is stored with each added attribute.
 *     <li>Table of attribute name and value pairs created from the above fields, for saving in the selected domain.
 *         A third column named Replace keeps the status of the replace check box.
 *         <br>There are 4 buttons in this panel:
 *         <li><B>ADD:</B> Adds an attribute name and corresponding value to the table.
 *         The values are taken from the attribute name and attribute value field respectively
 *     and the replace flag from the replace check box.
 *         <li><B>DELETE:</B> Deletes the selected rows from the table.
 *    <li><B>SAVE:</B> Saves the attributes in the table to the selected domain in a background thread.</li>
 *         <li><B>CANCEL:</B> User can cancel the operation by clicking cancel.</li>
 */
public class PutAttributePanel {
    /**
     * Attribute text field for getting the name of attribute.
     */
    JTextField attributeField = null;

    /**
     * Value text field for putting the value of the attribute.
     */
    JTextField valueField = null;

    /**
     * The TableModel used for the table that keeps the attribute-name-value pairs
     * before saving it into the domain.
     */
    DefaultTableModel tableModel = null;

    /**
     * Adds pairs of attribute name and attribute value and replace status to tableModel.
     */
    private JButton addButton = null;

    /**
     * Deletes the selected pairs of attribute name and attribute value and replace status from tableModel.
     */
    private JButton deleteButton = null;

    /**
     * Saves the attribute in tableModel in the specified domain.
     */
    private JButton saveButton = null;

    /**
     * To cancel the saving of attribute in the domain.
     */
    private JButton cancelButton = null;

    /**
     * Table where the attributes and the values are shown by putting the user input and whether the replace option is set or not.
     **/
    JXTable table = null;

    /**
     * Panel for the itemName() the item name of domain for which the attributes are to be created.
     */
    private JPanel itemPanel = null;

    /**
     * Shows the item name of item for which the attributes are to be created and saved.
     */
    JTextField itemNameField = null;

    /**
     * Flag values of whether the replace option is set or not.
     * This variable is used by the add listener.
     */
    boolean replaceFlag = false;

    private static Logger infoLogger;

    /**
     * Package-visible so the listener classes in this package can log errors through it.
     */
    static Logger errorLogger;

    /**
     * Package-visible so the listener classes in this package can share the same debug logger.
     */
    static Logger debugLogger;
    /**
     * Non-editable field for the domain.
     */
    JTextField domainField = null;

    /**
     * For putting the attribute if it is to be replaced or not.
     */
    JCheckBox replaceCheckBox = null;

    private JPanel mainPanel = null;

    private JPanel attributePanel = null;

    private JPanel tablePanel = null;

    /**
     * Set by loadItemAttributes to the item table's model; it is not the model of this panel's own
     * table.
     */
    private DefaultTableModel model = null;
    
    /**
     * Every row loaded by loadItemAttributes gets true here, so loaded attributes default to
     * replace.
     */
    private boolean replaceValue;
    
    /**
     * Runs once when the class loads, so the three loggers exist before any panel or listener uses
     * them. The log names are set before any appender below is created.
     */
    static 
    {
       SdbConfig.setLogNames("SDBInfo","SDBDebug","SDBError");
       infoLogger = Logger.getLogger(PutAttributePanel.class.getName()+"Info");
       InfoLogAppender infoAppender = new InfoLogAppender();
       infoLogger.addAppender(infoAppender);
       errorLogger = Logger.getLogger(PutAttributePanel.class.getName()+"Error");
       ErrorLogAppender errorAppender = new ErrorLogAppender();
       errorLogger.addAppender(errorAppender);
       debugLogger = Logger.getLogger(PutAttributePanel.class.getName()+"Debug");
       DebugLogAppender debugAppender = new DebugLogAppender();
       debugLogger.addAppender(debugAppender);
       String status = SdbConfig.logLevel; 
       // The file header goes to the debug appender only when the level reads "on" or "true", in
       // any letter case.
       if(status.equalsIgnoreCase("on") || status.equalsIgnoreCase("true"))
       {
           SdbUtils.writeFileHeader(debugAppender);
       }
    }
    /**
     * Constructor for the Put Attribute panel.
     *
     * @param caption Text for the save button.
     * @param d The selected domain for which the attributes are to be created.
     */
    public PutAttributePanel(final String caption, final Domain d) {
        // Builds the whole panel first; saveButton exists only after that, so the caption is set
        // afterwards.
        this(d);
        saveButton.setText(caption);
    }

    /**
     * Put Attribute panel.
     *
     * @param d domain for which the attributes are to be put.
     */
    @SuppressWarnings("serial")
    public PutAttributePanel(final Domain d) {
       // A RuntimeException while building is logged, and construction still goes on to attach the
       // button listeners below.
       String status = SdbConfig.logLevel;
       Logger logger = debugLogger;
       SdbUtils.logDebug("Enter-Put attribute panel");
       try 
       {
           status = SdbConfig.logLevel;
           logger = debugLogger;
           SdbUtils.logDebug("Start-Initializing components for put attribute panel");
           AppContext.setStatusMessage("Initializing components for put attribute panel", true, 0);

           mainPanel = new JPanel();
        mainPanel.setBorder(BorderFactory.createTitledBorder("PUT ATTRIBUTE"));
        mainPanel.setLayout(new BorderLayout());

        itemPanel = new JPanel();
        itemPanel.setBorder(BorderFactory.createTitledBorder("ITEM-IDENTIFIER"));
        GridBagConstraints gBC = new GridBagConstraints();
        GridBagLayout gBL = new GridBagLayout();
        itemPanel.setLayout(gBL);
        JLabel domainNameLabel = new JLabel("Domain"); // Domain name label for showing the name of the domain to which the
                                                       // item with the attributes are added.
        JLabel itemNameLabel = new JLabel("itemName()"); // Item name label for the item name field.
        domainField = new JTextField(); // Read-only field showing the domain name.
        // Preferred, minimum and maximum are all 250x30, so GridBagLayout cannot shrink the field
        // when space is short.
        domainField.setPreferredSize(new Dimension(250, 30));
        domainField.setMinimumSize(new Dimension(250, 30));
        domainField.setMaximumSize(new Dimension(250, 30));
        domainField.setEditable(false);
        itemNameField = new JTextField(50);
        itemNameField.setPreferredSize(new Dimension(250, 30));
        itemNameField.setMinimumSize(new Dimension(250, 30));
        itemNameField.setMaximumSize(new Dimension(250, 30));// Field holding the item name.
        gBC.insets = new Insets(4, 4, 0, 0);
        gBC.anchor = GridBagConstraints.WEST;
        // Width 1 keeps the label in the first column; REMAINDER then ends the row after the
        // field, so each label sits beside its field.
        gBC.gridwidth = 1;
        itemPanel.add(domainNameLabel, gBC);
        gBC.gridwidth = GridBagConstraints.REMAINDER;
        itemPanel.add(domainField, gBC);
        gBC.gridwidth = 1;
        itemPanel.add(itemNameLabel, gBC);
        gBC.gridwidth = GridBagConstraints.REMAINDER;
        itemPanel.add(itemNameField, gBC);
        // The item panel is held at a fixed 100x100 whatever the window size.
        final Dimension d2 = new Dimension(100, 100);
        itemPanel.setMinimumSize(d2);
        itemPanel.setMaximumSize(d2);
        itemPanel.setPreferredSize(d2);
        mainPanel.add(itemPanel, BorderLayout.NORTH);
        // Panel for entering the attribute-value pairs for attributes to be saved into the domain.
        attributePanel = new JPanel();
        attributePanel.setBorder(BorderFactory.createTitledBorder("ATTRIBUTE-VALUE PAIR"));
        final GridBagConstraints pABagC = new GridBagConstraints();
        final GridBagLayout pABagL = new GridBagLayout();
        attributePanel.setLayout(pABagL);

        final JLabel attributeLabel = new JLabel("Attribute "); // Label for the attribute name field.
        pABagC.insets = new Insets(4, 4, 0, 0);
        pABagC.anchor = GridBagConstraints.WEST;
        pABagC.gridwidth = 1;
        attributePanel.add(attributeLabel, pABagC);
        attributeField = new JTextField(); // Field for entering the attribute name.
        pABagC.gridwidth = GridBagConstraints.REMAINDER;
        attributeField.setPreferredSize(new Dimension(250, 30));
        attributeField.setMinimumSize(new Dimension(250, 30));
        attributeField.setMaximumSize(new Dimension(250, 30));
        attributePanel.add(attributeField, pABagC);
        gBC.gridwidth = GridBagConstraints.REMAINDER;
        attributePanel.add(new JLabel(""), gBC);

        final JLabel valueLabel = new JLabel(" Value"); // Value name label for showing the User that the next entry is the value for the attribute.
        pABagC.insets = new Insets(4, 4, 0, 0);
        pABagC.anchor = GridBagConstraints.WEST;
        pABagC.gridwidth = 1;
        attributePanel.add(valueLabel, pABagC);
        valueField = new JTextField(); // Value field for entering the value for the attribute.
        pABagC.gridwidth = GridBagConstraints.REMAINDER;
        valueField.setPreferredSize(new Dimension(250, 30));
        valueField.setMinimumSize(new Dimension(250, 30));
        valueField.setMaximumSize(new Dimension(250, 30));
        attributePanel.add(valueField, pABagC);

        replaceCheckBox = new JCheckBox(); // Replace checkbox whose state is stored with each added attribute.
        replaceCheckBox.setLabel("Replace");

        pABagC.gridwidth = GridBagConstraints.REMAINDER;
        // gridx stays 1 from here on, so the checkbox and every later component added with pABagC
        // go in the field column, below the value field.
        pABagC.gridx = 1;
        attributePanel.add(replaceCheckBox, pABagC);
        gBC.gridwidth = GridBagConstraints.REMAINDER;
        attributePanel.add(new JLabel(""), pABagC);

        // Add and delete buttons for the attribute-value pairs.
        final Box addDeleteButtons = Box.createVerticalBox();
        final Box addDeleteButtonH = Box.createHorizontalBox();
        addDeleteButtonH.add(Box.createHorizontalStrut(120));
        addButton = new JButton("Add");
        addDeleteButtonH.add(addButton);
        addDeleteButtonH.add(Box.createHorizontalStrut(15));
        deleteButton = new JButton("Delete");
        addDeleteButtonH.add(deleteButton);
        addDeleteButtons.add(addDeleteButtonH);
        addDeleteButtons.add(Box.createVerticalStrut(7));
        pABagC.gridwidth = 1;
        pABagC.gridwidth = GridBagConstraints.REMAINDER;
        attributePanel.add(addDeleteButtons, pABagC);
        gBC.gridwidth = GridBagConstraints.REMAINDER;
        attributePanel.add(new JLabel(""), pABagC);
        mainPanel.add(attributePanel, BorderLayout.CENTER);// main panel with the attribute panel inserted

        // Set table data and panel to it.
        tablePanel = new JPanel();
        tablePanel.setBorder(BorderFactory.createTitledBorder("TABLE"));
        tablePanel.setLayout(new BorderLayout());

        // Table data for putting the attribute values.
        final String[] columnNames = { "Attribute Name", "Attribute Value", "Replace" }; // Column names in the array.
        table = new JXTable(); // Table for keeping the attributes name-value pairs.
        final JScrollPane sp = new JScrollPane(table);
        sp.setPreferredSize(new Dimension(100, 200));
        // Starts with zero rows; rows come from the Add button, loadItemAttributes or
        // addEmptyRows.
        tableModel = new AttributeTableModel(this, columnNames, 0); // TableModel modeling the table
        table.setModel(tableModel);
        // The toggle acts on mouse release, not on click.
        table.addMouseListener(new ReplaceToggleMouseListener(this));
        tablePanel.add(sp, BorderLayout.CENTER);// inserting the scroll pane into the table panel

        saveButton = new JButton("Save");// To save the attributes in the selected domain.
        cancelButton = new JButton("Cancel");
        final Box saveCancelVBox = Box.createVerticalBox();// the main vertical box for the horizontal box
        final Box saveCancelHBox = Box.createHorizontalBox();
        final Box saveCancelButton = Box.createHorizontalBox();// for keeping the buttons
        saveCancelButton.add(Box.createHorizontalStrut(180));// to keep the button in middle
        saveCancelButton.add(saveButton);
        saveCancelButton.add(Box.createHorizontalStrut(15));// between the two buttons
        saveCancelButton.add(cancelButton);
        saveCancelVBox.add(saveCancelHBox); // to keep them down the table panel with some gap
        saveCancelVBox.add(Box.createVerticalStrut(10));
        saveCancelVBox.add(saveCancelButton); // the buttons below the panel with gaps
        tablePanel.add(saveCancelVBox, BorderLayout.SOUTH);
        mainPanel.add(tablePanel, BorderLayout.SOUTH);
           // Only logged when initialization succeeded.
           status = SdbConfig.logLevel;
           logger = debugLogger;
           SdbUtils.logDebug("End-init components");
           
       }catch (RuntimeException e) 
       {
           String msg = SdbUtils.getStackTraceString(e);
           errorLogger.error("Exception caught while initializing panel"+e.getMessage()
           + " Stacktrace "+msg+" and cause is "+e.getCause());
       }
       // Adding listener to the Add, Delete, Save and the Cancel buttons for the attribute panel.
        addButton.addActionListener(new AddAttributeListener(this));

        deleteButton.addActionListener(new DeleteAttributeListener(this));

        saveButton.addActionListener(new SaveAttributeListener(this,d));

        cancelButton.addActionListener(new CancelAttributeListener(this));

    }

    /**
     * Returns the main panel with sub panels containing the text fields and buttons.
     *
     * @return Complete main panel for putting attribute.
     **/
    public final JPanel getPanel() {

        return mainPanel;
    }

    /**
     * Loads the attributes of the item selected in the item table for editing.
     */
    @SuppressWarnings("unchecked")
    final void loadItemAttributes(final Domain domain) {
        // Returns with nothing changed when there is no item table, no model, no itemName()
        // column, or no selected row with a non-empty name. Any failure is shown to the user and
        // the main controller is reset.
        try { 
            if (AppContext.sharedState.mainWindow.resultTable.getTable() == null) {
                return;
            }
            AppLog.logNotice("Get the selected row of the table in while ading item rows");
            // Getting the selected row and the number of values.
            final int selectedRow = AppContext.sharedState.mainWindow.resultTable.getTable().getSelectedRow();
            final int count = AppContext.sharedState.mainWindow.resultTable.getTable().getRowCount();

            model = AppContext.sharedState.mainWindow.resultTable.getTableModel();
            if (model == null) {
                return;
            }
            // findColumn gives a model index and returns -1 when the column is absent.
            final int itemIndex = model.findColumn("itemName()");
            if (itemIndex < 0) {
                return;
            }
            // The table reads cells by view index, so the model index is converted in case columns
            // were reordered.
            final int viewIndex = AppContext.sharedState.mainWindow.resultTable.getTable().convertColumnIndexToView(itemIndex);
            String viewItem = "";
            // selectedRow is -1 when nothing is selected; viewItem then stays empty and the method
            // returns.
            if (selectedRow >= 0 && selectedRow < count) {
                viewItem = (String) AppContext.sharedState.mainWindow.resultTable.getTable().getValueAt(selectedRow, viewIndex);
            }

            if (viewItem == null || viewItem.equalsIgnoreCase("")) {
                return;
            }
            // Setting the item details for the item.
            itemNameField.setText(viewItem);

            // getting the item from the domain.
            final Item selectedItem = domain.getItem(viewItem);
            final SimpleDBManager ir = AppContext.sharedState.mainWindow.activeService;
            // Each returned row holds the attribute name at index 0 and its value at index 1.
            final Object[][] itemData = ir.toAttributeRows(selectedItem);
            if (itemData == null) {
                return;
            }
            // Rows are appended; rows already in the table are not cleared first.
            for (int i = 0; i < itemData.length; i++) {
                final Vector aRow = new Vector();

                aRow.add(itemData[i][0]);
                aRow.add(itemData[i][1]);
                replaceValue = true;
                aRow.add(replaceValue);
                // Column 2 of the view gets the boolean renderer for the Replace flag.
                final TableColumn visColumn = table.getColumnModel().getColumn(2);
                visColumn.setCellRenderer(new BooleanCellRenderer(this));
                tableModel.addRow(aRow);
            }
        }catch (Throwable t) {

            final String errmsg = SdbUtils.getErrorMessage(t);
            if (errmsg == null) {
                AppLog.logErrorWithWindow("Exception caught while adding item rows.", t,
                        AppContext.sharedState.mainWindow);
            } else {
                AppLog.showMessage(errmsg, true, AppContext.sharedState.mainWindow);
            }
            AppContext.sharedState.mainWindow.reset();
        }
    }

    /**
     * Creates the attributes in the domain through a background thread.
     *
     */
     final void saveInBackground(final Domain domain) {
        // The task gets this panel and the target domain, and the save is started from here.
        final PutAttributeTask task = new PutAttributeTask(this,domain);
        task.start();
    }

    /**
     * Adds one row per attribute column of the current item table,
     * with an empty value and the replace flag off.
     */
    public final void addEmptyRows() {
        try {
            // One-element holder for the item table's model, read back just below.
            final DefaultTableModel[] tableModel1 = { null };
            // This local shadows the field; rows are added through this.tableModel below.
            final DefaultTableModel tableModel = AppContext.sharedState.mainWindow.resultTable.getTableModel();
            if (tableModel == null) {
                return;
            }
            tableModel1[0] = tableModel;
            final DefaultTableModel model1 = tableModel1[0];
            if (model1 != null) {
               AppLog.logNotice("Enter- adding the row in the table");
                // Columns 0 to 3 of the item table (check, status, marker, itemName()) are skipped,
                // so N columns give N-4 rows named after the attribute columns 4 to N-1.
                final int columnCount = model1.getColumnCount() - 4;
                for (int i = 0; i < columnCount; i++) {
                    final Vector aRow = new Vector();
                    aRow.add(model1.getColumnName(i + 4));
                    aRow.add("");
                    // New empty rows start with replace off.
                    aRow.add(Boolean.valueOf("false"));
                    final TableColumn visColumn = table.getColumnModel().getColumn(2);
                    visColumn.setCellRenderer(new BooleanCellRenderer(this));
                    this.tableModel.addRow(aRow);
                }
            }
       }catch ( Exception ne ) { 
           String msg = SdbUtils.getStackTraceString(ne);
           errorLogger.error("Exception caught while addRows "+ne.getMessage()
           + " Stacktrace "+msg+" and the cause is "+ne.getCause());
       }
    }
}
