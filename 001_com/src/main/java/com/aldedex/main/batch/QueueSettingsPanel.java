/*
 * Swing panel that asks, before an upload, whether attributes that already exist with the same
 * name on an item should be replaced or added to, and whether that choice should be remembered. It
 * stacks three sections with GridBagLayout: a read-only note, the add/replace question with a
 * radio pair, and a row holding the remember checkbox and OK button. Several fields and components
 * are package-private so that OkButtonListener can read the radio and checkbox and write
 * replaceAll and rememberSettings. UploadLauncher shows it in a modal dialog and reads
 * getReplaceAll once the dialog closes.
 */
package com.aldedex.main.batch;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/**
 * This panel class is responsible for queue settings.
 *
 */
public final class QueueSettingsPanel
        extends javax.swing.JPanel {

    /**
     * Stays false unless OK copies the radio state in, so closing the dialog any other way leaves
     * the Add All result.
     */
    boolean replaceAll = false;
    /**
     * Written by OkButtonListener from the checkbox when OK is pressed.
     */
    boolean rememberSettings = false;

    private ButtonGroup replaceGroup;
    private JButton okButton;
    /**
     * Package-private so OkButtonListener can read whether it is ticked.
     */
    JCheckBox rememberCheckBox;
    private JPanel noteContainer;
    private JPanel replaceContainer;
    private JPanel radioContainer;
    private JPanel buttonContainer;
    /**
     * Package-private so OkButtonListener can read whether Replace All is selected.
     */
    JRadioButton replaceAllRadio;
    private JRadioButton addAllRadio;
    private JScrollPane noteScroll;
    private JScrollPane replaceScroll;
    /**
     * Also used by OkButtonListener as the starting component when it searches for the enclosing
     * dialog.
     */
    JTextArea noteArea;
    private JTextArea replaceArea;

    
    /**
     * Add all or replace all for existing attributes.
     * @return boolean Returns true if replace radio is selected else false.
     */
    public final boolean getReplaceAll() {
        // Returns the stored field, not replaceAllRadio.isSelected(), so a radio change counts
        // only after OK copies it.
        return replaceAll;
    }

    /**
     * Constructors - Creates new form QueueSettingsPanel
     */
    public QueueSettingsPanel() {
        // All components are created first so the layout code below can configure and nest them.
        replaceGroup = new ButtonGroup();
        noteContainer = new JPanel();
        noteScroll = new JScrollPane();
        noteArea = new JTextArea();
        replaceContainer = new JPanel();
        replaceScroll = new JScrollPane();
        replaceArea = new JTextArea();
        radioContainer = new JPanel();
        replaceAllRadio = new JRadioButton();
        addAllRadio = new JRadioButton();
        buttonContainer = new JPanel();
        rememberCheckBox = new JCheckBox();
        okButton = new JButton();

        setLayout(new GridBagLayout());

        // Each section has a titled border with a bold font and a dark blue title colour.
        noteContainer.setBorder(BorderFactory.createTitledBorder(null, "Note before upload", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 102))); // NOI18N
        noteContainer.setLayout(new GridBagLayout());

        noteArea.setColumns(20);
        // The note is read-only text with word wrapping, and the non-opaque setting lets the panel
        // background show through.
        noteArea.setEditable(false);
        noteArea.setFont(new Font("Courier", Font.BOLD, 13));
        noteArea.setForeground(new Color(0, 0, 153));
        noteArea.setLineWrap(true);
        noteArea.setRows(5);
        noteArea.setText("For now, SDB Explorer does not support retry for the failed elements. Make sure, each lenght of value that you are going to upload will not be exceeded than 1024 bytes and Attributes per item will not be exceeded than 256.");
        noteArea.setWrapStyleWord(true);
        noteArea.setAutoscrolls(false);
        noteArea.setOpaque(false);
        noteScroll.setViewportView(noteArea);

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        // BOTH fill with weights of 1.0 lets the note scroll pane grow with its container in both
        // directions.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        noteContainer.add(noteScroll, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // A gridwidth of 0 is GridBagConstraints.REMAINDER, which ends the row, so each section
        // lands on its own row and the three sections stack vertically.
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(noteContainer, gridBagConstraints);

        replaceContainer.setBorder(BorderFactory.createTitledBorder(null, "Add/Replace", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 153))); // NOI18N
        replaceContainer.setLayout(new GridBagLayout());

        replaceArea.setColumns(20);
        // Configured like the note area: read-only, wrapped and transparent, with a slightly
        // different blue.
        replaceArea.setEditable(false);
        replaceArea.setFont(new Font("Courier", Font.BOLD, 13));
        replaceArea.setForeground(new Color(0, 51, 153));
        replaceArea.setLineWrap(true);
        replaceArea.setRows(5);
        replaceArea.setText("For the event where any attribute already exist with the same name, for an item, then would you like to replace or add with older value?  ");
        replaceArea.setWrapStyleWord(true);
        replaceArea.setAutoscrolls(false);
        replaceArea.setOpaque(false);
        replaceScroll.setViewportView(replaceArea);

        gridBagConstraints = new GridBagConstraints();
        // REMAINDER again ends the row, so the radio container added below goes on the next row
        // under the question text.
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        replaceContainer.add(replaceScroll, gridBagConstraints);

        radioContainer.setLayout(new GridBagLayout());

        // Both radios join one ButtonGroup, so selecting one clears the other.
        replaceGroup.add(replaceAllRadio);
        replaceAllRadio.setText("Replace All");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // Both radios use the same insets so they line up evenly.
        gridBagConstraints.insets = new Insets(9, 13, 10, 18);
        radioContainer.add(replaceAllRadio, gridBagConstraints);

        replaceGroup.add(addAllRadio);
        // Add All starts selected, which matches the false default of replaceAll.
        addAllRadio.setSelected(true);
        addAllRadio.setText("Add All");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // The weightx of 1.0 on the second radio takes the spare width, keeping both radios pushed
        // to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(9, 13, 10, 18);
        radioContainer.add(addAllRadio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // The radio row fills only horizontally and has no vertical weight, so the text area above
        // takes any extra height.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        replaceContainer.add(radioContainer, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The add/replace section gets vertical weight like the note, so the two share extra
        // height.
        add(replaceContainer, gridBagConstraints);

        buttonContainer.setLayout(new GridBagLayout());

        rememberCheckBox.setText("Do not prompt me again. Save this settings for all upload");
        // The checkbox's own listener is separate; its state is read and stored only when OK is
        // pressed.
        rememberCheckBox.addActionListener(new SaveSettingsListener(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 4, 9);
        buttonContainer.add(rememberCheckBox, gridBagConstraints);

        okButton.setText("Ok");
        // The OK listener is handed this panel so it can reach the package-private fields and
        // components.
        okButton.addActionListener(new OkButtonListener(this));
        gridBagConstraints = new GridBagConstraints();
        // EAST anchoring keeps OK at the right end, while the weighted checkbox takes the
        // remaining width.
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 4, 4, 9);
        buttonContainer.add(okButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        // The button row fills only horizontally and has no vertical weight, so it keeps its
        // preferred height at the bottom.
        add(buttonContainer, gridBagConstraints);
    }
}
