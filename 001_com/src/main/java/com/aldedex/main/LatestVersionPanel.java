/*
 * Builds a GridBagLayout panel with a message label on the first row, and the 'Do not prompt me
 * again' check box and the OK button sharing the second row. Its check box listener does nothing;
 * PromptOkListener reads both the box state and the label text when OK is clicked.
 */
package com.aldedex.main;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Panel showing the latest version message with a 'Do not prompt me again' option.
 */
public final class LatestVersionPanel extends JPanel {
  
  JLabel messageLabel = new JLabel();
  JCheckBox doNotPromptCheckBox = new JCheckBox();
  JButton okButton = new JButton();
  
  public LatestVersionPanel(final String msg) {
    this.setMaximumSize(new Dimension(141, 37));
    this.setPreferredSize(new Dimension(141, 37));
    this.setLayout(new GridBagLayout());
    messageLabel.setText("jLabel1");
    messageLabel.setHorizontalTextPosition(SwingConstants.LEFT);
    messageLabel.setMaximumSize(new Dimension(350, 50));
    messageLabel.setPreferredSize(new Dimension(350, 50));
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(0, 5, 0, 0);
    this.add(messageLabel, gbc);
    doNotPromptCheckBox.setText("Do not prompt me again");
    doNotPromptCheckBox.setMaximumSize(new Dimension(228, 30));
    doNotPromptCheckBox.setPreferredSize(new Dimension(228, 30));
    doNotPromptCheckBox.addChangeListener(new PromptCheckListener(this));
    GridBagConstraints gbc4 = new GridBagConstraints();
    gbc4.gridx = 0;
    gbc4.gridy = 1;
    // The check box and the button occupy the same cell (0,1); the LINE_START and LINE_END anchors
    // push them to opposite sides of it.
    gbc4.anchor = java.awt.GridBagConstraints.LINE_START;
    this.add(doNotPromptCheckBox, gbc4);
    okButton.setText("OK");
    okButton.setMaximumSize(new Dimension(60, 23));
    okButton.setMinimumSize(new Dimension(60, 23));
    okButton.setPreferredSize(new Dimension(60, 23));
    okButton.setRequestFocusEnabled(false);
    okButton.addActionListener(new PromptOkListener(this));
    GridBagConstraints gbc5 = new GridBagConstraints();
    gbc5.gridx = 0;
    gbc5.gridy = 1;
    gbc5.anchor = java.awt.GridBagConstraints.LINE_END;
    this.add(okButton, gbc5);
    // The message is wrapped in html tags so the label renders it as HTML. PromptOkListener cuts
    // the version out of this exact string by fixed offsets, so changing the wrapper shifts what
    // it extracts.
    messageLabel.setText("<html>" + msg + "</html>");
  }
  
  /**
   * The shared state whose main window owns the version dialog.
   */
  AppState versionContext;

  public final void setVersionContext(final AppState vc) {
    this.versionContext = vc;
  }
}
