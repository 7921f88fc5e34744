/*
 * Opens a separate Identity and Access Manager window when its action fires. The caller's identity
 * button is disabled first. A frame holding a freshly initialized IamPanel is then published in
 * AppContext.sharedState, sized to the screen and shown, and a FrameCloseListener is attached
 * last.
 */
package com.aldedex.main;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import com.aldedex.main.iam.IamPanel;

/**
 * 
 * Description: This class opens the panel for Identity and Access Manager
 * 
 */
final class OpenIamFrameListener implements ActionListener {

    final AppContext mainWindow;

    OpenIamFrameListener(AppContext caller) {
        this.mainWindow = caller;
    }

    /** {@inheritDoc}
     */
    @Override
    public final void actionPerformed(final ActionEvent ev) {
        // disable the button
        mainWindow.identityButton.setEnabled(false);
        // create frame
        JFrame iamFrame = new JFrame("Identity and Access Manager for Amazon SimpleDB");
        IamPanel iamPanel = new IamPanel();
        iamPanel.initComponents();
        iamFrame.add(iamPanel);
        AppContext.sharedState.iamFrame = iamFrame;
        // The icon URL is looked up on the classpath and kept on the caller's context before the
        // frame icon is built from it.
        mainWindow.iconUrl = AppContext.class.getResource("/images/chambalsdblogo16.png");
        iamFrame.setIconImage(new ImageIcon(mainWindow.iconUrl).getImage());
        iamFrame.setExtendedState(JFrame.NORMAL);
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension dim = tk.getScreenSize();
        // The frame is full screen width and 30 pixels short of screen height, so a 1920x1080
        // screen gives 1920x1050, which pack then applies.
        iamFrame.setPreferredSize(new Dimension(dim.width, dim.height - 30));
        iamFrame.pack();
        iamFrame.setVisible(true);
        // add FrameCloseListener to frame
        iamFrame.addWindowListener(new FrameCloseListener(this));
    }

}
