/*
 * Collects the settings for importing a CSV file into the domain given at construction, previews
 * the parsed rows, and packs the settings into a QueueSettings task. initComponents builds this
 * form and also a separate dialogPanel holding the preview table, and it loads the separator from
 * the region's XML configuration. validateInputs reads and checks the form and stores the results
 * in package-private members (csvFile, fieldsTerminator, fieldEnclosure, headerLine,
 * itemNameColumn, autoNumbering and the numbering values). The preview method and
 * createTaskDetails then read those members, so validateInputs must succeed before either relies
 * on them. The item name comes either from a chosen CSV column or from generated numbers, and the
 * column check box switches between the two.
 */
package com.aldedex.main.csvimport;

import com.aldedex.main.util.WindowUtils;
import com.aldedex.core.Constants;
import com.aldedex.core.TableColumnAdjuster;
import com.aldedex.core.XmlDocumentReader;
import com.aldedex.main.batch.MenuAction;
import com.aldedex.main.batch.QueueSettings;
import com.aldedex.main.export.DomainCsvExporter;
import com.cymelia.amazonws.sdb.DataUtils;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import net.solrovex.log.AppLog;

import org.w3c.dom.Document;

/**
 * Form panel whose buttons, fields and check box are wired to listener objects created in
 * initComponents, each of which receives this panel.
 */
public final class ImportCsvPanel extends JPanel  {

    /**
     * Set from readSeparator during construction, so the empty start value never reaches
     * validation; it is compared with the other markers in validateInputs and handed to the row
     * reader and the task.
     */
    String separator = "";

    // for storing the inputs
    private String enclosedBy;
    private String terminatedBy;
    private String headerLineText;

    // csv format
    String commentMarker;
    /**
     * Assigned by validateInputs only when the path field is non-empty and the file exists; it
     * stays null until then, and createTaskDetails dereferences it.
     */
    File csvFile;

    /**
     * Parsing characters derived from the text fields by validateInputs and passed to CsvParser,
     * CsvRowSource and the task.
     */
    char fieldsTerminator;
    char     fieldEnclosure;

    /**
     * Header line number as typed, clamped to 0 or more; 0 means the preview skips no record.
     */
    int  headerLine;
    /**
     * Zero-based index into a parsed row, read from the spinner (0 to 255); it is checked against
     * the header row's size before use.
     */
    int  itemNameColumn;

    // for autonumbering
    boolean autoNumbering = false;
    /**
     * Parsed from prefixField, which is laid out beside the Starting Number label; 0 when that
     * entry is left empty.
     */
    int  startNumber;
    /**
     * Passed with startNumber and the row index to DataUtils.encodeRealNumberRange for each
     * generated name; 0 when empty.
     */
    int  zeroPadDigits;
    /**
     * Text of startNumberField, which sits beside the Prefix label; put in front of each generated
     * name unless empty.
     */
    String itemNamePrefix;

    Domain domain;

	/**
	 * Stores the domain and builds the form; because initComponents calls readSeparator,
	 * constructing the panel also reads the XML configuration.
	 */
	public ImportCsvPanel(Domain domain){
		super();
		this.domain = domain;
		initComponents();
	}

    private void initComponents() {
        dialogPanel = new JPanel();
        previewTablePanel = new JPanel();
        previewScrollPane = new JScrollPane();
        previewTable = new JTable();
        okPanel = new JPanel();
        okButton = new JButton();
        sectionsPanel = new JPanel();
        filePathPanel = new JPanel();
        filePathLabel = new JLabel();
        filePathField = new JTextField();
        browseButton = new JButton();
        csvFormatPanel = new JPanel();
        fieldsTerminatedLabel = new JLabel();
        terminatedByField = new JTextField();
        enclosedByLabel = new JLabel();
        enclosedByField = new JTextField();
        headerLineLabel = new JLabel();
        headerLineField = new JTextField();
        commentLabel = new JLabel();
        commentField = new JTextField();
        separatorLabel = new JLabel();
        separatorField = new JTextField();
        columnPanel = new JPanel();
        columnNumberCheckBox = new JCheckBox();
        columnSpinner = new JSpinner();
        autoNumberContainer = new JPanel();
        autoNumberPanel = new JPanel();
        prefixAsterisk = new JLabel();
        prefixLabel = new JLabel();
        prefixField = new JTextField();
        zeroPadAsterisk = new JLabel();
        zeroPadLabel = new JLabel();
        zeroPadField = new JTextField();
        startNumberLabel = new JLabel();
        startNumberField = new JTextField();
        previewButtonsPanel = new JPanel();
        previewRowsPanel = new JPanel();
        previewRowsSpinner = new JSpinner();
        previewButton = new JButton();
        previewOkButton = new JButton();
        cancelButton = new JButton();

        // dialogPanel holds the preview table and its own Ok button; it is never added to this
        // panel but is placed in a new dialog by each preview.
        dialogPanel.setLayout(new GridBagLayout());

        previewTablePanel.setBorder(BorderFactory.createTitledBorder(null, "Preview of  rows ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11), new Color(51, 0, 102)));

        previewTablePanel.setLayout(new GridBagLayout());

        // Both scroll bars stay visible because auto resize is turned off, so a wide preview
        // scrolls sideways instead of squeezing its columns.
        previewScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        previewScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        previewScrollPane.setMinimumSize(new Dimension(469, 419));
        // Starts with no columns and no rows; each preview rebuilds the columns from the CSV
        // headers.
        previewTable.setModel(new DefaultTableModel(new Object[][] {}, new String [] {}));
        previewTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        previewScrollPane.setViewportView(previewTable);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        previewTablePanel.add(previewScrollPane, gridBagConstraints1);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.weighty = 1.0;
        dialogPanel.add(previewTablePanel, gridBagConstraints2);

        okPanel.setLayout(new GridBagLayout());

        okButton.setText("Ok");
        okButton.addActionListener(new PreviewDialogOkListener(this));

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.anchor = GridBagConstraints.EAST;
        gridBagConstraints3.insets = new Insets(4, 6, 5, 6);
        okPanel.add(okButton, gridBagConstraints3);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        dialogPanel.add(okPanel, gridBagConstraints4);

        // This panel stacks three rows: the settings sections, the auto-number box and the
        // preview/Ok/Cancel row, the first two using REMAINDER so the next component starts a new
        // row.
        setLayout(new GridBagLayout());

        sectionsPanel.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11)));
        sectionsPanel.setLayout(new GridBagLayout());

        filePathPanel.setBorder(BorderFactory.createTitledBorder(null, "Browse file path", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11)));
        filePathPanel.setLayout(new GridBagLayout());

        filePathLabel.setText("File Path");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.insets = new Insets(5, 14, 3, 12);
        filePathPanel.add(filePathLabel, gridBagConstraints5);

        filePathField.setMaximumSize(new Dimension(280, 25));
        filePathField.setMinimumSize(new Dimension(280, 25));
        filePathField.setPreferredSize(new Dimension(280, 25));
        // A mouse click does not request focus for this field, though its text can still be set by
        // the browse button or typed after tabbing in.
        filePathField.setRequestFocusEnabled(false);
        filePathField.addActionListener(new FilePathFieldListener(this));

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        gridBagConstraints6.insets = new Insets(5, 0, 3, 0);
        filePathPanel.add(filePathField, gridBagConstraints6);

        browseButton.setText("...");
        browseButton.addActionListener(new BrowseCsvFileListener(this));

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 2;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        gridBagConstraints7.weightx = 1.0;
        gridBagConstraints7.insets = new Insets(5, 0, 3, 0);
        filePathPanel.add(browseButton, gridBagConstraints7);

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        gridBagConstraints8.weightx = 1.0;
        sectionsPanel.add(filePathPanel, gridBagConstraints8);

        // The format section keeps at least 450 pixels of width so its two rows of label/field
        // pairs stay readable.
        csvFormatPanel.setBorder(BorderFactory.createTitledBorder(null, "Parsed CSV with", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11)));
        csvFormatPanel.setMinimumSize(new Dimension(450, 89));
        csvFormatPanel.setPreferredSize(new Dimension(600, 89));
        csvFormatPanel.setLayout(new GridBagLayout());

        fieldsTerminatedLabel.setText("Fields Terminated By");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 0;
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        gridBagConstraints9.insets = new Insets(4, 4, 0, 6);
        csvFormatPanel.add(fieldsTerminatedLabel, gridBagConstraints9);

        terminatedByField.setText(",");
        terminatedByField.setMaximumSize(new Dimension(30, 25));
        terminatedByField.setMinimumSize(new Dimension(30, 25));
        terminatedByField.setPreferredSize(new Dimension(30, 25));
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 0;
        gridBagConstraints10.anchor = GridBagConstraints.WEST;
        gridBagConstraints10.insets = new Insets(4, 0, 0, 6);
        csvFormatPanel.add(terminatedByField, gridBagConstraints10);

        enclosedByLabel.setText("Fields Enclosed By");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 2;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        gridBagConstraints11.insets = new Insets(4, 0, 0, 6);
        csvFormatPanel.add(enclosedByLabel, gridBagConstraints11);

        enclosedByField.setText("\"");
        enclosedByField.setMaximumSize(new Dimension(30, 25));
        enclosedByField.setMinimumSize(new Dimension(30, 25));
        enclosedByField.setPreferredSize(new Dimension(30, 25));
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 3;
        gridBagConstraints12.gridy = 0;
        gridBagConstraints12.anchor = GridBagConstraints.WEST;
        gridBagConstraints12.insets = new Insets(4, 0, 0, 6);
        csvFormatPanel.add(enclosedByField, gridBagConstraints12);

        headerLineLabel.setText("Line Number for Headers");
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.anchor = GridBagConstraints.WEST;
        gridBagConstraints13.insets = new Insets(4, 4, 2, 6);
        csvFormatPanel.add(headerLineLabel, gridBagConstraints13);

        headerLineField.setText("1");
        headerLineField.setMaximumSize(new Dimension(30, 25));
        headerLineField.setMinimumSize(new Dimension(30, 25));
        headerLineField.setPreferredSize(new Dimension(30, 25));
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 1;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.anchor = GridBagConstraints.WEST;
        gridBagConstraints14.insets = new Insets(4, 0, 2, 6);
        csvFormatPanel.add(headerLineField, gridBagConstraints14);

        commentLabel.setText("Comments ");
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 2;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.anchor = GridBagConstraints.WEST;
        gridBagConstraints15.insets = new Insets(4, 0, 2, 6);
        csvFormatPanel.add(commentLabel, gridBagConstraints15);

        commentField.setText("#");
        commentField.setMaximumSize(new Dimension(30, 25));
        commentField.setMinimumSize(new Dimension(30, 25));
        commentField.setPreferredSize(new Dimension(30, 25));
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 3;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints16.anchor = GridBagConstraints.WEST;
        gridBagConstraints16.weightx = 1.0;
        gridBagConstraints16.insets = new Insets(4, 0, 2, 6);
        csvFormatPanel.add(commentField, gridBagConstraints16);

        // Separator sits at the end of row 0; the comment field on row 1 spans the remaining
        // columns beneath it.
        separatorLabel.setText("Separator");
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 4;
        gridBagConstraints17.gridy = 0;
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        gridBagConstraints17.insets = new Insets(4, 0, 2, 6);
        csvFormatPanel.add(separatorLabel, gridBagConstraints17);

        // Shows the value from readSeparator; the checks and the task use the separator member,
        // not text edited here.
        separatorField.setMaximumSize(new Dimension(30, 25));
        separatorField.setMinimumSize(new Dimension(30, 25));
        separatorField.setPreferredSize(new Dimension(30, 25));
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 5;
        gridBagConstraints18.gridy = 0;
        gridBagConstraints18.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints18.anchor = GridBagConstraints.WEST;
        gridBagConstraints18.weightx = 1.0;
        gridBagConstraints18.insets = new Insets(4, 0, 2, 6);
        csvFormatPanel.add(separatorField, gridBagConstraints18);

        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints19.anchor = GridBagConstraints.WEST;
        gridBagConstraints19.weightx = 1.0;
        sectionsPanel.add(csvFormatPanel, gridBagConstraints19);

        // Column mode is chosen by the check box below; unchecking it switches the item name to
        // generated numbers.
        columnPanel.setBorder(BorderFactory.createTitledBorder(null, "Select column number from CSV for Amazon SimpleDB Item Name ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11)));
        columnPanel.setLayout(new GridBagLayout());

        // Checked is the starting mode, matching the enabled states set at the end of this method.
        columnNumberCheckBox.setSelected(true);
        columnNumberCheckBox.setText("Column Number");
        columnNumberCheckBox.addActionListener(new ItemNameModeListener(this));

        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.anchor = GridBagConstraints.WEST;
        columnPanel.add(columnNumberCheckBox, gridBagConstraints20);

        // Values 0 to 255 in steps of 1, starting at 0, used as a zero-based column index.
        columnSpinner.setModel(new SpinnerNumberModel(0, 0, 255, 1));
        columnSpinner.setMaximumSize(new Dimension(50, 25));
        columnSpinner.setMinimumSize(new Dimension(50, 25));
        columnSpinner.setPreferredSize(new Dimension(50, 25));
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.anchor = GridBagConstraints.WEST;
        gridBagConstraints21.weightx = 1.0;
        columnPanel.add(columnSpinner, gridBagConstraints21);

        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.fill = GridBagConstraints.BOTH;
        sectionsPanel.add(columnPanel, gridBagConstraints22);

        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints23.fill = GridBagConstraints.BOTH;
        gridBagConstraints23.anchor = GridBagConstraints.NORTH;
        gridBagConstraints23.weightx = 1.0;
        gridBagConstraints23.weighty = 1.0;
        add(sectionsPanel, gridBagConstraints23);

        autoNumberContainer.setLayout(new GridBagLayout());

        // Auto-number grid: row 0 holds the starting number, row 1 the zero-pad digits and row 2
        // the prefix, with labels in column 0, asterisks in column 1 and fields in column 2.
        autoNumberPanel.setBorder(BorderFactory.createTitledBorder(null, "Generate Auto Numbers", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11)));
        autoNumberPanel.setLayout(new GridBagLayout());

        prefixAsterisk.setFont(new Font("Tahoma", 1, 11));
        prefixAsterisk.setForeground(new Color(204, 0, 0));
        prefixAsterisk.setText("*");
        // This asterisk lands in row 1, beside the zero-pad field.
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 1;
        gridBagConstraints24.gridy = 1;
        gridBagConstraints24.anchor = GridBagConstraints.WEST;
        gridBagConstraints24.insets = new Insets(6, 3, 5, 1);
        autoNumberPanel.add(prefixAsterisk, gridBagConstraints24);

        prefixLabel.setText("Prefix");
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = 2;
        gridBagConstraints25.anchor = GridBagConstraints.WEST;
        gridBagConstraints25.insets = new Insets(6, 9, 5, 1);
        autoNumberPanel.add(prefixLabel, gridBagConstraints25);

        prefixField.setMaximumSize(new Dimension(200, 25));
        prefixField.setMinimumSize(new Dimension(200, 25));
        prefixField.setPreferredSize(new Dimension(200, 25));
        // prefixField goes in row 0 next to the Starting Number label, and validateInputs parses
        // it as the starting number.
        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 2;
        gridBagConstraints26.gridy = 0;
        gridBagConstraints26.anchor = GridBagConstraints.WEST;
        gridBagConstraints26.weightx = 1.0;
        gridBagConstraints26.insets = new Insets(6, 6, 5, 1);
        autoNumberPanel.add(prefixField, gridBagConstraints26);

        zeroPadAsterisk.setFont(new Font("Tahoma", 1, 11));
        zeroPadAsterisk.setForeground(new Color(204, 0, 51));
        zeroPadAsterisk.setText("*");
        // This asterisk lands in row 0, beside the starting number entry.
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 1;
        gridBagConstraints27.gridy = 0;
        gridBagConstraints27.anchor = GridBagConstraints.WEST;
        gridBagConstraints27.insets = new Insets(6, 4, 5, 3);
        autoNumberPanel.add(zeroPadAsterisk, gridBagConstraints27);

        zeroPadLabel.setText("Zero Pad Digits  ");
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 0;
        gridBagConstraints28.gridy = 1;
        gridBagConstraints28.anchor = GridBagConstraints.WEST;
        gridBagConstraints28.insets = new Insets(6, 6, 5, 1);
        autoNumberPanel.add(zeroPadLabel, gridBagConstraints28);

        zeroPadField.setMaximumSize(new Dimension(200, 25));
        zeroPadField.setMinimumSize(new Dimension(200, 25));
        zeroPadField.setPreferredSize(new Dimension(200, 25));
        zeroPadField.addActionListener(new ZeroPadFieldListener(this));

        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 2;
        gridBagConstraints29.gridy = 1;
        gridBagConstraints29.anchor = GridBagConstraints.WEST;
        gridBagConstraints29.weightx = 1.0;
        gridBagConstraints29.insets = new Insets(6, 6, 5, 1);
        autoNumberPanel.add(zeroPadField, gridBagConstraints29);

        startNumberLabel.setText("Starting Number");
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 0;
        gridBagConstraints30.gridy = 0;
        gridBagConstraints30.anchor = GridBagConstraints.WEST;
        gridBagConstraints30.insets = new Insets(0, 3, 0, 0);
        autoNumberPanel.add(startNumberLabel, gridBagConstraints30);

        startNumberField.setMaximumSize(new Dimension(200, 25));
        startNumberField.setMinimumSize(new Dimension(200, 25));
        startNumberField.setPreferredSize(new Dimension(200, 25));
        // startNumberField goes in row 2 next to the Prefix label, and validateInputs reads it as
        // the item name prefix.
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 2;
        gridBagConstraints31.gridy = 2;
        gridBagConstraints31.anchor = GridBagConstraints.WEST;
        gridBagConstraints31.weightx = 1.0;
        gridBagConstraints31.insets = new Insets(6, 6, 5, 1);
        autoNumberPanel.add(startNumberField, gridBagConstraints31);

        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints32.fill = GridBagConstraints.BOTH;
        gridBagConstraints32.anchor = GridBagConstraints.WEST;
        gridBagConstraints32.weightx = 1.0;
        autoNumberContainer.add(autoNumberPanel, gridBagConstraints32);

        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints33.fill = GridBagConstraints.BOTH;
        gridBagConstraints33.weightx = 1.0;
        gridBagConstraints33.weighty = 1.0;
        add(autoNumberContainer, gridBagConstraints33);

        previewButtonsPanel.setLayout(new GridBagLayout());

        // Holds the row-count spinner and the Preview button that uses it.
        previewRowsPanel.setBorder(BorderFactory.createTitledBorder(null, "See preview for number of rows", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11), new Color(0, 0, 153)));
        previewRowsPanel.setMaximumSize(new Dimension(250, 50));
        previewRowsPanel.setMinimumSize(new Dimension(250, 50));
        previewRowsPanel.setPreferredSize(new Dimension(250, 50));
        previewRowsPanel.setLayout(new GridBagLayout());

        // Preview row limit from 1 to 100, default 20.
        previewRowsSpinner.setModel(new SpinnerNumberModel(20, 1, 100, 1));
        previewRowsSpinner.setMaximumSize(new Dimension(50, 25));
        previewRowsSpinner.setMinimumSize(new Dimension(50, 25));
        previewRowsSpinner.setPreferredSize(new Dimension(50, 25));
        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.gridx = 1;
        gridBagConstraints34.gridy = 0;
        gridBagConstraints34.anchor = GridBagConstraints.WEST;
        gridBagConstraints34.insets = new Insets(2, 4, 3, 4);
        previewRowsPanel.add(previewRowsSpinner, gridBagConstraints34);

        previewButton.setFont(new Font("Tahoma", 1, 11));
        previewButton.setText("Preview");
        previewButton.addActionListener(new ShowPreviewListener(this));
        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.anchor = GridBagConstraints.WEST;
        gridBagConstraints35.weightx = 1.0;
        gridBagConstraints35.insets = new Insets(2, 4, 3, 4);
        previewRowsPanel.add(previewButton, gridBagConstraints35);

        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.anchor = GridBagConstraints.WEST;
        gridBagConstraints36.weightx = 1.0;
        previewButtonsPanel.add(previewRowsPanel, gridBagConstraints36);

        previewOkButton.setText("Ok");
        // This Ok belongs to the main form; the okButton inside dialogPanel belongs to the preview
        // dialog.
        previewOkButton.addActionListener(new StartImportListener(this));
        GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
        gridBagConstraints37.gridx = 2;
        gridBagConstraints37.gridy = 0;
        gridBagConstraints37.anchor = GridBagConstraints.EAST;
        gridBagConstraints37.insets = new Insets(4, 6, 5, 6);
        previewButtonsPanel.add(previewOkButton, gridBagConstraints37);

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new CancelImportListener(this));
        GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
        gridBagConstraints38.gridx = 3;
        gridBagConstraints38.gridy = 0;
        gridBagConstraints38.anchor = GridBagConstraints.EAST;
        gridBagConstraints38.insets = new Insets(4, 6, 5, 6);
        previewButtonsPanel.add(cancelButton, gridBagConstraints38);

        GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
        gridBagConstraints39.fill = GridBagConstraints.HORIZONTAL;
        add(previewButtonsPanel, gridBagConstraints39);

        // The separator is read after layout and shown in its field; a missing or unreadable
        // configuration gives a comma.
        separator = readSeparator();
        separatorField.setText(separator);
        // Autonumber inputs start disabled and the column spinner enabled, the same states
        // columnNumberCheckBoxActionPerformed sets when the box is checked.
        zeroPadField.setEnabled(false);
        startNumberField.setEnabled(false);
        prefixField.setEnabled(false);
        columnSpinner.setEnabled(true);

        // okButton now has two listeners, PreviewDialogOkListener and CloseDialogListener.
        okButton.addActionListener(new CloseDialogListener(this));
    }
    
    /**
     * Reads the form, shows a message and returns false at the first invalid entry, and on success
     * stores the parsed settings in this panel's members. It runs on every preview, and in column
     * mode it also parses a row of the file to check the chosen column. Any other exception is
     * logged and counts as invalid without a message to the user.
     */
    final boolean validateInputs()
	{
    	String inputValue;

    	try
        {
	    	// checking the file path
			inputValue = filePathField.getText();
	    	// An empty path stops here before any File is created, so csvFile keeps whatever value
	    	// it had before.
	    	if(inputValue == null || inputValue.equals(""))
	    	{
	    		JOptionPane.showMessageDialog(this, "Browse file to import.");
	    		filePathField.requestFocus();
	    		return false;
	    	}
	    	else
	    	{
	    		csvFile = new File(inputValue);
	    		// exists() is also true for a directory, so only a path that is not there at all
	    		// is rejected here.
	    		if(!csvFile.exists())
	    		{
	    			JOptionPane.showMessageDialog(this, "Enter vaild filename.");
	    			return false;
	    		}
	    	}

	    	// The raw entries are kept for the pairwise checks; the characters used for parsing
	    	// are derived further down.
	    	enclosedBy = enclosedByField.getText();
	    	terminatedBy = terminatedByField.getText();
	    	headerLineText = headerLineField.getText();
	    	commentMarker = commentField.getText();

	    	// Refilling an empty field changes only the widget: enclosedBy and terminatedBy keep
	    	// the empty text for the checks below, while commentMarker itself becomes #.
	    	if(enclosedBy == null || enclosedBy.equals("")) enclosedByField.setText("\"");
	    	if(terminatedBy == null || terminatedBy.equals("")) terminatedByField.setText(",");
	    	if(commentMarker == null || commentMarker.equals("")) commentMarker = "#" ;

	    	// Six pairwise checks keep the four markers distinct, comparing whole strings without
	    	// regard to case; for example terminator ";" with separator "|" passes, while "," in
	    	// both is rejected.
	    	if(enclosedBy.equalsIgnoreCase(separator))
	    	{
	    		JOptionPane.showMessageDialog(this, "The 'Enclosed By' and 'Separator' should not be the same." );
				return false;
	    	}

	    	if(enclosedBy.equalsIgnoreCase(terminatedBy))
	    	{
	    		JOptionPane.showMessageDialog(this, "The 'Enclosed By' and 'Terminated By' should not be the same." );
				return false;
	    	}
	    	
	    	if(enclosedBy.equalsIgnoreCase(commentMarker))
	    	{
	    		JOptionPane.showMessageDialog(this, "The 'Enclosed By' and 'Comments' should not be the same." );
				return false;
	    	}
	    	
	    	if(separator.equalsIgnoreCase(terminatedBy))
	    	{
	    		JOptionPane.showMessageDialog(this, "The 'Separator' and 'Terminated By' should not be the same." );
				return false;
	    	}
	    	
	    	if(separator.equalsIgnoreCase(commentMarker))
	    	{
	    		JOptionPane.showMessageDialog(this, "The 'Separator' and 'Comments' should not be the same." );
				return false;
	    	}
	    	
	    	if(terminatedBy.equalsIgnoreCase(commentMarker))
	    	{
	    		JOptionPane.showMessageDialog(this, "The 'Terminated By' and 'Comments' should not be the same." );
				return false;
	    	}

	    	// The two-character entry backslash-t means a tab; an empty entry gives a space, and
	    	// otherwise only the first character counts, so ";;" gives ';'.
	    	if("\\t".equals(terminatedBy))
	    		fieldsTerminator = '\t';
	    	else if( terminatedBy == null ||  "".equals(terminatedBy) )
	    		fieldsTerminator = ' ';
	    	else
	    		fieldsTerminator = terminatedBy.charAt(0);

	    	// An empty entry falls back to a double quote; otherwise the first character is the
	    	// enclosure.
	    	if( enclosedBy == null || enclosedBy.equalsIgnoreCase("") )
	    		fieldEnclosure = '"';
	    	else
	    		fieldEnclosure = enclosedBy.charAt(0);

	    	// Blank means no header line (0); other text is trimmed before parsing, so " 2 " gives
	    	// 2, "-3" is clamped to 0, and "two" or a lone space shows a message.
	    	if(headerLineText.equalsIgnoreCase("")) {
	    		headerLine  = 0;
	    	}else{
	    		try {
					headerLine = Integer.parseInt(headerLineText.trim()) ;
				} catch (NumberFormatException e) {
					JOptionPane.showMessageDialog(this, "Enter a valid line number for headers.");
					return false;
				}
				if(headerLine < 0 ) headerLine = 0;
	    	}

	    	// Column mode: autoNumbering is cleared and the autonumber entries are not read at
	    	// all, since this branch returns directly.
	    	if(this.columnNumberCheckBox.isSelected())
	    	{
    			autoNumbering = false;
	    		itemNameColumn = ((SpinnerNumberModel)columnSpinner.getModel()).getNumber().intValue();
	    		// Parses the row at headerLine with the current markers; totalColumns is the
	    		// highest valid index, so a 5-value row accepts columns 0 to 4 and rejects 5.
	    		Vector vec = CsvParser.readRow(csvFile,fieldsTerminator, fieldEnclosure, commentMarker, headerLine);
	    		int totalColumns = vec.size()-1;
	    		if(totalColumns < itemNameColumn)
    			{
    				JOptionPane.showMessageDialog(this, "Specify valid column number for Item Name. Given column number is beyond the count of total number of columns.");
    				return false;
    			}
	    		else if(totalColumns > 256)
				{
					JOptionPane.showMessageDialog(this, "The maximum attribute allowed is 256");    	
					return false;
				}
	    		return true;
	        }
	    	else
	    	{
	    		// Autonumber mode; each empty numeric entry is written back as 0 so the form shows
	    		// the value used.
	    		autoNumbering = true;

	    		// prefixField holds the starting number (see its place in the layout); an entry of
	    		// " 100 " parses to 100.
	    		inputValue = prefixField.getText();
	    		if(inputValue == null || inputValue.equals(""))
	    		{
	    			prefixField.setText("0");
	    			startNumber = 0;
	    		}
	    		else
	    		{
	    			try
	    			{
	    				startNumber = Integer.parseInt(inputValue.trim());
	    			}
	    			catch(NumberFormatException eNumber)
	    			{

	    				JOptionPane.showMessageDialog(this, "Enter a valid starting number.");
	    				prefixField.requestFocus();
	    				return false;
	    			}
	    		}

	    		// Trimmed and parsed like the starting number; no sign or size limit is applied
	    		// here.
	    		inputValue = zeroPadField.getText();
	    		if(inputValue == null || inputValue.equals(""))
	    		{
	    			zeroPadField.setText("0");
	    			zeroPadDigits = 0;
	    		}
	    		else
	    		{
	    			try
	    			{
	    				zeroPadDigits = Integer.parseInt(inputValue.trim());
	    			}
	    			catch(NumberFormatException eNumber)
	    			{
	    				JOptionPane.showMessageDialog(this, "Enter a valid digit for zero padding.");
	    				zeroPadField.requestFocus();
	    				return false;
	    			}
	    		}

	    		// The prefix is taken as typed, without trimming, and may be empty.
	    		inputValue = startNumberField.getText();
	    		itemNamePrefix = inputValue;
	    		if(itemNamePrefix == null){
	    			startNumberField.setText("");
	    			itemNamePrefix = "";
	    		}
	    	}
	    	return true;
        }
        catch(Exception e)
        {
        	// Reached for failures such as reading the CSV in column mode; the user sees no
        	// dialog, only the log entry.
        	AppLog.logError("Exception caught while validating user inputs. ", e);
            return false;
     }
	}
    
    /**
	 * Reads the separator from the configuration xml document.
	 * Falls back to a comma when it is missing or cannot be read.
	 * @return String
	 */
	private static String readSeparator()
	{
		String separator = ",";

		try
		{
			String tempValue;

			AppLog.logNotice("Reading xml to get separator");

			XmlDocumentReader xmlReader = new XmlDocumentReader();

			// The path joins the selected region label and the configured file path with the
			// platform's file separator.
			Document xmlDocument = xmlReader.loadDocument(Constants.selectedRegionLabel + File.separator + Constants.sdbConfigPath);

			if(xmlDocument != null)
			{
				tempValue = xmlReader.getNodeValue("separator", xmlDocument);
				// A missing separator node leaves the comma in place.
				if(tempValue != null) separator = tempValue;
				AppLog.logNotice("Readed spearator successfully");
			}
		}
		catch(Exception e)
		{
			AppLog.logError("Exception caught while reading xml to get separator", e);
			return ",";
		}

		return separator;
	}

	void okButtonActionPerformed(ActionEvent evt)
	{
	}

	void filePathFieldActionPerformed(ActionEvent evt)
	{
	}

	/**
	 * Opens a file chooser limited to files and filtered by LogFileFilter, owned by the enclosing
	 * dialog, and copies the chosen absolute path into the path field; cancelling leaves the field
	 * unchanged. The cast needs this panel to sit inside a JDialog, and any failure is only
	 * logged.
	 */
	void browseButtonActionPerformed(ActionEvent evt)
	{
		try
		{
			JFileChooser chooser = new JFileChooser();
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			chooser.setFileFilter(new LogFileFilter(this));
			int result = chooser.showOpenDialog((JDialog) WindowUtils.getParentWindow(browseButton));
			if(result == JFileChooser.APPROVE_OPTION)
			{
				filePathField.setText(chooser.getSelectedFile().getAbsolutePath());
			}
		}
		catch(Exception e)
		{
			AppLog.logError("Exception caught while opening file chooser window. ", e);
		}
	}

	/**
	 * Enables the inputs of the chosen item-name source and disables the other: checked means the
	 * column spinner, unchecked the three autonumber fields. validateInputs reads the same check
	 * box to pick its mode.
	 */
	void columnNumberCheckBoxActionPerformed(ActionEvent evt)
	{
		if(columnNumberCheckBox.isSelected())
		{
			zeroPadField.setEnabled(false);
			startNumberField.setEnabled(false);
			prefixField.setEnabled(false);
			columnSpinner.setEnabled(true);
		}
		else
		{
			zeroPadField.setEnabled(true);
			startNumberField.setEnabled(true);
			prefixField.setEnabled(true);
			columnSpinner.setEnabled(false);
		}
	}

	void zeroPadFieldActionPerformed(ActionEvent evt)
	{
	}

	/**
	 * Clears the preview table, validates the form, rebuilds the columns from the file's headers,
	 * fills up to the spinner's row count, adds or renames the itemName() column, and shows
	 * dialogPanel in a new modal dialog. When validation fails nothing is shown, but the table has
	 * already been emptied.
	 */
	void previewButtonActionPerformed(ActionEvent evt)
	{
		try
		{
			int lineIndex = 0;
			JTable table = previewTable;
			try
			{
				// A failure while clearing is logged and the preview carries on.
				DefaultTableModel model = (DefaultTableModel) table.getModel();
				DomainCsvExporter.clearTable(model);
			}
			catch(RuntimeException e)
			{
				AppLog.logError("Exception caught while getting the table empty : ", e);
			}
			// Setting an empty identifier array drops every old column before the new headers are
			// added.
			Object[] identifiers = new Object[0];
			((DefaultTableModel) previewTable.getModel()).setColumnIdentifiers(identifiers);

			if(validateInputs())
			{
				// Reader built from the members validateInputs has just set; its headers Vector is
				// changed in place below.
				CsvRowSource reader = new CsvRowSource(1, csvFile, fieldsTerminator, fieldEnclosure, commentMarker, headerLine, itemNameColumn, separator);
				Vector headers = reader.headers;
				// Example: headers [id, name, age] with itemNameColumn 1 become [id, itemName(),
				// age].
				if(!autoNumbering)
				{
					// the chosen column becomes the item name
					headers.remove(itemNameColumn);
					headers.add(itemNameColumn, "itemName()");
				}
				int columnCount = headers.size();
				for(int i = 0; i < columnCount; i++)
				{
					((DefaultTableModel) previewTable.getModel()).addColumn(headers.elementAt(i));
				}

				SpinnerNumberModel rowsModel = (SpinnerNumberModel) previewRowsSpinner.getModel();
				int rowLimit = rowsModel.getNumber().intValue();
				Vector row;
				// Loops until the row limit is reached or readRecord returns null; lineIndex
				// counts every record read, skipped or not. With headerLine 1 the record at index
				// 0 is left out; with headerLine 0 the test compares with -1, so no record is
				// skipped.
				while(((DefaultTableModel) previewTable.getModel()).getRowCount() < rowLimit && (row = reader.readRecord()) != null)
				{
					// skip the header line
					if(lineIndex != headerLine - 1)
					{
						((DefaultTableModel) previewTable.getModel()).addRow(row);
					}
					lineIndex++;
				}

				// Names follow table row order: row i gets encodeRealNumberRange(startNumber,
				// zeroPadDigits, i) with the prefix in front unless it is empty, and the list
				// becomes a new last column named itemName().
				if(autoNumbering)
				{
					Vector itemNames = new Vector();
					int rowCount = previewTable.getRowCount();
					for(int i = 0; i < rowCount; i++)
					{
						String itemName = DataUtils.encodeRealNumberRange(startNumber, zeroPadDigits, i);
						if(!itemNamePrefix.equalsIgnoreCase(""))
						{
							itemName = itemNamePrefix + itemName;
						}
						itemNames.add(i, itemName);
					}
					((DefaultTableModel) previewTable.getModel()).addColumn("itemName()", itemNames);
				}

				// findColumn finds itemName() by name in either mode, and moveColumn shows it
				// first in the view while the model order stays as built.
				int itemNameIndex = ((DefaultTableModel) previewTable.getModel()).findColumn("itemName()");
				previewTable.moveColumn(itemNameIndex, 0);
				previewTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				TableColumnAdjuster columnAdjuster = new TableColumnAdjuster(previewTable);
				columnAdjuster.adjustColumns();

				// A new dialog owned by the browse button's dialog is created on every preview,
				// and the same dialogPanel is added to it, which in Swing detaches the panel from
				// any earlier parent.
				JDialog owner = (JDialog) WindowUtils.getParentWindow(browseButton);
				JDialog previewDialog = new JDialog(owner);
				previewDialog.setTitle("Preview");
				previewDialog.add(dialogPanel);
				// Preferred size 450 by 400, then packed and centred on the owner before being
				// shown.
				previewDialog.setPreferredSize(new Dimension(450, 400));
				previewDialog.pack();
				previewDialog.setLocationRelativeTo(owner);
				previewDialog.setResizable(true);
				previewDialog.setModal(true);
				// The dialog is modal, so this call blocks until the dialog closes.
				previewDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				previewDialog.setVisible(true);
			}
		}
		catch(Exception e)
		{
			AppLog.logError("Exception caught while opening preview window. ", e);
		}
	}

	/**
	 * Starts an OpenQueueThread given this panel; only exceptions raised while creating or
	 * starting it are caught and logged here.
	 */
	void previewOkButtonActionPerformed(ActionEvent evt)
	{
		try
		{
			OpenQueueThread importThread = new OpenQueueThread(this);
			importThread.start();
		}
		catch(Exception e)
		{
			AppLog.logError("Exception caught while opening queue with provided csv elements. ", e);
		}
	}

	/**
	 * Closes the form by disposing its enclosing window, which must be a JDialog for the cast to
	 * succeed.
	 */
	void cancelButtonActionPerformed(ActionEvent evt)
	{
		JDialog dialog = (JDialog) WindowUtils.getParentWindow(this);
		dialog.dispose();
	}

	/**
	 * Copies the members set by the last successful validateInputs into a new QueueSettings tagged
	 * MenuAction.IMPORT_CSV; csvFile must already be set for getAbsolutePath to work. The setters
	 * receive these members exactly as written here, so any reader of the task has to use the same
	 * pairings.
	 */
	QueueSettings createTaskDetails()
	{
		QueueSettings task = new QueueSettings();
		// hasHeader here reflects the item-name mode, true for autonumbering, not whether the CSV
		// has a header line; the header line number travels through setBatchSize.
		if(autoNumbering)
		{
			task.setHasHeader(true);
			task.setColumnCount(startNumber);
			task.setItemCount(zeroPadDigits);
			task.setSourcePath(itemNamePrefix);
		}
		else
		{
			task.setHasHeader(false);
			task.setRowCount(itemNameColumn);
		}
		task.setDelimiter(fieldEnclosure);
		task.setSeparator(fieldsTerminator);
		task.setProfile(separator);
		task.setBatchSize(headerLine);
		task.setFilePath(commentMarker);
		task.setQueueName2(csvFile.getAbsolutePath());
		task.setState(MenuAction.IMPORT_CSV);
		return task;
	}
	
	/**
	 * Widgets left package-private can be reached by other classes in this package; the private
	 * ones are used only within this class.
	 */
	JPanel dialogPanel;
    private JPanel previewTablePanel;
    private JScrollPane previewScrollPane;
    JTable previewTable;
    private JPanel okPanel;
    JButton okButton;
    private JPanel sectionsPanel;
    private JPanel filePathPanel;
    private JLabel filePathLabel;
    JTextField filePathField;
    JButton browseButton;
    private JPanel csvFormatPanel;
    private JLabel fieldsTerminatedLabel;
    private JTextField terminatedByField;
    private JLabel enclosedByLabel;
    private JTextField enclosedByField;
    private JLabel headerLineLabel;
    private JTextField headerLineField;
    private JLabel commentLabel;
    private JTextField commentField;
    private JLabel separatorLabel;
    private JTextField separatorField;
    private JPanel columnPanel;
    JCheckBox columnNumberCheckBox;
    JSpinner columnSpinner;
    private JPanel autoNumberContainer;
    private JPanel autoNumberPanel;
    private JLabel prefixAsterisk;
    private JLabel prefixLabel;
    JTextField prefixField;
    private JLabel zeroPadAsterisk;
    private JLabel zeroPadLabel;
    JTextField zeroPadField;
    private JLabel startNumberLabel;
    JTextField startNumberField;
    private JPanel previewButtonsPanel;
    private JPanel previewRowsPanel;
    JSpinner previewRowsSpinner;
    private JButton previewButton;
    JButton previewOkButton;
    private JButton cancelButton;

}
