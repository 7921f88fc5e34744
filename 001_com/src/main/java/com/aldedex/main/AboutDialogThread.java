package com.aldedex.main;

import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbDialog;
import com.aldedex.core.SdbUtils;
import com.aldedex.main.export.DomainCsvExporter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

import net.solrovex.license.LicenseEntryPoint;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXHyperlink;

/**
 * All the work is in run(), so start() assembles the dialog on a new thread, while a direct run()
 * call would do it on the caller's thread.
 */
final class AboutDialogThread extends Thread {

	/**
	 * Shared context whose iconUrl field run() overwrites with the About image location.
	 */
	private AppContext mainWindow;

	AboutDialogThread(AppContext mainWindow) {
		this.mainWindow=mainWindow;
	}

	public final void run() {
		try {
			AppContext.setStatusMessage("Clicked on About us..", true, 0);
			String logLevelKey              = SdbConfig.logLevel;
			Logger logLevelListener         = AppContext.debugLogger;
			String logMsg                   = "Enter-getSplashAboutUs";
			SdbUtils.logDebug(logMsg);
			SdbDialog dialog=new SdbDialog(AppContext.sharedState.mainWindow,"About Us");
			dialog.setLayout(new BorderLayout());
			JLabel jlabelImage = new JLabel();
			// getResource returns null when the image is not on the classpath; new ImageIcon then
			// throws a NullPointerException, which the catch below logs before the dialog is
			// shown.
			mainWindow.iconUrl = AppContext.class.getResource("/images/sdbaboutus.png");
			jlabelImage.setIcon(new ImageIcon(mainWindow.iconUrl));
			jlabelImage.setBackground(Color.WHITE);
			Font fontImage = new Font("Arial", Font.PLAIN,13);
			Font fontCompany=new Font("Arial", Font.PLAIN,13);
			String accessKey = SdbConfig.getVersion();
			String version   = SdbUtils.fetchVersionInfo(accessKey);
			// A null result is replaced by a readable message; otherwise the string concatenation
			// below would show the literal text null.
			if (version==null) {
				version="Unable to read the latest version.";
			}  
			JTextArea versionLabel=new JTextArea("\n\n"+version+"\n");
			versionLabel.setFont(fontCompany);
			versionLabel.setEditable(false);
			versionLabel.setBorder(null);
			versionLabel.setBackground(Color.WHITE);
			versionLabel.setLineWrap(true);
			versionLabel.setWrapStyleWord(true);
			versionLabel.setOpaque(false);
			String currentYear=DomainCsvExporter.formatCurrentDate("Y");
			if(currentYear.equalsIgnoreCase("")){
				currentYear="2013";
			}
			JLabel labelCompany=new JLabel("<html><body>Copyright &copy; 2008-"+currentYear+" Example Software Corp. All rights reserved.</body></html>\n");
			labelCompany.setFont(fontCompany);
			labelCompany.setBorder(null);
			labelCompany.setBackground(Color.WHITE);
			labelCompany.setOpaque(false);
			JTextArea labelTrademark=new JTextArea("SDB Explorer is registered trademark of Example Software Corp.\n");
			labelTrademark.setFont(fontCompany);
			labelTrademark.setEditable(false);
			labelTrademark.setBorder(null);
			labelTrademark.setBackground(Color.WHITE);
			labelTrademark.setLineWrap(true);
			labelTrademark.setWrapStyleWord(true);
			labelTrademark.setOpaque(false);
			JTextArea spaceText=new JTextArea("  ");
			spaceText.setBorder(null);
			spaceText.setBackground(Color.WHITE);
			JPanel aboutPanel = new JPanel(new BorderLayout());
			aboutPanel.setBackground(Color.WHITE);
			Box rightBox = Box.createVerticalBox();
			Box aboutBox = Box.createHorizontalBox();
			aboutBox.add(versionLabel);
			aboutBox.add(Box.createVerticalStrut(10));
			Box leftBox = Box.createHorizontalBox();
			rightBox.add(aboutBox);
			rightBox.add(leftBox);
			Box rightBox2 = Box.createHorizontalBox();
			rightBox2.add(labelCompany);
			rightBox2.add(Box.createHorizontalGlue());
			rightBox.add(rightBox2);
			rightBox.add(Box.createVerticalStrut(10));
			rightBox.add(labelTrademark);
			aboutPanel.add(rightBox);
			JPanel websiteLinkPanel = new JPanel();
			websiteLinkPanel.setBackground(Color.WHITE);
			Font fontWebsiteLink    = new Font("Arial", Font.PLAIN,15);
			JLabel websiteLinkLabel = new JLabel("Website");
			websiteLinkLabel.setFont(fontWebsiteLink);
			websiteLinkPanel.add(websiteLinkLabel);
			JXHyperlink websiteLink =new JXHyperlink();
			websiteLink.setText("http://www.vendor.example");
			websiteLink.setFont(fontWebsiteLink);
			websiteLink.setToolTipText("http://www.vendor.example");
			// The link and the Buy button each hand off to a listener that starts a new thread, so
			// the browser launch does not run on the event thread.
			websiteLink.addActionListener(new WebsiteLinkListener(this));
			websiteLinkPanel.add(websiteLink);
			JPanel licensePanel = new JPanel(new BorderLayout());
			licensePanel.setBackground(Color.WHITE);
			JTextArea licenseText=new JTextArea("Warning:This program is protected by copyright laws. Unauthorized reproduction or "+
					"redistribution of this program, or any part of it, may result in severe civil and "+
					"criminal penalties, and will be prosecuted to the maximum extent possible under the law.");
			licenseText.setFont(fontImage);
			licenseText.setEditable(false);
			licenseText.setLineWrap(true);
			licenseText.setBackground(Color.WHITE);
			licenseText.setWrapStyleWord(true);
			licenseText.setOpaque(false);
			Box box = Box.createVerticalBox();
			JButton buyButton = new JButton("Buy");
			JButton btnOk = new JButton("OK");
			// Equal preferred, minimum and maximum sizes stop BoxLayout from stretching either
			// button, so both stay 70 by 20 pixels.
			buyButton.setPreferredSize(new Dimension(70, 20));
			buyButton.setMinimumSize(new Dimension(70, 20));
			buyButton.setMaximumSize(new Dimension(70, 20));
			btnOk.setPreferredSize(new Dimension(70, 20));
			btnOk.setMinimumSize(new Dimension(70, 20));
			btnOk.setMaximumSize(new Dimension(70, 20));
			// Buy starts disabled, and the contains check is case-sensitive: a licensed-to value
			// holding only trial in lower case leaves it disabled.
			buyButton.setEnabled(false);
			//Trial- app
			String licenseTo = LicenseEntryPoint.getLicensedTo();
			if (licenseTo.contains("Trial")) {
				buyButton.setEnabled(true);
			}
			buyButton.addActionListener(new BuyButtonListener(this));
			btnOk.addActionListener(new CloseDialogListener(this,dialog));
			Box buttonBox = Box.createHorizontalBox();
			// Glue on both sides centres the two buttons, with a 10-pixel strut between them.
			buttonBox.add(Box.createHorizontalGlue());
			buttonBox.add(buyButton);
			buttonBox.add(Box.createHorizontalStrut(10));
			buttonBox.add(btnOk);
			buttonBox.add(Box.createHorizontalGlue());
			box.add(licenseText);
			box.add(Box.createVerticalStrut(20));
			box.add(buttonBox);
			box.add(Box.createVerticalStrut(20));
			box.add(Box.createGlue());
			licensePanel.add(box,BorderLayout.NORTH);
			JPanel descriptionPanel = new JPanel(new BorderLayout());
			descriptionPanel.setBackground(Color.WHITE);
			descriptionPanel.add(aboutPanel,BorderLayout.NORTH);
			descriptionPanel.add(websiteLinkPanel,BorderLayout.CENTER);
			descriptionPanel.add(licensePanel,BorderLayout.SOUTH);
			JPanel imagePanel = new JPanel(new BorderLayout());
			imagePanel.setBackground(Color.WHITE);
			imagePanel.add(jlabelImage);
			JPanel contentPanel = new JPanel();
			contentPanel.setBackground(Color.WHITE);
			contentPanel.setLayout(new BorderLayout());
			// A zero-size divider and no border make the split pane look like one panel, with the
			// image to the left of the text.
			JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
			splitPane.setBackground(contentPanel.getBackground());
			splitPane.setLeftComponent(imagePanel);
			splitPane.setRightComponent(descriptionPanel);
			splitPane.setBorder(null);
			splitPane.setDividerSize(0);
			contentPanel.add(splitPane);
			dialog.add(contentPanel);
			// pack() uses this 640 by 400 preferred size, so the dialog opens at that size and can
			// then be resized.
			dialog.setPreferredSize(new Dimension(640, 400));
			dialog.pack();
			dialog.setLocationRelativeTo(AppContext.sharedState.mainWindow);
			dialog.setResizable(true);
			// Modality is set before setVisible; for a modal dialog setVisible returns only once
			// it is closed, so the End message below is logged after the dialog goes away.
			dialog.setModal(true);
			dialog.setVisible(true);
			logLevelKey              = SdbConfig.logLevel;
			logLevelListener         = AppContext.debugLogger;
			logMsg                   = "End-getSplashAboutUs";
			SdbUtils.logDebug(logMsg);
		} catch (RuntimeException rte) {
			// The stack trace is flattened to a string and appended because this error call passes
			// no Throwable to the logger.
			String errorMessageString = SdbUtils.getStackTraceString(rte);
			AppContext.errorLogger.error("Exception caught while getting about us " + rte.getMessage() + " Stacktrace " + errorMessageString + " and the cause is " + rte.getCause());
		}
	}
}
