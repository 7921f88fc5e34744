package net.solrovex.support;

import com.aldedex.main.CheckableItem;
import com.aldedex.main.export.DomainCsvExporter;
import net.solrovex.log.AppLog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.FileUtils;
import org.apache.xerces.impl.dv.util.Base64;
import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Shows remote tips one at a time. tipsSource returns a Base64-encoded XML index of TipsURL
 * entries, and each entry points to one tip's XML. The encoded index is cached in tipsFileName,
 * and the startup choice is kept in the XML file at tipsPath.
 */
public class TipOfTheDayDialog extends JDialog implements ActionListener {

	/** For Multiple URL */
	private ArrayList tipList = null;
	private int tipIndex = 0;

	private JButton nextTipButton = new JButton("Next Tip");
	private JButton closeButton = new JButton("Close");
	private JCheckBox showOnStartupBox = null;

	private Element tipElement = null;

	private JLabel tipTitleLabel = null;

	/**
	 * This field is static, so configure on any instance changes the source for every dialog.
	 */
	private static String tipsSource = "";

	private TipView tipView = new TipView();

	private String tipsPath = "";

	private String tipsBaseName = "";

	private String tipsFileName = null;

	public final void configure(String tipsSource, String dirName,
			String dareFileName, String tipsBaseName, String tipsFileName) {

		TipOfTheDayDialog.tipsSource = tipsSource;
		// For example, dirName "conf" and dareFileName "tips.xml" give "conf/tips.xml" on Unix.
		this.tipsPath = dirName + File.separator + dareFileName;
		this.tipsBaseName = tipsBaseName;
		this.tipsFileName = tipsFileName;
	}

	public TipOfTheDayDialog(Window parent) {
		super(parent);
	}

	public final synchronized void showDialog(boolean showTipOnstartup) {

		try {
			byte[] XMLBytes = null;

			// Initializing the Check Box with the value inserted.
			this.showOnStartupBox = new JCheckBox("Show Tips on StartUp",
					showTipOnstartup);

			// Fetching the byte array from the given tipsSource url.
			XMLBytes = DomainCsvExporter.fetchUrlBytes(tipsSource);

			// If the fetch fails or returns nothing, no dialog is built or shown.
			if (XMLBytes == null) {
				return;
			}

			// Bytes are turned into text with the platform default charset, here and after
			// decoding below.
			String strXMLBytes = new String(XMLBytes);

			if (strXMLBytes.equalsIgnoreCase("")) {
				return;
			}

			// If tips file name is not initialized.
			if (this.tipsFileName == null) {
				// For example, tipsBaseName "help" gives "help.tips", resolved against the working
				// directory.
				this.tipsFileName = this.tipsBaseName + ".tips";

			}

			String sOldXMLString = "";

			// If file exist then reading file and converting it to the String
			// to compare with the string which is being fetched.
			if ((new File(this.tipsFileName)).exists()) {
				sOldXMLString = FileUtils.readFileToString(new File(
						this.tipsFileName));
			}

			// If old and new string are different then writing new string in
			// the given file.
			if (!sOldXMLString.equals(strXMLBytes)) {
				FileUtils.writeStringToFile(new File(this.tipsFileName),
						strXMLBytes);
			}

			// Decodeing the got string.
			XMLBytes = Base64.decode(strXMLBytes);

			if (XMLBytes == null) {
				return;
			}

			// Creating decoded string.
			strXMLBytes = new String(XMLBytes);

			if (strXMLBytes.equalsIgnoreCase("")) {
				return;
			}

			DocumentBuilderFactoryImpl dbf = (DocumentBuilderFactoryImpl) DocumentBuilderFactoryImpl
					.newInstance();
			// The tips are fetched remotely, so external entities are not resolved
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			// Using factory get an instance of document builder
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db
					.parse(new InputSource(new StringReader(strXMLBytes)));

			this.tipElement = doc.getDocumentElement();

			NodeList urlNodeList = doc.getElementsByTagName("TipsURL");

			int iUrlCount = urlNodeList.getLength();

			// Initializing the array list which stores list of Nodes.
			this.tipList = new ArrayList(iUrlCount + 1);

			// Each TipsURL element's text is kept in document order as the URL of one tip.
			for (int i = 0; i < iUrlCount; i++) {
				this.tipList.add(CheckableItem.getNodeText(doc,
						(Node) urlNodeList.item(i)));
			}

			if (this.tipList.isEmpty()) {
				return;
			}

			// Resetting the tip index to the last tip, so the first showNextTip wraps to the first.
			this.tipIndex = this.tipList.size() - 1;

			String bShowOnStartup = "true";

			if (bShowOnStartup.equalsIgnoreCase("false")) {
				this.showOnStartupBox.setSelected(false);
			}

			setTitle("Tip of the Day");

			GridBagConstraints gbc = new GridBagConstraints();

			// creating a JPanel which will contains other Panels.
			JPanel dialogPanel = new JPanel(new GridBagLayout());
			dialogPanel.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(10, 10, 10, 10),
					BorderFactory.createLineBorder(Color.black)));

			JPanel contentPanel = new JPanel(new GridBagLayout());
			contentPanel.setBackground(Color.white);

			// Searching for image and storing its Image Icon
			ImageIcon imgIcon = new ImageIcon(
					TipOfTheDayDialog.class
							.getResource("/images/tip_of_the_day.png"));

			JPanel bodyPanel = new JPanel(new GridBagLayout());
			bodyPanel.setBackground(Color.white);

			this.tipTitleLabel = new JLabel("Did you know...", imgIcon,
					JLabel.LEFT);
			this.tipTitleLabel.setFont(new Font("Arial", Font.BOLD, 12));
			this.tipTitleLabel.setForeground(Color.black);
			this.tipTitleLabel.setBackground(Color.white);
			this.tipTitleLabel.setOpaque(true);

			gbc.fill = GridBagConstraints.BOTH;
			gbc.weightx = 1;
			gbc.weighty = 1;
			gbc.gridwidth = GridBagConstraints.REMAINDER;

			// Adding tip label to the bodyPanel
			bodyPanel.add(this.tipTitleLabel, gbc);

			gbc.fill = GridBagConstraints.BOTH;
			gbc.weightx = 0;
			gbc.weighty = 0;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.insets = new Insets(10, 10, 10, 10);

			// Adding body panel in the Content panel.
			contentPanel.add(bodyPanel, gbc);

			gbc.fill = GridBagConstraints.BOTH;
			gbc.weightx = 1;
			gbc.weighty = 1;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			this.tipView.setBackground(Color.WHITE);

			// Adding tipView to the Content panel
			contentPanel.add(this.tipView, gbc);

			dialogPanel.add(contentPanel, gbc);

			JPanel bottomPanel = new JPanel(new GridBagLayout());

			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weightx = 1;
			gbc.weighty = 0;
			gbc.gridwidth = 1;
			gbc.insets = new Insets(4, 4, 4, 4);

			JCheckBox cb = this.showOnStartupBox;

			JPanel checkBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

			checkBoxPanel.add(cb);

			// Added the Check Box to the tip panel
			bottomPanel.add(checkBoxPanel, gbc);

			JButton nextTipButton = this.nextTipButton;

			JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

			// Adding the Next Tip Button.
			buttonPanel.add(nextTipButton);

			JPanel nextTipPanel = buttonPanel;

			// Added close button to the button panel which contains next tip
			// button
			buttonPanel.add(this.closeButton);

			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weightx = 1;
			gbc.weighty = 0;
			gbc.gridwidth = 1;

			// Adding Next tip panel to the Bottom Panel.
			bottomPanel.add(nextTipPanel, gbc);

			gbc.fill = GridBagConstraints.BOTH;
			gbc.weightx = 1;
			gbc.weighty = 1;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			JPanel mainPanel = new JPanel(new GridBagLayout());
			mainPanel.add(dialogPanel, gbc);
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weightx = 1;
			gbc.weighty = 0;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			// Adding bottom panel to the main panel
			mainPanel.add(bottomPanel, gbc);

			this.closeButton.addActionListener(this);

			this.nextTipButton.addActionListener(this);

			// Adding main panel to the Content Pane of Dialog
			getContentPane().add(mainPanel);

			setResizable(false);

			setSize(450, 240);
			// pack() below replaces the 450x240 size with one computed from preferred sizes, so
			// this preferred size must be set before pack to take effect.
			this.tipView.setPreferredSize(new Dimension(400, 130));

			pack();

			Dimension dSize = Toolkit.getDefaultToolkit().getScreenSize();

			// Puts the top-left corner 200 px left of and above the screen centre. On a 1920x1080
			// screen that is (760, 340).
			setLocation(dSize.width / 2 - 200, dSize.height / 2 - 200);

			// Adding Window listener to the Dialog.
			addWindowListener(new WindowCloseListener(this));

			showNextTip();

			setVisible(true);

		} catch (Exception e) {
			AppLog.logError("Exception while creating Tip of day Error - ", e);
		}
	}

	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == this.closeButton) {
			closeDialog();
		} else if (ae.getSource() == this.nextTipButton) {
			showNextTip();
		}
	}

	/**
	 * The checkbox state is saved before dispose. Both the Close button and the window's close box
	 * come through here.
	 */
	protected final void closeDialog() {
		saveShowOnStartup();

		dispose();
	}

	private synchronized void showNextTip() {
		try {

			AppLog.logAtLevel("Show next Tip is invoked.", AppLog.debugLevel);

			// At the end of the list starting again from the first tip
			if (this.tipIndex + 1 >= this.tipList.size()) {

				if (this.tipList.size() == 1) {
					this.nextTipButton.setEnabled(false);
				} else {
					this.tipIndex = 0;
				}
			} else {
				this.tipIndex += 1;
			}

			// tipIndex is already advanced at this point, so if this tip fails to load, the next
			// click moves past it.
			String strUrl = (String) this.tipList.get(this.tipIndex);

			byte[] XMLBytes = null;

			// Fetching byte array from the given url.
			XMLBytes = DomainCsvExporter.fetchUrlBytes(strUrl);

			if (XMLBytes == null) {
				return;
			}

			// Making string from the byte array.
			String strXMLBytes = new String(XMLBytes);

			DocumentBuilderFactoryImpl dbf = (DocumentBuilderFactoryImpl) DocumentBuilderFactoryImpl
					.newInstance();
			// The tip is fetched remotely, so external entities are not resolved
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			// Using factory get an instance of document builder
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db
					.parse(new InputSource(new StringReader(strXMLBytes)));

			this.tipElement = doc.getDocumentElement();

			NodeList nlDescription = doc.getElementsByTagName("Description");

			// Setting title with the text.
			this.tipTitleLabel.setText("<HTML><P>"
					+ this.tipElement.getAttribute("Title") + "</P></Html>");

			// Appending the description to the tip view.
			this.tipView
					.setDescription(CheckableItem.getNodeText(doc,
							(Node) nlDescription.item(0)));

			NodeList nlUrlList = doc.getElementsByTagName("SeeMoreUrl");

			if (nlUrlList != null) {

				// Setting the text of the Url.
				this.tipView.setSeeMoreUrl(CheckableItem.getNodeText(doc,
						(Node) nlUrlList.item(0)));
			}

			AppLog.logAtLevel("Exit-Returned from show next Tip.",
					AppLog.debugLevel);
		} catch (Exception e) {
			// Failures are logged at debug level only, and the previously shown tip stays on
			// screen.
			AppLog.logAtLevel("Exception while Next Tip of day Error- " + e,
					AppLog.debugLevel);

		}
	}

	private synchronized void saveShowOnStartup() {
		String sourceFilename = this.tipsPath;
		synchronized (sourceFilename) {
			try {
				AppLog.logAtLevel("Update tag in xml is invoked.",
						AppLog.debugLevel);

				String value = "";

				// The value is stored as the text "true" or "false", which checkStartup reads
				// back.
				if (this.showOnStartupBox.isSelected()) {
					value = "true";
				} else {
					value = "false";
				}

				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();

				// The file at tipsPath must already exist and parse. Otherwise the exception is
				// logged and the choice is not saved.
				Document doc = db.parse(new File(sourceFilename));

				Element e;
				NodeList organisationNameNodeList = doc
						.getElementsByTagName("ShowTipOnStartUp");

				// When the element is missing, it is appended under the first root element, the
				// path checkStartup reads as /root/ShowTipOnStartUp.
				if (organisationNameNodeList.getLength() == 0) {
					e = (Element) doc.getElementsByTagName("root").item(0);

					// create new element as there is no node in doc
					Element orgNode = doc.createElement("ShowTipOnStartUp");

					// add text inside the new element
					CheckableItem.setNodeText(doc, orgNode, value);

					// add element into the element that you found
					e.appendChild(orgNode);

				} else {
					// set the text of the existing element
					CheckableItem.setNodeText(doc,
							organisationNameNodeList.item(0), value);
				}

				// The whole document is written back over the same file.
				writeXml(doc, sourceFilename);

				AppLog.logAtLevel("Returned from update tag in xml.",
						AppLog.debugLevel);

			} catch (Exception e) {
				AppLog.logError("Exception in savetoXMLFile", e);
			}
		}
	}

	/**
	 * The dialog opens only when the stored value is "true" in any case. A missing file, a missing
	 * element or any other value keeps it closed.
	 */
	public final void checkStartup() {

		try {

			Document doc = CheckableItem.parseXml(this.tipsPath);

            if (doc == null) {
                  return;
            }

			String tagName = "/root/ShowTipOnStartUp";

			String tagValue = "false";

			tagValue = CheckableItem.getXPathText(tagName, doc);

			if (tagValue != null && tagValue.equalsIgnoreCase("true")) {
				showDialog(true);
			}
		} catch (Exception e) {
			AppLog.logError("Exception while handling tips and tricks at start up:", e);
		}
	}

	/**
	 * Writes doc over sourceFilename, indented and UTF-8 encoded. Errors are logged, never thrown.
	 */
	private static void writeXml(Document doc, String sourceFilename) {
		try {
			AppLog.logAtLevel("Saving document.", AppLog.debugLevel);
			Transformer transformer = null;
			try {
				transformer = TransformerFactory.newInstance()
						.newTransformer();
			} catch (TransformerConfigurationException e1) {

			}
			DOMSource source = new DOMSource(doc);

			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.VERSION, "1.0");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");

			StreamResult result = null;
			try {
				if (!(new File(sourceFilename)).exists()) {
					result = new StreamResult(new File(sourceFilename));
				} else {
					result = new StreamResult(sourceFilename);
				}
			} catch (Exception e) {
				AppLog.logError("Exception while saving documents:", e);
			}

			transformer.transform(source, result);
			AppLog.logAtLevel("Document has been saved successfully.",
					AppLog.debugLevel);

		} catch (RuntimeException e) {
			AppLog.logAtLevel("Error occurred while Saving the Document when running.",
					AppLog.debugLevel);

			AppLog.logError(
					"Exception while saving documents:", e);
		} catch (Exception e) {

			AppLog.logAtLevel("Error in Saving the Document.", AppLog.debugLevel);

			AppLog.logError(
					"Error in Saving the Document.", e);
		}
	}

}
