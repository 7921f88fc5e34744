package com.aldedex.main;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listens to the 'Do not prompt me again' check box of the latest version panel.
 * The state is only read when the OK button is clicked, so changes need no handling here.
 * 
 */
final class PromptCheckListener implements ChangeListener {
  
  private LatestVersionPanel panel;
  
  PromptCheckListener(final LatestVersionPanel panel) {
    this.panel = panel;
  }
  
  /**
   * The choice is stored only by PromptOkListener, so toggling the box alone changes nothing on
   * disk.
   */
  public final void stateChanged(final ChangeEvent e) {}
  
}
