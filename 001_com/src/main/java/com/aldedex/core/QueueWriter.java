package com.aldedex.core;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Appends one record to an XML file: an element under the root with one child per field, then
 * writes the file back.
 */
public final class QueueWriter {

    private QueueWriter() {
    }

    /**
     * @param fields child element name to text
     * @param xmlFile file whose root receives the new element; it must exist
     * @param element name of the appended element
     * @param unused not read
     */
    public static void writeQueue(Hashtable<String, String> fields, File xmlFile, String element,
            Object unused) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        Document document = factory.newDocumentBuilder().parse(xmlFile);
        Element record = document.createElement(element);
        Enumeration<String> names = fields.keys();
        while (names.hasMoreElements()) {
            String name = names.nextElement();
            Element child = document.createElement(name);
            child.setTextContent(fields.get(name));
            record.appendChild(child);
        }
        document.getDocumentElement().appendChild(record);
        SdbUtils.saveDocument(document, xmlFile.getAbsolutePath());
    }
}
