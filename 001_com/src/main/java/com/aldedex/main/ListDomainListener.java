package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Lists the domains in the export panel after the user confirms.
 * The responsibility of the class is as follows:
 * 1. Asks for confirmation and then refreshes the domain list of the panel
 * 
 */
final class ListDomainListener implements ActionListener {
  
  private ExportPanel panel;
  
  ListDomainListener(final ExportPanel panel) {
    this.panel = panel;
  }
  
  /**
   * The list is refreshed only on Yes. No, or closing the dialog, leaves it unchanged.
   */
  public final void actionPerformed(final ActionEvent refreshEvent) {
    int option = JOptionPane.showConfirmDialog(panel, "Are you sure, do you want to list domains", "List Domain",
        JOptionPane.YES_NO_OPTION);
    if (option == JOptionPane.YES_OPTION) {
      panel.refreshDomainList();
    }
  }
}
