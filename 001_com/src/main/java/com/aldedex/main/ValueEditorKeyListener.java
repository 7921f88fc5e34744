package com.aldedex.main;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ValueEditorKeyListener extends KeyAdapter
  {
	 private ValueEditorPanel owner;

    ValueEditorKeyListener(ValueEditorPanel owner) {
      this.owner = owner;
    }

    //After 1024 typed characters the separator is inserted so the value is split
    @Override
    public final void keyPressed(KeyEvent evt) {
      ValueEditorPanel.charCount++;
       // Fires once the count reaches 1025. Every key counts, and the separator is appended at the
       // end of the text, not at the caret.
       if(ValueEditorPanel.charCount-1>=1024){
      		  owner.valueTextArea.append(
                  owner.separatorField.getText());

    	  ValueEditorPanel.charCount=0;
      }

    }
  }
