/*
 * Loads an XML file from a path into a DOM with external entities and external DTD loading
 * switched off, then answers XPath lookups with the text under the first matching node.
 * loadDocument opens the file through openResource and parses it. getNodeValue runs selectNode,
 * then getNodeText, which walks the subtree through appendNodeText. Failures are logged to a
 * separate error logger and come back as null instead of being thrown. A static block attaches one
 * appender to each of the info, error and debug loggers when the class loads, and all instances
 * share one XPathFactory.
 */
package com.aldedex.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXParseException;

/**
 * The Class XmlDocumentReader.
 * Loads XML files and reads node text selected by XPath expressions.
 */
public class XmlDocumentReader {

	/** The Error Logger */
	private static Logger errorLogger;

	/**
	 * Kept so that logError can write a file header to this appender before each error message.
	 */
	private static ErrorLogAppender errorAppender;

	/** The Info Logger */
	private static Logger infoLogger;


	/**
	 * Stays false until the constructor runs; while it is false, logError drops its messages.
	 */
	private boolean logErrors = false;

	/** The shared x path factory object. */
	private static XPathFactory xPathFactory = XPathFactory.newInstance();

	/** The Debug Logger */
	private static Logger debugLogger;

	static {
		String logLevel;
		// Each logger name is the class name plus a suffix, such as
		// "com.aldedex.core.XmlDocumentReaderInfo", which gives three separate loggers.
		infoLogger = Logger.getLogger(XmlDocumentReader.class.getName() + "Info");
		InfoLogAppender infoLogAppender = new InfoLogAppender();
		infoLogger.addAppender(infoLogAppender);

		errorLogger = Logger.getLogger(XmlDocumentReader.class.getName() + "Error");
		errorAppender = new ErrorLogAppender();
		errorLogger.addAppender(errorAppender);

		debugLogger = Logger.getLogger(XmlDocumentReader.class.getName() + "Debug");
		DebugLogAppender debugLogAppender = new DebugLogAppender();
		debugLogger.addAppender(debugLogAppender);

		// The debug file header is written only when the level equals "on" or "true", ignoring
		// case. A null level throws here and fails class initialisation.
		logLevel = SdbConfig.logLevel;
		if (logLevel.equalsIgnoreCase("on")
				|| logLevel.equalsIgnoreCase("true")) {
			SdbUtils.writeFileHeader(debugLogAppender);
		}
	}

	/**
	 * Instantiates a new xml reader.
	 */
	public XmlDocumentReader() {
		logErrors = true;
	}


	/**
	 * Load document.
	 *
	 * @param fileSource the file source
	 * @return the document
	 */

	public final synchronized Document loadDocument(String fileSource) {
		// Returns the parsed document, or null when the file can't be opened or parsed. Because
		// the method is synchronized on the instance, loads on one reader run one at a time.
		String logLevel;
		Logger logger;
		try
		{
			logLevel = SdbConfig.logLevel;
			logger = XmlDocumentReader.debugLogger;
			SdbUtils.logDebug("ENTER-XML Reader");
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or DTDs from the parsed file
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// An unsupported feature makes setFeature throw, and the generic catch below turns
			// that into a logged null result.
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// A missing, unreadable or directory path gives a null stream, so null is returned
			// with no error logged.
			InputStream is = openResource(fileSource);
			Document doc=null;
			if (is != null)
			{
				doc = builder.parse(is);
			}
			logLevel = SdbConfig.logLevel;
			logger = XmlDocumentReader.debugLogger;
			SdbUtils.logDebug("END-XML Reader");
			return doc;
		}
		catch(SAXParseException e)
		{
			// Both catch branches log and return null, so callers only ever see null on failure.
			logError("Error in source xml reading "+ e.getMessage() + "at line num", e);
			return null;
		}
		catch (Exception e) {
			logError("Error in source xml reading "+ e.getMessage() + "at line num", e);
			return null;
		}
	}


	/**
	 * Select node.
	 *
	 * @param xpathExpression the xpath expression
	 * @param xmlDocument the xml document
	 * @return the node
	 */
	private Node selectNode(String xpathExpression, Document xmlDocument) 
	{
		XPath xpath = xPathFactory.newXPath();
		Object result = null;

		// A relative expression gets a "//" prefix, so "config/name" becomes "//config/name" and
		// matches anywhere in the document. A null expression throws here, outside the try, and
		// getNodeValue's RuntimeException handler catches it.
		if (!xpathExpression.startsWith("/")) {
			String newXpathExpression = "//" + xpathExpression;
			xpathExpression = newXpathExpression;
		}
		String logLevel = SdbConfig.logLevel;
		Logger logger = XmlDocumentReader.debugLogger;
		SdbUtils.logDebug("ENTER-getting node from XML");
		try 
		{
			// With XPathConstants.NODE the result is the first match in document order, or null
			// when nothing matches.
			result = xpath.evaluate(xpathExpression,
					xmlDocument, XPathConstants.NODE);
			if (result == null)
				return null;
			logLevel = SdbConfig.logLevel;
			logger = XmlDocumentReader.debugLogger;
			SdbUtils.logDebug("END-got node from XML");
			return (Node) result;
		} 
		catch (XPathExpressionException e) 
		{
			// A syntax error also yields null, so callers can't tell a bad expression from an
			// expression with no match.
			logError("Error in Xpath Expression "+ e.getMessage() + "at line num ", e);
			return null;

		}
		catch (Exception e) 
		{
			logError("Error in getting node name "+ e.getMessage() + "at line num ", e);
			return null;

		}
	} 

	/**
	 * Get node value.
	 *
	 * @param xpathExpression the xpath expression
	 * @param xmlDocument the xml document
	 * @return the node value
	 */
	public final String getNodeValue(String xpathExpression, Document xmlDocument) 
	{
		// Returns the text of the first node matching the expression, or null when there is no
		// match, no text-bearing node or an error.
		String logLevel = SdbConfig.logLevel;
		Logger logger = XmlDocumentReader.debugLogger;
		SdbUtils.logDebug("START-getting value");
		try
		{
			String xpathNodeElementValue;
			Node result = selectNode(xpathExpression, xmlDocument);
			if (result == null)
				return null;
			xpathNodeElementValue = getNodeText(result);
			logLevel = SdbConfig.logLevel;
			logger = XmlDocumentReader.debugLogger;
			SdbUtils.logDebug("END-Got value successfully");
			return xpathNodeElementValue;
		}
		catch (RuntimeException e) 
		{
			// Builds the message as the exception text, then "Stacktrace", the trace and the
			// cause. It logs straight to errorLogger, so it ignores the logErrors flag.
			StringBuffer stackTraceDetails = new StringBuffer();
			String stackTrace = null;
			Throwable thr = e;
			StringBuffer errorMsg = new StringBuffer();
			errorMsg.append("Exception caught while getting value ");
			errorMsg.append(thr.getMessage());
			stackTrace = SdbUtils.getStackTraceString(e);
			stackTraceDetails.append("Stacktrace ").append(stackTrace);
			stackTraceDetails.append(" and the cause is ").append(e.getCause());
			errorLogger.error(errorMsg.append(stackTraceDetails.toString()).toString());
			return null;
		}
	}



	/**
	 * Open resource.
	 *
	 * @param fileName the file name
	 * @return the file input stream
	 */
	private InputStream openResource(String fileName) {

		File file;
		String logLevel = SdbConfig.logLevel;
		Logger logger = XmlDocumentReader.debugLogger;
		SdbUtils.logDebug("ENTER-opening resource");
		try {
			file = new File(fileName);

			// Only an IOException from opening the stream is logged; a directory or unreadable
			// file simply falls through to null.
			if (file.isFile() && file.canRead()) {
				return new FileInputStream(file);
			}
		} catch (IOException e) {

			logError("Error in reading xml Source file "+ e.getMessage() + "at line num ", e);

		}
		logLevel = SdbConfig.logLevel;
		logger = XmlDocumentReader.debugLogger;
		// This END line runs only when no stream is returned, because success returns early.
		SdbUtils.logDebug("END-resource opened");
		return null;
		}

	/**
	 * Gets the node text.
	 *
	 * @param node the node
	 * @return the node text
	 */
	private String getNodeText(Node node) {
		// Document, doctype and notation nodes give null. Every other node gets its descendant
		// text joined in order, so <a>x<!--c-->y<b>z</b></a> gives "xyz".
		Object result = null;
		String logLevel = SdbConfig.logLevel;
		Logger logger = XmlDocumentReader.debugLogger;
		SdbUtils.logDebug("ENTER-getting text of node");


		try {
			switch (node.getNodeType()) {
			case Node.DOCUMENT_NODE:
			case Node.DOCUMENT_TYPE_NODE:
			case Node.NOTATION_NODE:
				return null;

			default:
				StringBuilder sb = new StringBuilder();
				appendNodeText(node, sb);
				logLevel = SdbConfig.logLevel;
				logger = XmlDocumentReader.debugLogger;
				SdbUtils.logDebug("END-Got text from node successfully");
				result = sb.toString();
			}
		} catch (RuntimeException e) {
			StringBuffer stackTraceDetails = new StringBuffer();
			String stackTrace = null;
			Throwable thr = e;
			StringBuffer errorMsg = new StringBuffer();
			errorMsg.append("Exception caught while getting text ");
			errorMsg.append(thr.getMessage());
			stackTrace = SdbUtils.getStackTraceString(e);
			stackTraceDetails.append("Stacktrace ").append(stackTrace);
			stackTraceDetails.append(" and the cause is ").append(e.getCause());
			errorLogger.error(errorMsg.append(stackTraceDetails.toString()).toString());
			return null;
		}
		return (String) result;
	}

	/**
	 * Append node text.
	 *
	 * @param node the node
	 * @param out the out
	 */
	private void appendNodeText(Node node, StringBuilder out) {
		try
		{
			String logLevel = SdbConfig.logLevel;
			Logger logger = XmlDocumentReader.debugLogger;
			SdbUtils.logDebug("ENTER-getting text of node");
			// Container nodes recurse into their children but skip comment and
			// processing-instruction children. If the starting node is itself a comment or
			// processing instruction, its own value is appended.
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
			case Node.ATTRIBUTE_NODE:
			case Node.ENTITY_REFERENCE_NODE:
			case Node.ENTITY_NODE:
			case Node.DOCUMENT_FRAGMENT_NODE:
				NodeList childNodes = node.getChildNodes();
				for (int i = 0; i < childNodes.getLength(); ++i) {
					Node child = childNodes.item(i);
					short childType = child.getNodeType();
					if (childType == Node.COMMENT_NODE ||
							childType == Node.PROCESSING_INSTRUCTION_NODE) {
						continue;
					}
					appendNodeText(child, out);
				}
				break;
			case Node.TEXT_NODE:
			case Node.CDATA_SECTION_NODE:
			case Node.PROCESSING_INSTRUCTION_NODE:
			case Node.COMMENT_NODE:
				// Text and CDATA content is appended verbatim, with no trimming or separator
				// between pieces.
				out.append(node.getNodeValue());
				break;
			default:
				logLevel = SdbConfig.logLevel;
				logger = XmlDocumentReader.debugLogger;
				SdbUtils.logDebug("END-Got text from node successfully");
			}
		} catch (RuntimeException e) {
			// An exception in a deep child is logged and swallowed, so the caller still returns
			// whatever text had been collected before it.
			StringBuffer stackTraceDetails = new StringBuffer();
			String stackTrace = null;
			Throwable thr = e;
			StringBuffer errorMsg = new StringBuffer();
			errorMsg.append("Exception caught while getting text ");
			errorMsg.append(thr.getMessage());
			stackTrace = SdbUtils.getStackTraceString(e);
			stackTraceDetails.append("Stacktrace ").append(stackTrace);
			stackTraceDetails.append(" and the cause is ").append(e.getCause());
			errorLogger.error(errorMsg.append(stackTraceDetails.toString()).toString());
		}
	}

	/**
	 * Log error.
	 *
	 * @param msg the msg
	 * @param e the e
	 */
	private  void logError(String msg, Exception e) {
		// Writes the error file header before every message, then the message directly followed by
		// the stack trace.
		if (logErrors) {
			SdbUtils.writeFileHeader(errorAppender);
			StringBuilder sBuilder = new StringBuilder(msg);
			sBuilder.append(SdbUtils.getStackTraceString(e));

			XmlDocumentReader.errorLogger.error(sBuilder.toString());
		}
	}

}
