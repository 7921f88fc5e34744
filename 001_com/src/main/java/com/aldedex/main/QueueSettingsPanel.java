/*
 * Builds a queue-settings form with a parallel thread count, a queue container size, an Add All or
 * Replace All choice and a remember check box, and fills it from the region's XML config file on
 * construction. saveSettings checks that there are at least 5 threads and a queue size of at least
 * 10, copies the check box and radio state into fields, and writes all four values under
 * /root/QueueConfig in the same file. The OK and Cancel buttons are built but hidden. The static
 * cancel handler closes the dialog that holds the panel.
 */
package com.aldedex.main;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.xml.transform.TransformerException;

import com.aldedex.core.Constants;
import com.aldedex.core.SdbUtils;

import net.solrovex.log.AppLog;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Advanced preferences panel for the queue settings.
 */
public final class QueueSettingsPanel extends javax.swing.JPanel {

    /**
     * Package-private so the static cancel handler can reach it. saveSettings also uses it as the
     * anchor for finding the parent dialog of its message boxes.
     */
    JButton cancelButton;
    /**
     * Holds both radio buttons so at most one is selected, and because Add All starts selected,
     * one of the two is always on.
     */
    private ButtonGroup modeGroup;
    private JLabel queueSizeLabel;
    private JLabel replaceQuestionLabel;
    private JPanel addReplacePanel;
    private JPanel addReplaceOptions;
    private JPanel buttonPanel;
    private JPanel queueFieldsPanel;
    private JPanel settingsPanel;
    /**
     * A read-only, wrapped text area used as the caption beside the threads field.
     */
    private JTextArea threadsDescription;
    /**
     * Holds the queue container size as text, filled from the QueueContainerSize tag on load and
     * saved only when it parses to 10 or more.
     */
    private JTextField queueSizeField;
    /**
     * Holds the parallel thread count as text, filled from the ParallelThreads tag on load and
     * saved only when it parses to 5 or more.
     */
    private JTextField threadsField;
    private JScrollPane threadsScrollPane;
    private JButton okButton;
    private JRadioButton replaceAllButton;
    private JRadioButton addAllButton;
    private JLabel warningLabel;
    private JPanel warningPanel;
    private JCheckBox rememberCheckBox;
    /**
     * A copy of the remember check box, taken in saveSettings and written as QueueSettingRemember.
     * It starts false and is not refreshed from the config on load.
     */
    private boolean rememberSetting = false;

    // stored in the xml config file when the settings are saved
    private boolean replaceAll = false;

    /** 
     * Creates the queue settings panel.
     */
    public QueueSettingsPanel() {
        // All of construction sits in one try, so an exception is logged and the constructor still
        // returns, and the panel may then be partly laid out or left with blank fields.
        try {
            AppLog.logNotice("Enter in Advance Preferences panel.");
            this.modeGroup = new ButtonGroup();
            this.warningPanel = new JPanel();
            this.warningLabel = new JLabel();
            this.settingsPanel = new JPanel();
            this.queueFieldsPanel = new JPanel();
            this.threadsField = new JTextField();
            this.threadsScrollPane = new JScrollPane();
            this.threadsDescription = new JTextArea();
            this.queueSizeField = new JTextField();
            this.queueSizeLabel = new JLabel();
            this.addReplacePanel = new JPanel();
            this.addReplaceOptions = new JPanel();
            this.replaceQuestionLabel = new JLabel();
            this.replaceAllButton = new JRadioButton();
            this.addAllButton = new JRadioButton();
            this.rememberCheckBox = new JCheckBox();
            this.buttonPanel = new JPanel();
            this.okButton = new JButton();
            this.cancelButton = new JButton();
            // The whole panel has a minimum and preferred size of 300x400, while the containers
            // inside set their own, larger sizes.
            this.setMinimumSize(new Dimension(300, 400));
            this.setPreferredSize(new Dimension(300, 400));
            this.setRequestFocusEnabled(false);
            this.setVerifyInputWhenFocusTarget(false);
            // The panel stacks three rows with GridBagLayout: the warning strip, the settings
            // panel and the button panel.
            this.setLayout(new GridBagLayout());
            this.warningPanel.setMinimumSize(new Dimension(318, 20));
            this.warningPanel.setPreferredSize(new Dimension(315, 20));
            this.warningPanel.setLayout(new GridBagLayout());
            // Style 1 is Font.BOLD, and alignment and text position 0 are SwingConstants.CENTER,
            // so the red warning is centred in its fixed 350x20 label.
            this.warningLabel.setFont(new Font("Dialog", 1, 12));
            this.warningLabel.setForeground(Color.red);
            this.warningLabel.setHorizontalAlignment(0);
            this.warningLabel.setText("Change these settings if you know the impact of changes");
            this.warningLabel.setHorizontalTextPosition(0);
            this.warningLabel.setMaximumSize(new Dimension(350, 20));
            this.warningLabel.setMinimumSize(new Dimension(350, 20));
            this.warningLabel.setPreferredSize(new Dimension(350, 20));
            GridBagConstraints gridBagConstraints;
            // 1st grid using gridbag
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.weightx = 1.0;
            this.warningPanel.add(this.warningLabel, gridBagConstraints);
            // 2nd grid using gridbag
            gridBagConstraints = new GridBagConstraints();
            // REMAINDER ends the row, so the settings panel added later starts on a row below the
            // warning.
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new Insets(4, 4, 4, 4);
            this.add(this.warningPanel, gridBagConstraints);
            this.settingsPanel.setMinimumSize(new Dimension(600, 410));
            this.settingsPanel.setLayout(new GridBagLayout());
            // An empty titled border draws only a frame around the two number rows.
            this.queueFieldsPanel.setBorder(BorderFactory.createTitledBorder(""));
            this.queueFieldsPanel.setMaximumSize(new Dimension(210, 100));
            this.queueFieldsPanel.setMinimumSize(new Dimension(210, 100));
            this.queueFieldsPanel.setOpaque(false);
            this.queueFieldsPanel.setPreferredSize(new Dimension(210, 100));
            // A two-by-two grid: captions in column 0 and text fields in column 1, with threads on
            // row 0 and queue size on row 1.
            this.queueFieldsPanel.setLayout(new GridBagLayout());
            this.threadsField.setMaximumSize(new Dimension(110, 23));
            this.threadsField.setMinimumSize(new Dimension(50, 16));
            this.threadsField.setPreferredSize(new Dimension(110, 23));
            this.threadsField.addActionListener(new ForwardingActionListener(this));
            // 3rd grid using gridbag
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            // The right inset of 39 keeps the field off the panel's right edge, and the queue size
            // field uses the same inset so the two fields line up.
            gridBagConstraints.insets = new Insets(1, 0, 0, 39);
            this.queueFieldsPanel.add(this.threadsField, gridBagConstraints);
            // The threads caption is a non-editable, transparent, wrapping text area in a
            // borderless scroll pane, so it looks like a label but can wrap its longer text.
            this.threadsScrollPane.setBorder(null);
            this.threadsScrollPane.setMinimumSize(new Dimension(80, 15));
            this.threadsScrollPane.setPreferredSize(new Dimension(120, 20));
            this.threadsDescription.setColumns(20);
            this.threadsDescription.setEditable(false);
            this.threadsDescription.setFont(new Font("Dialog", 0, 12));
            this.threadsDescription.setLineWrap(true);
            this.threadsDescription.setRows(1);
            this.threadsDescription.setText("Number of threads you want to run parallel in queue\n");
            this.threadsDescription.setWrapStyleWord(true);
            this.threadsDescription.setBorder(null);
            this.threadsDescription.setMinimumSize(new Dimension(80, 15));
            this.threadsDescription.setOpaque(false);
            this.threadsDescription.setPreferredSize(new Dimension(120, 20));
            this.threadsDescription.setRequestFocusEnabled(false);
            this.threadsScrollPane.setViewportView(this.threadsDescription);
            // 4th grid using gridbag
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
            // Only this caption cell carries horizontal weight, so spare width goes to column 0
            // while the fields keep their 110x23 preferred size.
            gridBagConstraints.weightx = 0.5;
            gridBagConstraints.insets = new Insets(1, 5, 0, 0);
            this.queueFieldsPanel.add(this.threadsScrollPane, gridBagConstraints);
            this.queueSizeField.setMaximumSize(new Dimension(110, 23));
            this.queueSizeField.setMinimumSize(new Dimension(50, 16));
            this.queueSizeField.setPreferredSize(new Dimension(110, 23));
            this.queueSizeField.addActionListener(new QueueSizeFieldListener(this));
            // 5th grid using gridbag
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.NORTH;
            gridBagConstraints.insets = new Insets(3, 0, 0, 39);
            this.queueFieldsPanel.add(this.queueSizeField, gridBagConstraints);
            this.queueSizeLabel.setFont(new Font("Dialog", 0, 12));
            this.queueSizeLabel.setText("Queue Container Size ");
            this.queueSizeLabel.setMaximumSize(new Dimension(120, 16));
            this.queueSizeLabel.setMinimumSize(new Dimension(120, 16));
            this.queueSizeLabel.setPreferredSize(new Dimension(120, 16));
            // 6th grid using gridbag
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 5, 0, 0);
            this.queueFieldsPanel.add(this.queueSizeLabel, gridBagConstraints);
            // 7th grid using gridbag
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new Insets(4, 4, 4, 4);
            // The number box takes a full row of the settings panel, and the Add/Replace panel and
            // the check box follow on later rows.
            this.settingsPanel.add(this.queueFieldsPanel, gridBagConstraints);
            this.addReplacePanel.setBorder(BorderFactory.createTitledBorder("Add/Replace"));
            this.addReplacePanel.setMinimumSize(new Dimension(210, 180));
            this.addReplacePanel.setPreferredSize(new Dimension(210, 180));
            this.addReplacePanel.setLayout(new GridBagLayout());
            this.addReplaceOptions.setMinimumSize(new Dimension(240, 200));
            this.addReplaceOptions.setPreferredSize(new Dimension(240, 200));
            this.addReplaceOptions.setLayout(new GridBagLayout());
            // HTML text lets the long question wrap inside the label instead of widening the
            // panel.
            this.replaceQuestionLabel.setText("<html>For the event where any attribute already exist with the same name, for an item, then would you like to replace or add with older value? </html>");
            // 8th grid using gridbag
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.weightx = 1.0;
            this.addReplaceOptions.add(this.replaceQuestionLabel, gridBagConstraints);
            // Both radio buttons join modeGroup, so selecting Replace All clears Add All and the
            // reverse.
            this.modeGroup.add(this.replaceAllButton);
            this.replaceAllButton.setText("Replace All");
            // 9th grid using gridbag
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(9, 13, 10, 18);
            this.addReplaceOptions.add(this.replaceAllButton, gridBagConstraints);
            this.modeGroup.add(this.addAllButton);
            // Add All is the default, and the config read at the end of the constructor may switch
            // the choice to Replace All.
            this.addAllButton.setSelected(true);
            this.addAllButton.setText("Add All");
            // 10th grid using gridbag
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new Insets(9, 13, 10, 18);
            this.addReplaceOptions.add(this.addAllButton, gridBagConstraints);
            // 11th grid using gridbag
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            this.addReplacePanel.add(this.addReplaceOptions, gridBagConstraints);
            // 12th grid using gridbag
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            // Weights of 1.0 in both directions give the Add/Replace panel the space left over in
            // the settings panel.
            this.settingsPanel.add(this.addReplacePanel, gridBagConstraints);
            this.rememberCheckBox.setText("Remember Add or Replace setting");
            // 13th grid using gridbag
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.weightx = 1.0;
            this.settingsPanel.add(this.rememberCheckBox, gridBagConstraints);
            // 14th grid using gridbag
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            // gridy 1 places the settings below the warning strip, with a 10-pixel top inset
            // between them.
            gridBagConstraints.insets = new Insets(10, 4, 4, 4);
            this.add(this.settingsPanel, gridBagConstraints);
            this.buttonPanel.setLayout(new GridBagLayout());
            this.okButton.setText("OK");
            this.okButton.setBorder(null);
            this.okButton.addActionListener(new PrimaryActionListener(this));
            // 15th grid using gridbag
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.EAST;
            gridBagConstraints.insets = new Insets(4, 4, 4, 4);
            this.buttonPanel.add(this.okButton, gridBagConstraints);
            this.cancelButton.setText("Cancel");
            this.cancelButton.setBorder(null);
            this.cancelButton.addActionListener(new SecondaryActionListener(this));
            // 16th grid using gridbag
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.EAST;
            gridBagConstraints.insets = new Insets(4, 4, 4, 4);
            this.buttonPanel.add(this.cancelButton, gridBagConstraints);
            // 17th grid using gridbag
            gridBagConstraints = new GridBagConstraints();
            // gridy 3 leaves row 2 empty, and GridBagLayout gives an empty row no height, so the
            // button panel follows the settings directly.
            gridBagConstraints.gridy = 3;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.ipadx = 10;
            gridBagConstraints.ipady = 9;
            gridBagConstraints.anchor = GridBagConstraints.EAST;
            gridBagConstraints.insets = new Insets(4, 4, 4, 4);
            this.add(this.buttonPanel, gridBagConstraints);
            // The buttons are laid out but then hidden, so the panel offers no OK or Cancel of its
            // own, and saving happens only when saveSettings is called.
            okButton.setVisible(false);
            cancelButton.setVisible(false);
            // Each of the four settings is read by tag name from the same file. The numbers go
            // into the fields unchanged, so a non-numeric value shows as it is and is checked only
            // when saving.
            String settingValue = SdbUtils.readXmlTag(Constants.selectedRegionLabel
                    + System.getProperty("file.separator") + Constants.sdbConfigPath, "ParallelThreads");
            // set the parallel thread count in the threads field
            threadsField.setText(settingValue);
            settingValue = SdbUtils.readXmlTag(Constants.selectedRegionLabel + System.getProperty("file.separator")
                    + Constants.sdbConfigPath, "QueueContainerSize");
            // set the queue container size in the queue size field
            queueSizeField.setText(settingValue);
            settingValue = SdbUtils.readXmlTag(Constants.selectedRegionLabel + System.getProperty("file.separator")
                    + Constants.sdbConfigPath, "QueueSettingRemember");
            // restore the remember check box
            rememberCheckBox.setSelected(Boolean.parseBoolean(settingValue));
            settingValue = SdbUtils.readXmlTag(Constants.selectedRegionLabel + System.getProperty("file.separator")
                    + Constants.sdbConfigPath, "withReplace");
            // restore the replace all option
            replaceAllButton.setSelected(Boolean.parseBoolean(settingValue));
            AppLog.logNotice("Exit from Advance Preferences panel.");
        } catch (Exception exception) {
            AppLog.logError("Exception caught while getting values from xml to show at advance preferences.", exception);
        }
    }

    /**
     * Returns false after one message for the first failing check, in this order: blank thread
     * count, blank queue size, unparseable thread count, unparseable queue size, threads below 5,
     * queue size below 10. Otherwise the state is copied and written and true is returned, and an
     * exception after that point is logged with true still returned.
     */
    public final boolean saveSettings() {
        try {
            AppLog.logNotice("Saving advance setting start.");
            String sync = threadsField.getText();
            // Blank means empty after trim, so "   " is rejected here, and the null test first
            // keeps trim from being called on null.
            if (sync == null || sync.trim().equalsIgnoreCase("")) {
                // show dialog box for plz enter vaild number for sync thread
                JOptionPane.showMessageDialog((JDialog) SdbUtils.findParentDialog(this.cancelButton),
                        "Enter vaild number for 'Number of Threads' at Queue Settings panel and minimum value is 5.");
                return false;
            }
            String containerQueue = queueSizeField.getText();
            if (containerQueue == null || containerQueue.trim().equalsIgnoreCase("")) {
                // show dialog box for plz enter valid number for queue size
                JOptionPane.showMessageDialog((JDialog) SdbUtils.findParentDialog(this.cancelButton),
                        "Enter valid number for 'Queue Size' at Queue Settings panel and minimum queue size is 10.");
                return false;
            }
            int syncVal, containerVal;
            try {
                // parseInt gets the untrimmed text, so " 8" passes the blank check but fails here
                // with the same message, and so do values outside int range.
                syncVal = Integer.parseInt(sync);
            } catch (NumberFormatException ignored) {
                JOptionPane.showMessageDialog((JDialog) SdbUtils.findParentDialog(this.cancelButton),
                        "Enter vaild number for 'Number of Threads' at Queue Settings panel and minimum value is 5.");
                return false;
            }
            try {
                containerVal = Integer.parseInt(containerQueue);
            } catch (NumberFormatException ignored) {
                JOptionPane.showMessageDialog((JDialog) SdbUtils.findParentDialog(this.cancelButton),
                        "Enter valid number for 'Queue Size' at Queue Settings panel and minimum queue size is 10.");
                return false;
            }
            // A value below the minimum is replaced in the field but not saved: entering 3 shows
            // the message, sets the field to 5 and returns false, so the user must confirm again.
            if (syncVal < 5) {
                JOptionPane.showMessageDialog((JDialog) SdbUtils.findParentDialog(this.cancelButton),
                        "Minimum thread run is 5.");
                threadsField.setText(String.valueOf(5));
                return false;
            }
            // The thread check runs first, so with 3 threads and a queue size of 4 only the thread
            // message appears, and the queue size is checked on the next attempt.
            if (containerVal < 10) {
                JOptionPane.showMessageDialog((JDialog) SdbUtils.findParentDialog(this.cancelButton),
                        "Minimum queue size is 10.");
                queueSizeField.setText(String.valueOf(10));
                return false;
            }
            // The check box and radio states go into fields here because saveValuesToXml reads
            // them from the fields rather than from the controls.
            this.rememberSetting = rememberCheckBox.isSelected();
            replaceAll = replaceAllButton.isSelected();
            // The original strings are stored, not the parsed ints, so a field holding "007"
            // passes as 7 but is written as "007".
            saveAdvancePreferences(containerQueue, sync);
            AppLog.logNotice("Saving advance setting have been finished.");
        } catch (Exception ee) {
            AppLog.logError("Exception caught while saving queue settings in config.", ee);
        }
        return true;
    }

    /**
     * Wraps saveValuesToXml in log lines. Failures are caught inside saveValuesToXml, so
     * saveSettings learns of none and still returns true.
     */
    private void saveAdvancePreferences(String containerQueue, String sync) {
        try {
            AppLog.logNotice("Saving Advance Preferences details.");
            saveValuesToXml(containerQueue, sync);
            AppLog.logNotice("Advance Preferences details have been saved.");
        } catch (Exception exception) {
            AppLog.logError("Exception in saving queue settings.", exception);
        }
    }

    /**
     * For each of ParallelThreads, QueueContainerSize, QueueSettingRemember and withReplace, a new
     * element is appended under QueueConfig when the /root/QueueConfig path has no such node.
     * Otherwise the existing node's text is set. The document is then written back to the path it
     * was read from.
     */
    private void saveValuesToXml(String containerQueue, String sync) {
        try {
            AppLog.logNotice("Save Values To Xml is invoked.");
            XmlConfigManager configFile = new XmlConfigManager(new File(Constants.selectedRegionLabel
                    + System.getProperty("file.separator") + Constants.sdbConfigPath));
            Document document = configFile.getDocument();
            Node threadsNode = configFile.selectNode("/root/QueueConfig/ParallelThreads");
            // setNodeText runs only when getDocument returned a document, so with no document an
            // existing node is left unchanged.
            if (threadsNode == null) {
                configFile.appendNewElement("QueueConfig", "ParallelThreads", sync);
            } else if (document != null) {
                XmlConfigManager.setNodeText(document, threadsNode, sync);
            }
            Node queueSizeNode = configFile.selectNode("/root/QueueConfig/QueueContainerSize");
            if (queueSizeNode == null) {
                configFile.appendNewElement("QueueConfig", "QueueContainerSize", containerQueue);
            } else if (document != null) {
                XmlConfigManager.setNodeText(document, queueSizeNode, containerQueue);
            }
            Node rememberNode = configFile.selectNode("/root/QueueConfig/QueueSettingRemember");
            if (rememberNode == null) {
                configFile.appendNewElement("QueueConfig", "QueueSettingRemember", Boolean.toString(this.rememberSetting));
            } else if (document != null) {
                XmlConfigManager.setNodeText(document, rememberNode, Boolean.toString(this.rememberSetting));
            }
            Node replaceNode = configFile.selectNode("/root/QueueConfig/withReplace");
            if (replaceNode == null) {
                configFile.appendNewElement("QueueConfig", "withReplace", Boolean.toString(this.replaceAll));
            } else if (document != null) {
                XmlConfigManager.setNodeText(document, replaceNode, Boolean.toString(this.replaceAll));
            }
            SdbUtils.saveDocument(document,
                    Constants.selectedRegionLabel + System.getProperty("file.separator") + Constants.sdbConfigPath);
            AppLog.logNotice("Save Values To Xml has been completed.");
        } catch (Exception exception) {
            String errorText = exception.toString();
            // The permission dialog appears only when both conditions hold: the exception is a
            // FileNotFoundException or TransformerException, and its lower-cased text contains
            // "access is denied". A FileNotFoundException reading "Access is denied" shows the
            // dialog, while an IOException with that text is only logged.
            if ((!(exception instanceof FileNotFoundException) && !(exception instanceof TransformerException))
                    || !errorText.toLowerCase().contains("access is denied")) {
                AppLog.logError("Exception in save values of queue settings to Xml.", exception);
            } else {
                // The message names the config file by its absolute path, resolved against the
                // working directory when the joined path is relative.
                String message = "<HTML><BODY><B>File access is denied. Unable to save queue settings as you do not have permission to access the<br /> "
                        + new File(Constants.selectedRegionLabel + System.getProperty("file.separator")
                                + Constants.sdbConfigPath).getAbsolutePath()
                        + " file.<br/>Make sure the file is not write protected.</B></BODY></HTML>";
                JOptionPane.showMessageDialog((JDialog) SdbUtils.findParentDialog(this), message);
            }
        }
    }

    static void threadsFieldActionPerformed(QueueSettingsPanel panel, ActionEvent event) {
    }

    static void queueSizeFieldActionPerformed(QueueSettingsPanel panel, ActionEvent event) {
    }

    static void okButtonActionPerformed(QueueSettingsPanel panel, ActionEvent event) {
    }

    /**
     * Finds the dialog that encloses the panel's cancel button and disposes it, dropping field
     * edits without saving. A failure to find or close the dialog is logged, not thrown.
     */
    static void cancelButtonActionPerformed(QueueSettingsPanel panel, ActionEvent event) {
        try {
            AppLog.logNotice("Canceling advance setting start.");
            JDialog dialog = (JDialog) SdbUtils.findParentDialog(panel.cancelButton);
            dialog.dispose();
            AppLog.logNotice("Advance setting have been canceled.");
        } catch (Exception exception) {
            AppLog.logError("Exception in cancelling setting from advance preferences.", exception);
        }
    }

}
