package com.aldedex.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.tree.MutableTreeNode;

/**
 * Handles the select-all check box of the domain list.
 * The responsibility of the class is as follows:
 * 1. Selects all domains in the list when the check box is checked
 * 2. Otherwise selects only the domain of the selected tree node
 * 
 */
final class SelectAllListener implements ActionListener {
  
  private JCheckBox selectAllBox;
  private ExportPanel panel;
  
  SelectAllListener(final ExportPanel panel, final JCheckBox selectAllBox) {
    this.panel = panel;
    this.selectAllBox = selectAllBox;
  }
  
  /**
   * When checked, every domain is selected. When unchecked, only the domain whose name equals the
   * selected tree node's text stays selected.
   */
  public final void actionPerformed(final ActionEvent selectAllItem) {
    final int size = panel.domainList.getModel().getSize();
    if (selectAllBox.isSelected()) {
      for (int index = 0; index < size; index++) {
        panel.domainList.setItemChecked(index);
      }
    } else {
      // A tree node must be selected here, because getLastSelectedPathComponent returns null when
      // none is.
      MutableTreeNode treeNode = (MutableTreeNode) AppContext.sharedState.tree.getLastSelectedPathComponent();
      final String itemValue = treeNode.toString();
      for (int i = 0; i < size; i++) {
        CheckableItem domainItem = (CheckableItem) panel.domainList.getModel().getElementAt(i);
        if (domainItem.getLabel().equals(itemValue)) {
          domainItem.setChecked(true);
        } else {
          domainItem.setChecked(false);
        }
      }
    }
    // Repaint so the changed selection states become visible.
    panel.updateUI();
  }
  
}
