package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.Encryptor;
import com.aldedex.core.SdbUtils;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import net.solrovex.log.AppLog;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads and edits the XML configuration files: the application config (saved credentials,
 * connection profiles, settings) and the export profile. An instance keeps the document of one
 * file; the callers write it back with writeDocument.
 */
public class XmlConfigManager {

	private Document document;

	public XmlConfigManager() {
	}

	public XmlConfigManager(String path) {
		this(new File(path));
	}

	/** Parses the file; the document stays null when the file is missing or unreadable. */
	public XmlConfigManager(File file) {
		try {
			if (file.exists()) {
				document = parseXmlFile(file);
			}
		} catch (Exception e) {
			AppLog.logError("Unable to read " + file + " :", e);
		}
	}

	public Document getDocument() {
		return document;
	}

	/** First node the XPath selects in the kept document, or null. */
	public Node selectNode(String xpath) {
		if (document == null) {
			return null;
		}
		try {
			return (Node) XPathFactory.newInstance().newXPath().evaluate(xpath, document, XPathConstants.NODE);
		} catch (Exception e) {
			AppLog.logError("Unable to evaluate " + xpath + " :", e);
			return null;
		}
	}

	/** Text of the first node the XPath selects, or null when there is none. */
	public String getTextByXPath(String xpath) {
		Node node = selectNode(xpath);
		return node == null ? null : node.getTextContent();
	}

	/**
	 * Adds &lt;name&gt;value&lt;/name&gt; to the first parentTag element of the kept document; a missing
	 * parent is created under the root element.
	 */
	public void appendNewElement(String parentTag, String name, String value) {
		if (document == null) {
			return;
		}
		Element root = document.getDocumentElement();
		Node parent = parentTag.equals(root.getNodeName()) ? root : document.getElementsByTagName(parentTag).item(0);
		if (parent == null) {
			parent = root.appendChild(document.createElement(parentTag));
		}
		appendText(document, parent, name, value);
	}

	public void writeDocument(Document doc, String path) throws Exception {
		SdbUtils.saveDocument(doc, path);
	}

	/** Element name -> text of each element among the given nodes. */
	public Hashtable collectNodeValues(NodeList children) {
		Hashtable values = new Hashtable();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				values.put(child.getNodeName(), child.getTextContent());
			}
		}
		return values;
	}

	public static DocumentImpl parseXmlFile(File file) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactoryImpl factory = new DocumentBuilderFactoryImpl();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return (DocumentImpl) factory.newDocumentBuilder().parse(file);
	}

	public static boolean setNodeText(Document doc, Node node, String value) {
		return CheckableItem.setNodeText(doc, node, value);
	}

	/**
	 * Replaces the commander keys (already encrypted) of the saved credential with this name.
	 */
	public static void updateCommanderCredentials(String name, String encryptedAccessKey, String encryptedSecretKey)
			throws Exception {
		String path = configPath();
		XmlConfigManager config = new XmlConfigManager(path);
		Node entry = config.selectNode("/root/Authentication[Name=" + DatabaseProfileDialog.xpathLiteral(name) + "]");
		if (entry == null) {
			throw new Exception("There is no credential saved with name " + name);
		}
		setChildText(config.document, entry, "CommanderAKey", encryptedAccessKey);
		setChildText(config.document, entry, "CommanderSKey", encryptedSecretKey);
		SdbUtils.saveDocument(config.document, path);
	}

	/**
	 * Saves a credential in the application config, creating the file when missing. The keys are
	 * encrypted with the given key (a password, or the machine name when saved without one), and
	 * again with the machine name for the commander.
	 */
	public void saveCredentials(String key, String accessKey, String secretKey, String name, boolean withPassword)
			throws Exception {
		String path = configPath();
		Document doc = loadOrCreate(path);
		Encryptor encryptor = new Encryptor(key);
		Encryptor machine = new Encryptor(System.getProperty("sdbmachinename"));
		Node entry = doc.getDocumentElement().appendChild(doc.createElement("Authentication"));
		appendText(doc, entry, "Name", name);
		appendText(doc, entry, "Akey", encryptor.encrypt(accessKey));
		appendText(doc, entry, "Skey", encryptor.encrypt(secretKey));
		appendText(doc, entry, "Time", String.valueOf(System.currentTimeMillis()));
		appendText(doc, entry, "Password", String.valueOf(withPassword));
		appendText(doc, entry, "CommanderAKey", machine.encrypt(accessKey));
		appendText(doc, entry, "CommanderSKey", machine.encrypt(secretKey));
		SdbUtils.saveDocument(doc, path);
		document = doc;
	}

	/**
	 * Adds a domain to the export profile; the first call (no file yet) writes the whole profile.
	 */
	public void saveExportSettings(String domain, String exportPath, boolean single, boolean multiple,
			int itemsPerXml, String regionEndpoint) throws Exception {
		String path = Constants.selectedRegionLabel + File.separator + Constants.exportConfigPath;
		Document doc = loadOrCreate(path);
		Node profile = doc.getElementsByTagName("Exportprofile").item(0);
		if (profile == null) {
			profile = doc.getDocumentElement().appendChild(doc.createElement("Exportprofile"));
			appendText(doc, profile, "ExportDomain", domain);
			appendText(doc, profile, "Exportpath", exportPath);
			appendText(doc, profile, "Single", String.valueOf(single));
			appendText(doc, profile, "Multiple", String.valueOf(multiple));
			appendText(doc, profile, "ItemsPerXML", String.valueOf(itemsPerXml));
			appendText(doc, profile, "Region", regionEndpoint);
		} else {
			Node first = doc.getElementsByTagName("Exportpath").item(0);
			Element element = doc.createElement("ExportDomain");
			element.setTextContent(domain);
			profile.insertBefore(element, first != null && first.getParentNode() == profile ? first : null);
		}
		SdbUtils.saveDocument(doc, path);
		document = doc;
	}

	private static String configPath() {
		return Constants.selectedRegionLabel + File.separator + Constants.sdbConfigPath;
	}

	/** Parses the file, or starts an empty &lt;root/&gt; document (and its folder) when it is missing. */
	private static Document loadOrCreate(String path) throws Exception {
		File file = new File(path);
		if (file.exists()) {
			return parseXmlFile(file);
		}
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		Document doc = new DocumentBuilderFactoryImpl().newDocumentBuilder().newDocument();
		doc.appendChild(doc.createElement("root"));
		return doc;
	}

	private static void appendText(Document doc, Node parent, String name, String value) {
		Element element = doc.createElement(name);
		element.setTextContent(value);
		parent.appendChild(element);
	}

	private static void setChildText(Document doc, Node parent, String name, String value) {
		Node child = ((Element) parent).getElementsByTagName(name).item(0);
		if (child == null) {
			appendText(doc, parent, name, value);
		} else {
			child.setTextContent(value);
		}
	}
}
