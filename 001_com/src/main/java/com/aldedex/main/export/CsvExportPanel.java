/*
 * Builds the CSV export form: an embedded ExportPanel for path, region and domain choice at the
 * top, a grid of CSV options below it, and Export and Cancel buttons at the bottom right. The
 * package-private fields are the contract with ExportListener. It reads the option fields and the
 * embedded panel, fills outputPath and selectedServer, and appends one job per checked domain to
 * exportJobs. QueueThread then hands that list on. The default multi-value separator is read from
 * the regional configuration file during construction. findKeyByValue maps a server endpoint back
 * to its region name through the shared region table.
 */
package com.aldedex.main.export;

import com.aldedex.core.Constants;
import com.aldedex.core.XmlDocumentReader;
import com.aldedex.main.ExportPanel;
import com.aldedex.main.AppContext;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

import org.w3c.dom.Document;

import net.solrovex.log.AppLog;

public final class CsvExportPanel extends JPanel {

    /**
     * Row 0 of this panel; it receives the embedded ExportPanel at the end of the constructor and
     * stretches in both directions with the window.
     */
    private JPanel pathPanel = new JPanel();

    private JPanel fieldsPanel = new JPanel();

    private JLabel terminatedByLabel = new JLabel();

    /**
     * Field delimiter, default ",". ExportListener rejects it when it is blank or when it equals,
     * ignoring case, the enclosure or separator text.
     */
    JTextField terminatedByField = new JTextField();

    private JLabel enclosedByLabel = new JLabel();

    /**
     * Quote text, default a double quote; it must differ from both the terminator and the
     * separator.
     */
    JTextField enclosedByField = new JTextField();

    /**
     * Page size choices held as strings; ExportListener passes the selected string on without
     * parsing it.
     */
    JComboBox fetchSizeCombo = new JComboBox();

    private JLabel fetchSizeLabel = new JLabel();

    private JLabel separatorLabel = new JLabel();

    /**
     * Separator placed between the values of one multi-valued attribute; it is prefilled by
     * readSeparator.
     */
    JTextField separatorField = new JTextField();

    private JPanel buttonPanel = new JPanel();

    private JButton cancelButton = new JButton();

    /**
     * Package-private so that ExportListener can anchor its validation dialogs on it.
     */
    JButton exportButton = new JButton();

    /**
     * Embedded ExportPanel that supplies exportPathField, domainList and regionCombo to
     * ExportListener; it is created in the constructor, so it is non-null once construction
     * finishes.
     */
    ExportPanel mainFrame = null;

    /**
     * Region name chosen in the embedded panel's combo; ExportListener sets it and uses it as the
     * key into the region endpoint table.
     */
    String selectedServer;

    /**
     * Trimmed export directory text; ExportListener sets it before it checks or creates the
     * directory.
     */
    String outputPath;

    /**
     * Raw list of QueueSettings, one per checked domain, filled by ExportListener and handed over
     * whole to BatchLauncher by QueueThread.
     */
    ArrayList exportJobs = new ArrayList();

    public CsvExportPanel() {
        this.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        this.setPreferredSize(new Dimension(500, 250));
        this.setLayout(new GridBagLayout());
        // The empty title keeps the titled-border frame without a caption, so it matches the
        // "Fields" box below.
        pathPanel.setBorder(BorderFactory.createTitledBorder(""));
        pathPanel.setMaximumSize(new Dimension(180, 89));
        pathPanel.setMinimumSize(new Dimension(100, 89));
        pathPanel.setPreferredSize(new Dimension(120, 89));
        pathPanel.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 0;
        // Fill BOTH with both weights at 1.0 gives the path area all the spare height, so the
        // options row and the button row keep their preferred size.
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.weighty = 1.0;
        this.add(pathPanel, gridBagConstraints4);

        fieldsPanel.setBorder(BorderFactory.createTitledBorder("Fields"));
        fieldsPanel.setMaximumSize(new Dimension(180, 89));
        fieldsPanel.setMinimumSize(new Dimension(100, 89));
        fieldsPanel.setPreferredSize(new Dimension(120, 89));
        fieldsPanel.setLayout(new GridBagLayout());
        terminatedByLabel.setText("Terminated By");
        // fieldsPanel is a 2-by-4 grid. Row 0 holds Terminated By in columns 0–1 and Enclosed By
        // in columns 2–3. Row 1 holds fetch size in columns 0–1 and separator in columns 2–3.
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.insets = new Insets(6, 6, 6, 6);
        fieldsPanel.add(terminatedByLabel, gridBagConstraints5);
        terminatedByField.setText(",");
        terminatedByField.setMaximumSize(new Dimension(45, 23));
        terminatedByField.setMinimumSize(new Dimension(45, 23));
        terminatedByField.setPreferredSize(new Dimension(45, 23));
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        gridBagConstraints6.weightx = 1.0;
        gridBagConstraints6.insets = new Insets(6, 6, 6, 6);
        fieldsPanel.add(terminatedByField, gridBagConstraints6);
        enclosedByLabel.setText("Enclosed By");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 2;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        // The wider left inset of 10, used here and on the separator label, sets the right-hand
        // pair apart from the left-hand one.
        gridBagConstraints7.insets = new Insets(6, 10, 6, 6);
        fieldsPanel.add(enclosedByLabel, gridBagConstraints7);
        enclosedByField.setText("\"");
        enclosedByField.setMaximumSize(new Dimension(45, 23));
        enclosedByField.setMinimumSize(new Dimension(45, 23));
        enclosedByField.setPreferredSize(new Dimension(45, 23));
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 3;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        gridBagConstraints8.weightx = 1.0;
        gridBagConstraints8.insets = new Insets(6, 6, 6, 6);
        fieldsPanel.add(enclosedByField, gridBagConstraints8);
        fetchSizeLabel.setText("Query Fetch Size");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        gridBagConstraints9.insets = new Insets(6, 6, 6, 6);
        fieldsPanel.add(fetchSizeLabel, gridBagConstraints9);
        separatorLabel.setText("Multi-Value Separator");
        separatorLabel.setToolTipText("Multivalue Separator");
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 2;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.anchor = GridBagConstraints.WEST;
        gridBagConstraints10.insets = new Insets(6, 10, 6, 6);
        fieldsPanel.add(separatorLabel, gridBagConstraints10);
        separatorField.setMaximumSize(new Dimension(45, 23));
        separatorField.setMinimumSize(new Dimension(45, 23));
        separatorField.setPreferredSize(new Dimension(45, 23));
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 3;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        gridBagConstraints11.weightx = 1.0;
        gridBagConstraints11.insets = new Insets(6, 6, 6, 6);
        fieldsPanel.add(separatorField, gridBagConstraints11);
        fetchSizeCombo.setModel(new DefaultComboBoxModel(new String[] { "10",
                "100", "200", "500", "1000", "1500", "2000", "2500" }));
        // Index 7 is the last entry, "2500", the same value ExportListener suggests when the fetch
        // size is missing.
        fetchSizeCombo.setSelectedIndex(7);
        fetchSizeCombo.setAutoscrolls(true);
        fetchSizeCombo.setMaximumSize(new Dimension(45, 23));
        fetchSizeCombo.setMinimumSize(new Dimension(45, 23));
        fetchSizeCombo.setOpaque(false);
        fetchSizeCombo.setPreferredSize(new Dimension(45, 23));
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.anchor = GridBagConstraints.WEST;
        gridBagConstraints12.weightx = 1.0;
        gridBagConstraints12.insets = new Insets(6, 6, 6, 6);
        fieldsPanel.add(fetchSizeCombo, gridBagConstraints12);
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.anchor = GridBagConstraints.WEST;
        gridBagConstraints13.weightx = 1.0;
        // gridy 1 puts the options box under the path area; weighty stays 0, so it keeps its
        // preferred height.
        this.add(fieldsPanel, gridBagConstraints13);
        buttonPanel.setLayout(new GridBagLayout());
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new CancelListener(this));
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        // Export sits in column 0 and Cancel in column 1, so Export appears on the left.
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        buttonPanel.add(cancelButton, gridBagConstraints2);
        exportButton.setText("Export");
        // The listener gets this panel so it can read the option fields and fill exportJobs.
        exportButton.addActionListener(new ExportListener(this));
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
        buttonPanel.add(exportButton, gridBagConstraints3);
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 2;
        // An EAST anchor with no fill keeps the button pair at the right edge of row 2.
        gridBagConstraints14.anchor = GridBagConstraints.EAST;
        gridBagConstraints14.weightx = 1.0;
        gridBagConstraints14.insets = new Insets(4, 4, 4, 0);
        this.add(buttonPanel, gridBagConstraints14);
        // Read separator
        String separvalue = readSeparator();
        // Replaces the empty default with the configured separator, or with a comma when the
        // configuration gives none. With that comma fallback the separator equals the default
        // Terminated By value, so ExportListener refuses the export until one of the two is
        // edited.
        this.separatorField.setText(separvalue);
        mainFrame = new ExportPanel();
        // The embedded panel's own button box is removed, so only this panel's Export and Cancel
        // act on the dialog.
        mainFrame.remove(mainFrame.buttonBox);
        GridBagConstraints gridBagConstraints100 = new GridBagConstraints();
        gridBagConstraints100.anchor = GridBagConstraints.WEST;
        gridBagConstraints100.weightx = 1.0;
        gridBagConstraints100.weighty = 1.0;
        // REMAINDER width and fill BOTH let the embedded panel take up the whole path area.
        gridBagConstraints100.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints100.fill = GridBagConstraints.BOTH;
        pathPanel.add(mainFrame, gridBagConstraints100);
    }

    /**
     * Reads the multi-value separator from the configuration file, falling
     * back to a comma.
     * 
     * @return String
     */
    private static String readSeparator() {
        // The comma fallback covers three cases: no document loaded, no separator node value, or
        // any exception while loading or reading.
        String sep = ",";
        try {
            String separValue = null;
            AppLog.logNotice("Reading xml to get separator");
            XmlDocumentReader xmlReader = new XmlDocumentReader();
            Document doc = null;
            // The path is the selected region label joined to the SDB config path with the
            // platform file separator, giving <region label>/<config path> on Unix-like systems.
            doc = xmlReader.loadDocument(Constants.selectedRegionLabel
                    + File.separator + Constants.sdbConfigPath);
            if (doc != null) {
                // A null value keeps the comma; any non-null value replaces it unchanged.
                separValue = xmlReader.getNodeValue("separator", doc);
                if (separValue != null) {
                    sep = separValue;
                }
                AppLog.logNotice("Readed spearator successfully");
            }
        } catch (Exception e) {
            AppLog.logError(
                    "Exception caught while reading xml to get separator", e);
            // Makes sure the comma is returned even if the exception came after sep was
            // reassigned.
            sep = ",";
        }
        return sep;
    }

    /**
     * Returns the region name whose endpoint matches the given server.
     * 
     * @param value
     *                String
     * @return String
     */
    static String findKeyByValue(String value) {
        // Stays null when no endpoint matches, and ExportListener passes that null on as the job's
        // region.
        String key = null;
        Enumeration enumr = AppContext.sharedState.regionEndpoints.keys();
        while (enumr.hasMoreElements()) {
            String tempKey = (String) enumr.nextElement();
            String tempValue = (String) AppContext.sharedState.regionEndpoints
                    .get(tempKey);
            // Matches ignoring case. The loop does not stop at a hit, so when several regions
            // share the endpoint the last one enumerated wins, and that order depends on the
            // table.
            if (tempValue.equalsIgnoreCase(value)) {
                key = tempKey;
            }
        }
        return key;
    }

}
