/*
 * Forwards each action event it receives, unchanged, to the owning IamPanel's
 * cancel_button_actionPerformed method.
 */
package com.aldedex.main.iam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IamPanelCancelForwarder implements ActionListener {
   private IamPanel owner;

   IamPanelCancelForwarder(IamPanel owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent paramActionEvent) {
      this.owner.cancel_button_actionPerformed(paramActionEvent);
   }
}
