/*
 * Builds a Swing form where the user picks one of three ways to name uploaded items: the primary
 * key, auto numbering from a prefix, starting number and zero-pad width, or another field chosen
 * from a combo box filled from the constructor's vector. The constructor lays out the components
 * through initComponents and fills the combo. It then disables every detail input to match the
 * preselected primary-key mode and attaches one ModeChangeListener to all three radio buttons, so
 * each mode enables its own inputs. The OK button's OkListener validates the inputs, writes the
 * choice into the public result fields and closes the enclosing dialog.
 */
package com.aldedex.main;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

/**
 * Provides functionality to select generate Amazon Simple DB item name by one of the following process -
 * <li> Use primary key as item name
 * <li> Auto generated and serial numbering
 * <li> Use another field (column) as item name
 */
  public final class AdvancedSettingsPanel extends JPanel{

	  /**
	   * Prefix for auto numbering; OkListener resets it to an empty string on every OK and fills
	   * it from prefixField only in auto-generate mode, so it holds "" in the other two modes.
	   */
	  public String prefix              =   null;
	  /**
	   * Raw starting-number text, left null by OkListener except in auto-generate mode, where it
	   * is read before parsing.
	   */
	  String startText                  =   null;
	  /**
	   * Raw zero-pad text; OkListener sets it the same way as startText, only in auto-generate
	   * mode.
	   */
	  String padText                    =   null;
	  /**
	   * Item of fieldCombo chosen in other-field mode, cast to String by OkListener; null in the
	   * other modes.
	   */
	  public String selectedField       =   null;

	  /**
	   * OkListener sets this to true as soon as it sees auto-generate mode at OK time, before the
	   * numbers are parsed, so it can already be true when a parse error keeps the dialog open.
	   */
	  public boolean autoGenerate = false;

	  /**
	   * Parsed from startField and padField by Integer.parseInt in auto-generate mode only; in
	   * other modes they keep earlier values, 0 on a new panel. For example, start text "7" gives
	   * 7, while "7a" or an empty field fails and shows a message instead.
	   */
	  public int startNumber,padDigits;

    /**
     * public Constructor
     */
    public AdvancedSettingsPanel(Vector vc){

        // The vector supplies the field names shown in the combo box, in its order; an empty
        // vector leaves the combo empty, so OK in other-field mode then prompts the user to select
        // a field.
        super();

      // Must run before the lines below, since every component field is null until initComponents
      // creates it.
      initComponents();

      for(int i=0; i< vc.size(); i++)
     fieldCombo.addItem(vc.elementAt(i));
     // Disabled because initComponents preselects the primary-key radio, giving the same state
     // ModeChangeListener sets for "primary_key".
     prefixField.setEnabled(false);
     startField.setEnabled(false);
     padField.setEnabled(false);
     fieldCombo.setEnabled(false);
     
     // One shared listener serves all three radios; each radio also keeps its own listener added
     // in initComponents.
     ModeChangeListener oml = new ModeChangeListener(this);
      
     primaryKeyRadio.addActionListener(oml);
     autoGenerateRadio.addActionListener(oml);
     otherFieldRadio.addActionListener(oml);
    }

    /**
     * Builds the component tree top to bottom: the primary-key section, the auto-generate section
     * with its nested numbering grid, the other-field section with label and combo, and the OK
     * row. Every container uses GridBagLayout, and sections added with gridwidth REMAINDER each
     * take a full row, so they stack vertically.
     */
    private void initComponents() {
    	
    	// Adding the three radios to this group makes them mutually exclusive; ModeChangeListener
    	// and OkListener read the selected one through its action command.
    	modeGroup = new ButtonGroup();
        primaryKeyPanel = new JPanel();
        primaryKeyRadio = new JRadioButton();
        autoGeneratePanel = new JPanel();
        autoGenerateRadio = new JRadioButton();
        autoDetailsPanel = new JPanel();
        numberingPanel = new JPanel();
        padRequiredMark = new JLabel();
        prefixLabel = new JLabel();
        startField = new JTextField();
        startRequiredMark = new JLabel();
        padLabel = new JLabel();
        padField = new JTextField();
        startLabel = new JLabel();
        prefixField = new JTextField();
        otherFieldPanel = new JPanel();
        otherFieldRadio = new JRadioButton();
        fieldSelectPanel = new JPanel();
        selectFieldLabel = new JLabel();
        fieldCombo = new JComboBox<Object>();
        okPanel = new JPanel();
        okButton = new JButton();

        //======== this ========
        setLayout(new GridBagLayout());

        //======== primaryKeyPanel ========
        {
            primaryKeyPanel.setBorder(BorderFactory.createTitledBorder(""));
            primaryKeyPanel.setLayout(new GridBagLayout());

            //---- primaryKeyRadio ----
            modeGroup.add(primaryKeyRadio);
            primaryKeyRadio.setFont(new Font("Tahoma", Font.BOLD, 11));
            // Preselected so the group has a selection from the start and getSelection() in the
            // listeners returns a model before the user clicks anything.
            primaryKeyRadio.setSelected(true);
            primaryKeyRadio.setText("Consider primary key as a Amazon Simple DB Item Name");
            // The listeners match these action command strings case-insensitively; changing one
            // here requires changing the matching comparisons in ModeChangeListener and
            // OkListener.
            primaryKeyRadio.setActionCommand("primary_key");
            primaryKeyRadio.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
            primaryKeyRadio.addActionListener(new PrimaryKeyListener(this));
            primaryKeyPanel.add(primaryKeyRadio, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(primaryKeyPanel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //======== autoGeneratePanel ========
        {
            autoGeneratePanel.setBorder(BorderFactory.createTitledBorder(""));
            autoGeneratePanel.setLayout(new GridBagLayout());

            //---- autoGenerateRadio ----
            modeGroup.add(autoGenerateRadio);
            autoGenerateRadio.setFont(new Font("Tahoma", Font.BOLD, 11));
            autoGenerateRadio.setText("Generate auto numbers for each row as a Amazon Simple DB Item Name");
            autoGenerateRadio.setActionCommand("auto_generate");
            autoGenerateRadio.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
            autoGenerateRadio.addActionListener(new AutoGenerateListener(this));
            autoGeneratePanel.add(autoGenerateRadio, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

            //======== autoDetailsPanel ========
            {
                autoDetailsPanel.setLayout(new GridBagLayout());

                //======== numberingPanel ========
                {
                    // Grid inside numberingPanel: column 0 holds labels, column 1 the red
                    // asterisks, column 2 the text fields. Row 0 is the starting number, row 1 the
                    // pad digits and row 2 the prefix, which has no asterisk and may be left
                    // empty.
                    numberingPanel.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                        new Font("Tahoma", Font.BOLD, 11)));
                    numberingPanel.setLayout(new GridBagLayout());

                    //---- padRequiredMark ----
                    padRequiredMark.setFont(new Font("Tahoma", Font.BOLD, 11));
                    padRequiredMark.setForeground(new Color(204, 0, 0));
                    padRequiredMark.setText("*");
                    numberingPanel.add(padRequiredMark, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(6, 3, 5, 1), 0, 0));

                    //---- prefixLabel ----
                    prefixLabel.setText("Prefix");
                    numberingPanel.add(prefixLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(6, 9, 5, 1), 0, 0));

                    //---- startField ----
                    startField.setMaximumSize(new Dimension(200, 25));
                    startField.setMinimumSize(new Dimension(200, 25));
                    startField.setPreferredSize(new Dimension(200, 25));
                    numberingPanel.add(startField, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(6, 6, 5, 1), 0, 0));

                    //---- startRequiredMark ----
                    startRequiredMark.setFont(new Font("Tahoma", Font.BOLD, 11));
                    startRequiredMark.setForeground(new Color(204, 0, 51));
                    startRequiredMark.setText("*");
                    numberingPanel.add(startRequiredMark, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(6, 4, 5, 3), 0, 0));

                    //---- padLabel ----
                    padLabel.setText("Zero Pad Digits  ");
                    numberingPanel.add(padLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(6, 6, 5, 1), 0, 0));

                    //---- padField ----
                    padField.setMaximumSize(new Dimension(200, 25));
                    padField.setMinimumSize(new Dimension(200, 25));
                    padField.setPreferredSize(new Dimension(200, 25));
                    // A JTextField fires its action when Enter is pressed in it, so
                    // ZeroPadListener receives Enter in the pad field.
                    padField.addActionListener(new ZeroPadListener(this));
                    numberingPanel.add(padField, new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(6, 6, 5, 1), 0, 0));

                    //---- startLabel ----
                    startLabel.setText("Starting Number");
                    numberingPanel.add(startLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 3, 0, 0), 0, 0));

                    //---- prefixField ----
                    prefixField.setMaximumSize(new Dimension(200, 25));
                    prefixField.setMinimumSize(new Dimension(200, 25));
                    prefixField.setPreferredSize(new Dimension(200, 25));
                    numberingPanel.add(prefixField, new GridBagConstraints(2, 2, 1, 1, 1.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(6, 6, 5, 1), 0, 0));
                }
                autoDetailsPanel.add(numberingPanel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
            }
            autoGeneratePanel.add(autoDetailsPanel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        // The only top-level section with weighty 1.0 and BOTH fill, so it takes any extra
        // vertical space while the other sections keep their preferred heights.
        add(autoGeneratePanel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //======== otherFieldPanel ========
        {
            otherFieldPanel.setBorder(BorderFactory.createTitledBorder(""));
            otherFieldPanel.setLayout(new GridBagLayout());

            //---- otherFieldRadio ----
            modeGroup.add(otherFieldRadio);
            otherFieldRadio.setFont(new Font("Tahoma", Font.BOLD, 11));
            otherFieldRadio.setText("Consider other database field as a Amazon Simple DB Item Name ");
            otherFieldRadio.setActionCommand("other_field");
            otherFieldRadio.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
            otherFieldRadio.addActionListener(new OtherFieldListener(this));
            // Unlike the other two radios, this one has weightx 0 and no fill, so it stays at its
            // preferred width.
            otherFieldPanel.add(otherFieldRadio, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

            //======== fieldSelectPanel ========
            {
                fieldSelectPanel.setLayout(new GridBagLayout());

                //---- selectFieldLabel ----
                selectFieldLabel.setText("Select field Name");
                fieldSelectPanel.add(selectFieldLabel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE,
                    new Insets(3, 5, 3, 4), 0, 0));

                //---- fieldCombo ----
                fieldCombo.setMaximumSize(new Dimension(250, 20));
                fieldCombo.setMinimumSize(new Dimension(250, 20));
                fieldCombo.setPreferredSize(new Dimension(250, 20));
                fieldSelectPanel.add(fieldCombo, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 1.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(3, 5, 3, 4), 0, 0));
            }
            otherFieldPanel.add(fieldSelectPanel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(otherFieldPanel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //======== okPanel ========
        {
            okPanel.setLayout(new GridBagLayout());

            //---- okButton ----
            okButton.setText("Ok");
            // OkListener validates the inputs, stores the results in the public fields and closes
            // the parent dialog.
            okButton.addActionListener(new OkListener(this));
            okPanel.add(okButton, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        // Added with gridwidth 1 and an EAST anchor, so the OK button sits at the right of its
        // row.
        add(okPanel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
            GridBagConstraints.EAST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Components are fields so initComponents can create them and the constructor can configure
     * them afterward.
     */
    private JPanel primaryKeyPanel;
    private JPanel autoGeneratePanel;
    private JPanel otherFieldPanel;
    private JPanel okPanel;
    /**
     * Public so ModeChangeListener and OkListener can read which radio is selected.
     */
    public ButtonGroup modeGroup;
    private JRadioButton primaryKeyRadio;
    private JRadioButton autoGenerateRadio;
    private JRadioButton otherFieldRadio;
    private JPanel autoDetailsPanel;
    private JPanel numberingPanel;
    private JLabel prefixLabel;
    /**
     * The three text fields and the combo are public so ModeChangeListener can toggle them and
     * OkListener can read them.
     */
    public JTextField prefixField;
    private JLabel padLabel;
    public JTextField padField;
    private JLabel startLabel;
    private JLabel padRequiredMark;
    private JLabel startRequiredMark;
    public JTextField startField;
    private JPanel fieldSelectPanel;
    private JLabel selectFieldLabel;
    public JComboBox fieldCombo;
    private JButton okButton;


  }
