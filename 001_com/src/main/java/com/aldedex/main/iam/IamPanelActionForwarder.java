/*
 * Forwards each action event it receives, unchanged, to the owning IamPanel's
 * nickNameCombo_itemStateChanged method.
 */
package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IamPanelActionForwarder implements ActionListener {
   private IamPanel owner;

   IamPanelActionForwarder(IamPanel owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent paramActionEvent) {
      this.owner.nickNameCombo_itemStateChanged(paramActionEvent);
   }
}
