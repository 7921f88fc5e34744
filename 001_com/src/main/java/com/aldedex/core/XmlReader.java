package com.aldedex.core;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import net.solrovex.log.AppLog;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads the nodes an XPath selects from an XML file.
 */
public class XmlReader {

	public XmlReader() {
	}

	/**
	 * Returns the nodes the XPath selects in the file, or null when the file is missing.
	 */
	public static NodeList readXmlTag(String fileName, String xpath)
			throws ParserConfigurationException, SAXException, IOException, XPathExpressionException {
		File file = new File(fileName);
		if (!file.exists()) {
			return null;
		}
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc = factory.newDocumentBuilder().parse(file);
		return (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, doc, XPathConstants.NODESET);
	}

	/**
	 * Same as readXmlTag, but returns null on any error.
	 */
	public static NodeList readNodes(String fileName, String xpath) {
		try {
			return readXmlTag(fileName, xpath);
		} catch (Exception e) {
			AppLog.logDebug("Unable to read " + xpath + " from " + fileName + ": " + e);
			return null;
		}
	}

	/**
	 * Returns the text of each node.
	 */
	public Vector<String> readValues(NodeList nodes) {
		Vector<String> values = new Vector<String>();
		for (int i = 0; i < nodes.getLength(); i++) {
			values.add(nodes.item(i).getTextContent());
		}
		return values;
	}
}
