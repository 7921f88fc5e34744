/*
 * Reads, checks and deletes named credential entries in the region's XML configuration file, found
 * by joining Constants.selectedRegionLabel and Constants.sdbConfigPath with the platform file
 * separator. Each public method parses or queries that file again on every call, so no document is
 * kept between calls. getCredentials walks the Authentication elements through the DOM and
 * decrypts the two stored keys with an Encryptor built from the machine name. authenticationExists
 * and removeCredential instead find the entry with an XPath expression built from the quoted name.
 * A static initializer sets up the info, error and debug loggers once, when the class is first
 * loaded.
 */
package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.DebugLogAppender;
import com.aldedex.core.Encryptor;
import com.aldedex.core.ErrorLogAppender;
import com.aldedex.core.InfoLogAppender;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.aldedex.core.XmlReader;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The AuthenticationStore class works on the credentials saved in the configuration file.
 * The responsibility of the class is as follows:
 * 1. Reads the decrypted details of a saved credential by its name
 * 2. Checks whether a credential with a given name exists
 * 3. Removes a saved credential by its name
 * 
 */
public class AuthenticationStore {
  
  /**
   * There is one logger per level, each created in the static block with its own appender; in this
   * class only errorLogger is written to directly, and debug output goes through
   * SdbUtils.logDebug.
   */
  private static Logger infoLogger = null;
  private static Logger errorLogger = null;
  private static Logger debugLogger = null;
  
  static {
    // Registers the three log names with SdbConfig before the loggers below are built; each logger
    // is named after this class plus the suffix Info, Error or Debug.
    SdbConfig.setLogNames("SDBInfo", "SDBDebug", "SDBError");
    infoLogger = Logger.getLogger(AuthenticationStore.class.getName() + "Info");
    final InfoLogAppender infoLogAppend = new InfoLogAppender();
    infoLogger.addAppender(infoLogAppend);
    errorLogger = Logger.getLogger(AuthenticationStore.class.getName() + "Error");
    final ErrorLogAppender errorLogAppend = new ErrorLogAppender();
    errorLogger.addAppender(errorLogAppend);
    debugLogger = Logger.getLogger(AuthenticationStore.class.getName() + "Debug");
    final DebugLogAppender debugLogAppend = new DebugLogAppender();
    debugLogger.addAppender(debugLogAppend);
    final String logLevel = SdbConfig.logLevel;
    // The header is written only when the configured level is "on" or "true", ignoring case, so a
    // value such as "off" skips it; SdbConfig.logLevel must not be null when the class loads, or
    // this line throws inside the initializer.
    if (logLevel.equalsIgnoreCase("on") || logLevel.equalsIgnoreCase("true")) {
      SdbUtils.writeFileHeader(debugLogAppend);
    }
  }
  
  /**
   * Returns a table with the keys Akey and Skey (both decrypted), Name and Time (a Long) from the
   * first Authentication element whose Name equals the given name ignoring case. When nothing
   * matches, it sets a status message and returns null. Parser and I/O errors pass to the caller.
   */
  public static Hashtable getCredentials(final String name, String machineName) throws IOException,
      ParserConfigurationException, SAXException {
    Element authentication = null;
    Element item = null;
    Element item1 = null;
    Element item2 = null;
    final long time = 0;
    long t1 = time;
    t1 = 0;
    boolean checker = false;
    Hashtable response = new Hashtable();
    // An empty machine name falls back to the sdbmachinename system property, and that value is
    // what each Encryptor below is built from; a null machineName throws NullPointerException
    // here.
    if (machineName.equalsIgnoreCase("")) {
      machineName = System.getProperty("sdbmachinename");
    }
    final String logchecker = SdbConfig.logLevel;
    final Logger debugInfo = AuthenticationStore.debugLogger;
    SdbUtils.logDebug("Enter-get Credentials Details");
    DocumentBuilderFactory p1 = DocumentBuilderFactory.newInstance();
    // A document with a DOCTYPE declaration is rejected, so parse throws SAXException for it, and
    // that exception reaches the caller.
    p1.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    DocumentBuilder p2 = p1.newDocumentBuilder();
    Document sdbconfDocument = p2.parse(new File(Constants.selectedRegionLabel + System.getProperty("file.separator")
        + Constants.sdbConfigPath));
    Element commanderAKey = null;
    Element commanderSKey = null;
    Element time1 = null;
    final NodeList nl = sdbconfDocument.getElementsByTagName("Authentication");
    // Only element nodes are examined, and the loop breaks at the first name match, so a later
    // entry with the same name is never read.
    for (int i = 0, length = nl.getLength(); i < length; i++) {
      final Node node = nl.item(i);
      if (node.getNodeType() == Node.ELEMENT_NODE) {
        authentication = (Element) node;
        final NodeList authenticationName = authentication.getElementsByTagName("Name");
        item1 = (Element) authenticationName.item(0);
        // Each Authentication element needs a Name element with a child node; for an empty Name,
        // item(0) returns null and getTextContent then throws NullPointerException. The matched
        // entry needs the same for CommanderAKey, CommanderSKey and Time.
        final String authName = item1.getChildNodes().item(0).getTextContent();
        if (authName.equalsIgnoreCase(name)) {
          final NodeList commandAKey = authentication.getElementsByTagName("CommanderAKey");
          item = (Element) commandAKey.item(0);
          final String commandAKKey = item.getChildNodes().item(0).getTextContent();
          // A separate Encryptor is built for each key, both from the same machine name.
          final Encryptor encryptor = new Encryptor(machineName);
          final String commandAKeyDecrypt = encryptor.decrypt(commandAKKey);
          response.put("Akey", commandAKeyDecrypt);
          final NodeList commandSKey = authentication.getElementsByTagName("CommanderSKey");
          item2 = (Element) commandSKey.item(0);
          final String commandSKKey = item2.getChildNodes().item(0).getTextContent();
          final Encryptor encryptor1 = new Encryptor(machineName);
          final String commandSKeyDecrypt = encryptor1.decrypt(commandSKKey);
          response.put("Skey", commandSKeyDecrypt);
          final NodeList authenticationname = authentication.getElementsByTagName("Name");
          item1 = (Element) authenticationname.item(0);
          response.put("Name", item1.getChildNodes().item(0).getTextContent());
          final NodeList timedata = authentication.getElementsByTagName("Time");
          time1 = (Element) timedata.item(0);
          final String newtime = time1.getChildNodes().item(0).getTextContent();
          long a1 = 0;
          try {
            // Numeric text is used as a count of milliseconds. The fallback parses the text with
            // the deprecated Date(String) constructor and converts it with getTime, so both forms
            // end up in the same unit. Text that neither form accepts makes Date throw
            // IllegalArgumentException.
            a1 = Long.parseLong(newtime);
          } catch (NumberFormatException ne) {
            // older entries store the time as a date string
            a1 = (new Date(newtime)).getTime();
          }
          response.put("Time", Long.valueOf(a1));
          checker = true;
          break;
        }
      }
    }
    // checker stays false when no element matched, and the caller then gets null rather than an
    // empty table.
    if (!checker) {
      AppContext.setStatusMessage("There is no credential saved with given name.", false, 0);
      response = null;
    } else {
      final String logcheck = SdbConfig.logLevel;
      final Logger debugEnd = AuthenticationStore.debugLogger;
      SdbUtils.logDebug("Got credentials details successfully");
    }
    return response;
  }
  
  /**
   * Returns true only when the file exists and the query finds at least one root Authentication
   * child whose Name equals the name. A missing file, a null result from readNodes, zero matches
   * or any RuntimeException all give false, and an exception is logged with its stack trace.
   */
  public static boolean authenticationExists(final String name) {
    final String logcheck = SdbConfig.logLevel;
    final Logger debuglog = AuthenticationStore.debugLogger;
    SdbUtils.logDebug("Check Authentication name exists or not");
    NodeList nodeList = null;
    final String selectedFile = Constants.selectedRegionLabel + System.getProperty("file.separator")
        + Constants.sdbConfigPath;
    try {
      final File file = new File(selectedFile);
      if (!file.exists()) {
        return false;
      } else {
        // The name goes through DatabaseProfileDialog.xpathLiteral to form the literal in the
        // predicate; XPath = compares the Name text exactly, including case, unlike the
        // ignore-case match in getCredentials.
        final String xpathStr = "/root/Authentication[Name=" + DatabaseProfileDialog.xpathLiteral(name) + "]";
        new XmlReader();
        nodeList = XmlReader.readNodes(selectedFile, xpathStr);
        final String level = SdbConfig.logLevel;
        final Logger debugger = AuthenticationStore.debugLogger;
        SdbUtils.logDebug("Checked existence of Authentication name");
        if (nodeList == null) {
          return false;
        } else if (nodeList.getLength() > 0) {
          return true;
        } else {
          return false;
        }
      }
    } catch (RuntimeException e) {
      final String excepstackTrace = SdbUtils.getStackTraceString(e);
      errorLogger.error("The exception while checking the existence of the name" + e.getMessage() + " Stacktrace "
          + excepstackTrace + "Cause" + e.getCause());
      return false;
    }
  }
  
  /**
   * Deletes the first matching Authentication element and saves the whole document back to the
   * same path. Returns false when the file is missing, when nothing matches, or when a
   * RuntimeException occurs, which is logged. Returns true only after saveDocument returns.
   */
  public static boolean removeCredential(final String name) {
    // checked parser, XPath and write errors are passed on unchanged to the caller
    try {
      final String loglevel = SdbConfig.logLevel;
      final Logger debuglog = AuthenticationStore.debugLogger;
      SdbUtils.logDebug("Enter-remove credential");
      final String selectedFile = Constants.selectedRegionLabel + System.getProperty("file.separator")
          + Constants.sdbConfigPath;
      try {
        final File file = new File(selectedFile);
        if (!file.exists()) {
          return false;
        } else {
          final DocumentBuilderFactory p1 = DocumentBuilderFactory.newInstance();
          p1.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
          final DocumentBuilder p2 = p1.newDocumentBuilder();
          final Document doc = p2.parse(file);
          String xpathStr = "/root/Authentication[Name=" + DatabaseProfileDialog.xpathLiteral(name) + "]";
          final XPathFactory xpathFactory = XPathFactory.newInstance();
          final XPath xpath = xpathFactory.newXPath();
          // The expression built above always starts with "/", so it is used unchanged; the "//"
          // prefix applies only to a relative path.
          xpathStr = xpathStr.startsWith("/") ? xpathStr : "//" + xpathStr;
          // XPathConstants.NODE yields the first match in document order, so with duplicate names
          // only one entry is removed per call.
          final Node node = (Node) xpath.evaluate(xpathStr, doc, XPathConstants.NODE);
          final String level = SdbConfig.logLevel;
          final Logger debugger = AuthenticationStore.debugLogger;
          SdbUtils.logDebug("End-remove credential");
          if (node == null) {
            return false;
          } else {
            final Node parentNode = node.getParentNode();
            // The node is first detached in memory; the file on disk changes only when
            // saveDocument writes the document out.
            parentNode.removeChild(node);
            final String svalue = file.getAbsolutePath();
            SdbUtils.saveDocument(doc, svalue);
            final String loggerchecker = SdbConfig.logLevel;
            final Logger logcheck = AuthenticationStore.debugLogger;
            SdbUtils.logDebug("Exit-remove credential");
          }
        }
      } catch (RuntimeException e) {
        final String excepstackTrace = SdbUtils.getStackTraceString(e);
        errorLogger.error("The exception while removing the Credential by the name " + e.getMessage() + " Stacktrace "
            + excepstackTrace + "Cause" + e.getCause());
        return false;
      }
      return true;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  /**
   * The cast to the type parameter T is erased at run time, and a call site with no checked type
   * lets the compiler infer T as an unchecked type. A checked exception can therefore leave a
   * method that does not declare it, and the original object is thrown unchanged. The
   * RuntimeException return type only lets callers write throw sneakyThrow(...).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
