/*
 * Provides the content of the dialog for editing one attribute value as text. It holds a toolbar
 * with copy, paste, undo and redo buttons plus a separator field, a wrapping text area, a notice
 * about the 1024-byte value limit, and OK and Cancel buttons. The constructor builds the layout,
 * loads the initial value, seeds the shared charCount with that value's length, and fills the
 * separator field from the region's XML config file. ValueEditorKeyListener reads charCount and
 * separatorField to append the separator while the user types. ValueEditorSaveListener writes the
 * text and separator back. showEditDialog wraps a panel in a modal dialog, which cancelEdit or the
 * save listener disposes.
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
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.undo.UndoManager;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

import com.aldedex.core.Constants;
import com.aldedex.core.XmlDocumentReader;

/**
 * Fields left package-private (separatorField, editDialog, charCount, valueTextArea) are read
 * directly by the listener classes in this package.
 */
public final class ValueEditorPanel extends JPanel
{
  private JButton copyButton;
  private JButton pasteButton;
  private JButton undoButton;
  private JButton redoButton;
   private URL iconUrl=null;
   protected UndoManager undoManager= new UndoManager();
   private RedoAction redoListener;
   private UndoAction undoListener;
   /**
    * Read by the key listener on every automatic insert and by the save listener when it writes
    * the config. It is created later in the constructor than the key listener is registered, which
    * works because no key events arrive during construction.
    */
   JTextField separatorField;
   /**
    * Null until showEditDialog runs. cancelEdit and the save listener both dispose it, so both
    * need showEditDialog to have been called first.
    */
   JDialog editDialog=null;
   /**
    * Static, so every editor shares one count toward the next automatic separator. Each
    * constructor starts it at its initial text length, and the key listener resets it to 0 after
    * inserting.
    */
   static int charCount=0;
   /**
    * Length of the initial text, used only to seed charCount.
    */
   private int textLength=0;
   /**
    * Static and shared by every editor; the save listener logs straight through this field.
    */
   static Logger errorLogger = Logger.getLogger(ValueEditorPanel.class.getName() + "Error");

private JButton cancelButton;
  private JLabel warningLabel;
  private JScrollPane textScrollPane;
  private JToolBar toolBar;
  private JPanel buttonPanel;
  private JPanel warningPanel;
  private JPanel editorPanel;
  private JToggleButton okButton;

  /**
   * Order matters in two places here. The undo listener is registered before setText, so the
   * initial text reaches it as an edit. charCount is seeded after setText, so it counts the loaded
   * length.
   */
  public ValueEditorPanel(String attributeValue)
  {
    this.editorPanel = new JPanel();
    this.toolBar = new JToolBar();
    this.textScrollPane = new JScrollPane();

   this.valueTextArea = new JTextArea();
    this.buttonPanel = new JPanel();
    this.okButton = new JToggleButton();
    this.cancelButton = new JButton();
    this.warningPanel = new JPanel();
    this.warningLabel = new JLabel();

    setMaximumSize(new Dimension(400, 200));
    setPreferredSize(new Dimension(148, 23));
    setLayout(new GridBagLayout());

    this.editorPanel.setPreferredSize(new Dimension(405, 207));
    this.editorPanel.setLayout(new GridBagLayout());

    this.toolBar.setRollover(true);
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    // Anchor 18 is GridBagConstraints.NORTHWEST, which pins the toolbar to the top left of the
    // editor panel's first row.
    gridBagConstraints.anchor = 18;
    this.editorPanel.add(this.toolBar, gridBagConstraints);



    this.textScrollPane.setMinimumSize(new Dimension(150, 100));
    this.textScrollPane.setPreferredSize(new Dimension(100, 200));
    this.valueTextArea.setColumns(20);
    this.valueTextArea.setRows(5);
    this.valueTextArea
      .addKeyListener(new ValueEditorKeyListener(this));
    this.textScrollPane.setViewportView(this.valueTextArea);

    GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
    gridBagConstraints_2.gridx = 0;
    gridBagConstraints_2.gridy = 1;
    // Fill 1 is BOTH and anchor 17 is WEST. With both weights at 1.0, the scroll pane takes all
    // spare space in the editor panel, inset 5 pixels on the left and right.
    gridBagConstraints_2.fill = 1;
    gridBagConstraints_2.anchor = 17;
    gridBagConstraints_2.weightx = 1.0D;
    gridBagConstraints_2.weighty = 1.0D;
    gridBagConstraints_2.insets = new Insets(0, 5, 0, 5);
    this.editorPanel.add(this.textScrollPane, gridBagConstraints_2);

    GridBagConstraints gridBagConstraints_7 = new GridBagConstraints();
    gridBagConstraints_7.gridx = 0;
    gridBagConstraints_7.fill = 1;
    gridBagConstraints_7.weightx = 1.0D;
    gridBagConstraints_7.weighty = 1.0D;
    // The editor panel takes the first row of this panel and is the only component here with
    // vertical weight. It therefore absorbs resizing, while the warning and button rows keep their
    // height.
    add(this.editorPanel, gridBagConstraints_7);

    this.buttonPanel.setLayout(new GridBagLayout());

    this.okButton.setText("OK");

    // OK is a JToggleButton; its action listener runs ValueEditorSaveListener for this panel.
    this.okButton.addActionListener(new ValueEditorSaveListener(this));

    GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
    // The 140-pixel left inset pushes OK to the right, and Cancel follows 13 pixels after it. The
    // button panel itself sits east-anchored (13) in row 2 with a 50-pixel left inset.
    gridBagConstraints_4.insets = new Insets(0, 140, 0, 0);

    this.buttonPanel.add(this.okButton, gridBagConstraints_4);

    this.cancelButton.setText("Cancel");
    this.cancelButton
      .addActionListener(new ThisActionListener(this));

    GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
    gridBagConstraints_3.insets = new Insets(0, 13, 0, 4);

    this.buttonPanel.add(this.cancelButton, gridBagConstraints_3);

    GridBagConstraints gridBagConstraints_6 = new GridBagConstraints();
    gridBagConstraints_6.gridx = 0;
    gridBagConstraints_6.gridy = 2;
    gridBagConstraints_6.ipady = 4;
    gridBagConstraints_6.anchor = 13;
    gridBagConstraints_6.insets = new Insets(0, 50, 5, 0);
    add(this.buttonPanel, gridBagConstraints_6);

    this.warningPanel.setLayout(new GridBagLayout());

    // Font style 1 is Font.BOLD. The HTML text lets the label wrap across lines.
    this.warningLabel.setFont(new Font("Arial", 1, 12));
    this.warningLabel.setForeground(new Color(51, 51, 255));

    this.warningLabel
      .setText("<html>The size of the  text which you want to upload as a value may not exceed 1024 bytes. In case of more size the upload will be multivalue.</html>\n");

    GridBagConstraints gridBagConstraints_8 = new GridBagConstraints();
    gridBagConstraints_8.fill = 2;
    gridBagConstraints_8.anchor = 17;
    gridBagConstraints_8.weightx = 1.0D;
    gridBagConstraints_8.insets = new Insets(5, 5, 5, 5);
    this.warningPanel.add(this.warningLabel, gridBagConstraints_8);

    GridBagConstraints gridBagConstraints_5 = new GridBagConstraints();
    gridBagConstraints_5.gridx = 0;
    gridBagConstraints_5.gridy = 1;
    gridBagConstraints_5.fill = 2;
    gridBagConstraints_5.anchor = 17;
    gridBagConstraints_5.weightx = 1.0D;
    add(this.warningPanel, gridBagConstraints_5);


  String temp=attributeValue;
	// Word wrapping keeps long values inside the 20-column area instead of making it scroll
	// sideways.
	this.valueTextArea.setWrapStyleWord(true);
    this.valueTextArea.setLineWrap(true);
    this.valueTextArea.getDocument().addUndoableEditListener(new ValueEditorUndoListener(this));
    this.valueTextArea.setText(temp);
    // A null attributeValue leaves the area empty and starts the count at 0. Example: with a
    // 300-character value, charCount becomes 300 and the separator is appended on the 725th key
    // press (300 + 725 - 1 = 1024).
    this.textLength=valueTextArea.getText().length();

    charCount=this.textLength;

	Box hb=Box.createHorizontalBox();
	GridBagLayout gridBagLayout=new GridBagLayout();
	GridBagConstraints fontConstraints=new GridBagConstraints();
	fontConstraints.gridwidth         =1;
	fontConstraints.gridheight        =1;
	fontConstraints.gridx             =0;
	fontConstraints.gridy             =0;
  fontConstraints.fill              = GridBagConstraints.NONE ;
  fontConstraints.anchor            = GridBagConstraints.WEST;
	fontConstraints.weightx           = 0.0f;
	fontConstraints.weighty           = 0.0f;
	fontConstraints.insets            =new Insets(1, 1, 1, 1);

     // The leading slash makes getResource search from the classpath root. The same iconUrl field
     // is reused for all four icons.
     this.iconUrl=AppContext.class.getResource("/images/copy.png");

	 ImageIcon copyImage = new ImageIcon(iconUrl);
	 copyButton = new JButton("Copy",copyImage);
	 copyButton.addActionListener(new CopyActionListener(this));
	 copyButton.setVerticalTextPosition(AbstractButton.BOTTOM);
	 copyButton.setHorizontalTextPosition(AbstractButton.CENTER);
	 copyButton.setEnabled(true);
	 // styleToolButton moves "Copy" into the tooltip and clears the visible text, so only the icon
	 // shows. The text positions set just above are set again inside it.
	 styleToolButton(copyButton);


	 this.iconUrl=AppContext.class.getResource("/images/paste.png");
	    ImageIcon pasteImage = null;
	    pasteImage = new ImageIcon(iconUrl);
	 pasteButton = new JButton("Paste",pasteImage);
	 pasteButton.addActionListener(new PasteActionListener(this));
	 pasteButton.setVerticalTextPosition(AbstractButton.BOTTOM);
	 pasteButton.setHorizontalTextPosition(AbstractButton.CENTER);
	 pasteButton.setEnabled(true);
	 styleToolButton(pasteButton);


	 this.iconUrl=AppContext.class.getResource("/images/undo.png");
	    ImageIcon undoImage = null;
	    undoImage = new ImageIcon(iconUrl);
	 undoButton = new JButton("Undo",undoImage);
	 undoListener=new UndoAction(this);
	 undoButton.addActionListener(undoListener);

	 undoButton.setVerticalTextPosition(AbstractButton.BOTTOM);
	 undoButton.setHorizontalTextPosition(AbstractButton.CENTER);
	 undoButton.setEnabled(true);
	 styleToolButton(undoButton);


	 this.iconUrl=AppContext.class.getResource("/images/redo.png");
	    ImageIcon redoImage = null;
	    redoImage = new ImageIcon(iconUrl);
	  redoButton = new JButton("Redo",redoImage);
	  redoListener=new RedoAction(this);
	  redoButton.addActionListener(redoListener);

	  redoButton.setVerticalTextPosition(AbstractButton.BOTTOM);
	  redoButton.setHorizontalTextPosition(AbstractButton.CENTER);
	  redoButton.setEnabled(true);
	  styleToolButton(redoButton);

	  // Holds the "Separator" caption and a 40-pixel field. Its size is fixed at 120 by 25 so the
	  // toolbar cannot stretch it.
	  JPanel dynamicPanel=new JPanel();
	  dynamicPanel.setLayout(gridBagLayout);
	  fontConstraints.gridx=0;
	  fontConstraints.gridy=0;
	  dynamicPanel.add(new JLabel("Separator"),fontConstraints);

	  separatorField=new JTextField();
	  separatorField.setPreferredSize(new Dimension(40, 25));
	  separatorField.setMinimumSize(new Dimension(40, 25));
	  separatorField.setMaximumSize(new Dimension(40, 25));
	  fontConstraints.gridx=1;
	  fontConstraints.gridy=0;
	  dynamicPanel.add(separatorField,fontConstraints);
	  dynamicPanel.setPreferredSize(new Dimension(120,25));
	  dynamicPanel.setMinimumSize(new Dimension(120, 25));
	  dynamicPanel.setMaximumSize(new Dimension(120, 25));

	  // The toolbar cannot be dragged off. hb is an empty horizontal box with no visible content.
	  toolBar.setFloatable(false);
	  toolBar.add(hb);
	  toolBar.add(copyButton);
	  toolBar.add(pasteButton);
	  toolBar.add(undoButton);
	  toolBar.add(redoButton);
	  toolBar.addSeparator();
	  toolBar.add(dynamicPanel);

	  // Fills the separator field from the "separator" node of the selected region's config XML,
	  // the same file the save listener rewrites. If loadDocument returns null or the node value
	  // is null, the field stays empty. A RuntimeException is logged and construction carries on.
	  try {

		   String temp_logLevel=com.aldedex.core.SdbConfig.logLevel;
				    	   	com.aldedex.core.SdbUtils.logDebug("ENTER-read Xml");

				    	    	XmlDocumentReader xmlReader=new XmlDocumentReader();
				    	    	Document doc=xmlReader.loadDocument(Constants.selectedRegionLabel+File.separator+com.aldedex.core.Constants.sdbConfigPath);

				    	    	if(doc!=null)
							{
								 String fetchedPlace=xmlReader.getNodeValue("separator",doc);

								 if(fetchedPlace!=null){
							           this.separatorField.setText(fetchedPlace);
									  }

								 temp_logLevel=com.aldedex.core.SdbConfig.logLevel;
								 com.aldedex.core.SdbUtils.logDebug("END-read Xml Preferences completed");
							}
				    	 }catch(RuntimeException re){
				    		 String stackTrace= com.aldedex.core.SdbUtils.getStackTraceString(re);
				    	  errorLogger.error(new StringBuilder().append("Exception caught while reading xml preferences")
									.append(re.getMessage()).append(" stack trace ").append(stackTrace)
									  .append(" and the Cause is ").append(re.getCause()).toString());
				    	 }

  }
   /**
    * Turns a labelled button into a 30 by 30 icon button: the text becomes the tooltip and the
    * visible text is cleared. Minimum, maximum and preferred sizes are all set so the toolbar
    * keeps the button square.
    */
   private static void styleToolButton(JButton toolButton)
     {
	   try{
       Dimension btnDim = new Dimension(30, 30);
       toolButton.setToolTipText(toolButton.getText());
       toolButton.setText("");
       toolButton.setHorizontalTextPosition(AbstractButton.CENTER);
       toolButton.setVerticalTextPosition(AbstractButton.BOTTOM);
       toolButton.setMinimumSize(btnDim);
       toolButton.setMaximumSize(btnDim);
       toolButton.setPreferredSize(btnDim);
       	}catch(RuntimeException re)
        {
			
        }
     }

	/**
	 * Each call makes a new modal dialog owned by the main window and centered on it, and
	 * overwrites editDialog. The 450 by 300 preferred size fixes the window size through pack.
	 * setVisible blocks the caller until the dialog is disposed.
	 */
	public final void showEditDialog(ValueEditorPanel valueEditorPanel)
	{
	  editDialog=new JDialog(AppContext.sharedState.mainWindow);
	  editDialog.setPreferredSize(new Dimension(450,300));
	  editDialog.pack();
  	  editDialog.add(valueEditorPanel);
	  editDialog.setTitle("Edit Attribute Value");
	  editDialog.setLocationRelativeTo(AppContext.sharedState.mainWindow);
	  editDialog.setModal(true);
	  editDialog.setVisible(true);
	}

	//Cancel closes the dialog without saving
	void cancelEdit(ActionEvent evt)
	{
	  editDialog.dispose();
	}

	/**
	 * Forwards to cancelEdit, so any event routed here closes the dialog without saving.
	 */
	void handleActionEvent(ActionEvent evt)
	{
	  cancelEdit(evt);
	}

	/**
	 * Gives access to the shared static error logger.
	 */
	static Logger getLogger()
	{
	  return errorLogger;
	}
	/**
	 * Created in the constructor before any other use. The key listener appends to it, and the
	 * save listener reads its text.
	 */
	JTextArea valueTextArea;

}
