/*
 * Builds a window for editing a grid of cells and uploading it to a domain. Its DefaultTableModel
 * is created either from a row and column count or from a vector of column names, and its first
 * column can be filled with generated values. Popup menus on rows and on the header let the user
 * add, delete and rename rows and columns. The package-private fields are the state every listener
 * in the package reads and changes. A second panel holds a text pane, a length label and Ok and
 * Cancel buttons, whose listeners look for an enclosing JDialog to close.
 */
package com.aldedex.main.celleditor;

import com.cymelia.amazonws.sdb.DataUtils;
import com.cymelia.amazonws.sdb.Domain;
import net.solrovex.log.AppLog;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

public final class DirectCellEditor extends JFrame {
	private JPanel outerPanel;
    private JPanel editorPanel;
    /**
     * Text that OkButtonListener writes into the selected cell; its key listener keeps lengthLabel
     * showing the character count.
     */
    JEditorPane editorPane;
    private JPanel editButtonPanel;
    private JButton okButton;
    private JButton cancelEditButton;
    private JPanel mainPanel;
    private JPanel tablePanel;
    private JPanel uploadPanel;
    private JScrollPane tableScrollPane;
    private JButton uploadButton;
    private JButton cancelUploadButton;
    /**
     * The grid every listener acts on; its current selection decides which row, column or cell a
     * menu action targets.
     */
    JTable table;
    private JScrollPane editorScrollPane;
   
    /**
     * The model all listeners edit directly; it has to stay the object table shows, or their edits
     * would not reach the screen.
     */
    DefaultTableModel tableModel;
    JPopupMenu rowPopup;
    /**
     * Holds the rename, add and delete column items; HeaderMouseListener shows it at the pointer
     * on a popup trigger.
     */
    JPopupMenu headerPopup;
    private JMenuItem addRowItem;
    private JMenuItem deleteRowItem;
    private JTableHeader tableHeader;
    private JMenuItem addColumnItem;
    private JMenuItem deleteColumnItem;
    private JMenuItem renameColumnItem;
    /**
     * Passed to UploadLauncher when the table is uploaded.
     */
    Domain domain;
    /**
     * TextLengthKeyListener sets its text to the editor pane's length.
     */
    JLabel lengthLabel;

    public DirectCellEditor(Domain domain,
    						int rowCount, 
    						int columnCount, 
    						Vector data, 
    						boolean automaticRenumbering, 
    						int startNumber, 
    						int endNumber, 
    						String zeroPadText) {
        new DefaultTableCellRenderer();
        new JTextField();
        new JButton("...");
        try {
            this.setTitle("Direct Cell Editor Window");

            outerPanel = new JPanel();
            editorPanel = new JPanel();
            editorScrollPane = new JScrollPane();
            editorPane = new JEditorPane();
            editButtonPanel = new JPanel();
            lengthLabel = new JLabel();
            okButton = new JButton();
            cancelEditButton = new JButton();
            mainPanel = new JPanel();
            tablePanel = new JPanel();
            tableScrollPane = new JScrollPane();
            table = new StripedTable(this);

            uploadPanel = new JPanel();
            uploadButton = new JButton();
            cancelUploadButton = new JButton();
            
            // The editor pane fills the first row of outerPanel, and the length label with the Ok
            // and Cancel buttons sits in the row below it.
            outerPanel.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,
                                                             TitledBorder.DEFAULT_POSITION,
                                                             new Font("Tahoma", 0, 11), new Color(0, 0, 102)));
            outerPanel.setLayout(new GridBagLayout());
            editorPanel.setLayout(new GridBagLayout());


            editorScrollPane.setViewportView(editorPane);
            GridBagConstraints valueConstraints = new GridBagConstraints();
            valueConstraints.fill = GridBagConstraints.BOTH;
            valueConstraints.weightx = 1.0;
            valueConstraints.weighty = 1.0;
            editorPanel.add(editorScrollPane, valueConstraints);

            GridBagConstraints valueConstraints1 = new GridBagConstraints();
            valueConstraints1.gridwidth = GridBagConstraints.REMAINDER;
            valueConstraints1.fill = GridBagConstraints.BOTH;
            valueConstraints1.anchor = GridBagConstraints.WEST;
            valueConstraints1.weightx = 1.0;
            valueConstraints1.weighty = 1.0;

            outerPanel.add(editorPanel, valueConstraints1);

            editButtonPanel.setLayout(new GridBagLayout());


            lengthLabel.setFont(new Font("Tahoma", 1, 11));
            lengthLabel.setForeground(new Color(0, 0, 102));
            lengthLabel.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,
                                                             TitledBorder.DEFAULT_POSITION,
                                                             new Font("Tahoma", 1, 11)));
            GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
            gridBagConstraints10.anchor = GridBagConstraints.WEST;
            gridBagConstraints10.weightx = 1.0;
            gridBagConstraints10.insets = new Insets(3, 10, 4, 8);
            // The label takes all spare width, which pushes the Ok and Cancel buttons to the right
            // edge.
            editButtonPanel.add(lengthLabel, gridBagConstraints10);


            okButton.setText("Ok");
            okButton.addActionListener(new OkButtonListener(this));
            valueConstraints1 = new GridBagConstraints();
            valueConstraints1.insets = new Insets(3, 3, 4, 5);
            editButtonPanel.add(okButton, valueConstraints1);

            cancelEditButton.setText("Cancel");
            cancelEditButton.addActionListener(new CancelEditListener(this));
            valueConstraints1 = new GridBagConstraints();
            valueConstraints1.insets = new Insets(3, 3, 4, 5);
            editButtonPanel.add(cancelEditButton, valueConstraints1);

            GridBagConstraints valueConstraints2 = new GridBagConstraints();
            valueConstraints2.fill = GridBagConstraints.HORIZONTAL;
            valueConstraints2.anchor = GridBagConstraints.WEST;

            outerPanel.add(editButtonPanel, valueConstraints2);
            
            this.getContentPane().setLayout(new GridBagLayout());
            mainPanel.setLayout(new GridBagLayout());

            tablePanel.setLayout(new GridBagLayout());

            // pack sizes the window while the table still holds this empty placeholder; the real
            // model replaces it further down.
            table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{}));
            table.setRowSelectionAllowed(false);

            tableScrollPane.setViewportView(table);

            GridBagConstraints pValueConstraints2 = new GridBagConstraints();
            pValueConstraints2.fill = GridBagConstraints.BOTH;
            pValueConstraints2.anchor = GridBagConstraints.WEST;
            pValueConstraints2.weightx = 1.0;
            pValueConstraints2.weighty = 1.0;
            tablePanel.add(tableScrollPane, pValueConstraints2);

            GridBagConstraints pValueConstraints3 = new GridBagConstraints();
            pValueConstraints3.gridwidth = GridBagConstraints.REMAINDER;
            pValueConstraints3.fill = GridBagConstraints.BOTH;
            pValueConstraints3.weightx = 1.0;
            pValueConstraints3.weighty = 1.0;
            mainPanel.add(tablePanel, pValueConstraints3);

            
            uploadPanel.setLayout(new GridBagLayout());

            uploadButton.setText("Upload");
            uploadButton.addActionListener(new UploadButtonListener(this));
            pValueConstraints3 = new GridBagConstraints();

            uploadPanel.add(uploadButton, pValueConstraints3);

            cancelUploadButton.setText("Cancel");

            cancelUploadButton.addActionListener(new CloseDialogListener(this));

            pValueConstraints3 = new GridBagConstraints();

            uploadPanel.add(cancelUploadButton, pValueConstraints3);

            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.anchor = GridBagConstraints.EAST;

            mainPanel.add(uploadPanel, gridBagConstraints);
            
            GridBagConstraints consPanel = new GridBagConstraints();
            consPanel.fill = GridBagConstraints.BOTH;
            consPanel.weightx = 1.0;
            consPanel.weighty = 1.0;
            getContentPane().add(mainPanel, consPanel);
            
            this.pack();
            
            this.domain = domain;
            
            editorPane.addKeyListener(new TextLengthKeyListener(this));
            
            // With no data the model gets rowCount by columnCount null cells. Otherwise the Vector
            // goes to DefaultTableModel(Vector, int), which takes it as the column names and adds
            // rowCount empty rows, so data supplies headers, not cell values.
            if (data == null) {
                tableModel = new DefaultTableModel(rowCount, columnCount);
            }
            else
                tableModel = new DefaultTableModel(data, rowCount);

            table.setModel(tableModel);
            // With auto-resize off, columns keep their widths and the scroll pane scrolls sideways
            // when they are wider than the view.
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

            table.getTableHeader().setResizingAllowed(true);

            // Columns without names report spreadsheet letters, so columnCount 3 gives Item Name,
            // B, C: only column 0 is renamed and the rest keep their letters.
            if (data == null) {  //otherwise do not disturb column names
                int columnCount1 = tableModel.getColumnCount();
                Object[] ncols = new Object[columnCount1];

                for (int i = 0; i < columnCount1; i++) {
                    if (i == 0) {
                        ncols[i] = "Item Name";
                    } else {
                        ncols[i] = tableModel.getColumnName(i);
                    }

                }
                tableModel.setColumnIdentifiers(ncols);
            }
            
            // With both row and column selection allowed, JTable selects single cells, and
            // OkButtonListener and the delete listeners read that selection.
            table.setColumnSelectionAllowed(true);
            table.setRowSelectionAllowed(true);

            // Row i gets the value DataUtils.encodeRealNumberRange returns for startNumber,
            // endNumber and i, prefixed by zeroPadText when that is not empty. zeroPadText must
            // not be null here: equalsIgnoreCase on null throws, the catch below logs it, and the
            // popup menus and mouse listeners are never attached.
            if (automaticRenumbering) {
                for (int i = 0; i < rowCount; i++) {
                    String value = DataUtils.encodeRealNumberRange(startNumber, endNumber, i);
                    if (!zeroPadText.equalsIgnoreCase("")) {
                        value = zeroPadText + value;
                    }

                    tableModel.setValueAt(value, i, 0);
                }
            }
            
            rowPopup = new JPopupMenu();
            
            addRowItem = new JMenuItem("Add Row");
            // The add-row listener gets the same range, so rows added later are numbered from the
            // row count at that moment.
            addRowItem.addActionListener(new AddRowListener(this, automaticRenumbering, startNumber, endNumber));
            deleteRowItem = new JMenuItem("Delete Row");
            deleteRowItem.addActionListener(new DeleteRowListener(this));

            rowPopup.add(addRowItem);
            rowPopup.add(deleteRowItem);
            
            headerPopup = new JPopupMenu();

            addColumnItem = new JMenuItem("Add Column");
            addColumnItem.addActionListener(new AddColumnListener(this));
            deleteColumnItem = new JMenuItem("Delete Column");
            deleteColumnItem.addActionListener(new DeleteColumnListener(this));
            renameColumnItem = new JMenuItem("Set Column Name");
            renameColumnItem.addActionListener(new RenameColumnListener(this));

            headerPopup.add(renameColumnItem);
            headerPopup.add(addColumnItem);
            headerPopup.add(deleteColumnItem);

            tableHeader = table.getTableHeader();
            // Header clicks drive column selection and open headerPopup; clicks in the body go to
            // TablePopupListener.
            tableHeader.addMouseListener(new HeaderMouseListener(this));
            
            table.addMouseListener(new TablePopupListener(this));

        } catch (Exception getexception) {
            AppLog.logError("Exception caught while initalizing Direct cell editing window.",getexception);
        }
    }
}
