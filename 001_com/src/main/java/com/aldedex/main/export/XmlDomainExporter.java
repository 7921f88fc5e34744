/*
 * Exports one domain to a single XML file. export pages through a "select *" query 2500 items at a
 * time, fetches each listed item, appends its XML, and writes the whole document to outputDir only
 * after the last page. The exporter must be constructed on a ProcessingThread, whose task supplies
 * the stop flag checked before every page and every item. The QueueItem passed in receives
 * "Success", or "Failed" with the reason or "Interrupted" in its path. itemToXml and escapeXml
 * build and escape each item's fragment.
 */
package com.aldedex.main.export;

import com.aldedex.core.SdbUtils;
import com.aldedex.main.AppContext;
import com.cymelia.amazonws.sdb.Domain;
import com.cymelia.amazonws.sdb.Item;
import com.cymelia.amazonws.sdb.ItemAttribute;
import com.cymelia.amazonws.sdb.QueryWithAttributesResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.solrovex.log.AppLog;
import net.solrovex.queue.BatchWorker;
import net.solrovex.queue.ProcessingThread;
import net.solrovex.queue.QueueItem;

public final class XmlDomainExporter {

    private Domain domain = null;

    private String domainName = null;

    private String exportName = null;

    private String outputDir = null;

    /**
     * Task of the creating ProcessingThread; export polls its stopRequested flag.
     */
    private BatchWorker worker;

    /**
     * Set when a stop is seen; after the loop it turns the run into a failure, and no file is
     * written.
     */
    private boolean interrupted = false;

    private QueueItem statusListener = null;

    /**
     * Creates the XmlDomainExporter.
     * 
     * @param dom
     *                Domain
     * @param exportName
     *                String
     * @param outputDir
     *                String
     * @param statusListener
     *                QueueItem
     */
    public XmlDomainExporter(Domain dom, String exportName, String outputDir,
            QueueItem statusListener) {
        this.domain = dom;
        this.domainName = dom.getName();
        this.exportName = domainName + "@" + exportName;
        new ArrayList();
        this.statusListener = statusListener;
        this.outputDir = outputDir;
        Object temp = Thread.currentThread();
        // Throws ClassCastException unless the constructor runs on a ProcessingThread.
        worker = ((ProcessingThread) (temp)).getTask();
    }

    public final void export() {
        try {
            StringBuilder exportData = new StringBuilder();
            String nextToken = null;
            QueryWithAttributesResult selectResult = null;
            // Encoding to UTF-8 and decoding back leaves well-formed text unchanged. The header
            // opens the Exported, Domain and Items elements, which the end of export closes.
            exportData.append(new String(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Exported><Domain>"
                    + domain.getName() + "</Domain><Items>").getBytes("UTF-8"),
                    "UTF-8"));
            String message = "Exporting domain " + domain.getName()
                    + " in xml has been started.";
            AppLog.showStatus(message);
            do {
                // Checked once per page. A stop seen inside the item loop only breaks that loop,
                // and this check then ends paging if another page remains.
                if (worker.stopRequested) {
                    interrupted = true;
                    break;
                }
                if (domain != null) {
                    String queryStringValue = "select * from `" + domain.getName()
                            + "` limit 2500";
                    selectResult = domain.selectItems(queryStringValue,
                            nextToken);
                }
                // A null result ends the export with a status message only: no file is written and
                // the QueueItem status is not set.
                if (selectResult == null) {
                    AppContext.setStatusMessage(
                            "No more items found", false, 0);
                    return;
                }
                Map map = selectResult.getItems();
                int mapSize = map.size();
                // A null token marks the last page and ends the do-while after these items.
                nextToken = selectResult.getNextToken();
                Set entrySet = map.entrySet();
                Iterator mapIterator = entrySet.iterator();
                if (mapSize > 0) {
                    String itemName = null;
                    Map.Entry entry;
                    Item item;
                    for (int i = 0; i < mapSize; i++) {
                        if (worker.stopRequested) {
                            interrupted = true;
                            break;
                        }
                        // The loop runs exactly mapSize times, so next() never runs past the end
                        // of the iterator.
                        entry = (Map.Entry) mapIterator.next();
                        itemName = (String) entry.getKey();
                        // Each item is fetched again by name, one extra call per item, rather than
                        // read from the page's map value.
                        item = domain.getItem(itemName);
                        exportData.append(new String(itemToXml(item).getBytes("UTF-8"),
                                "UTF-8"));
                    }
                }
            } while (nextToken != null);
            // On interruption the accumulated XML is discarded.
            if (interrupted) {
                statusListener.setStatus("Failed");
                statusListener.setPath("Interrupted");
                return;
            }
            exportData.append(new String("</Items></Exported>".getBytes("UTF-8"),
                    "UTF-8"));
            String exportValuesText = exportData.toString();
            File exportFile = new File(outputDir, exportName + ".xml");
            SdbUtils.writeStringToFile(exportFile, exportValuesText);
            message = "Exporting domain " + domain.getName()
                    + " in xml has been finished.";
            AppLog.showStatus(message);
            statusListener.setStatus("Success");
        } catch (Throwable t) {
            statusListener.setStatus("Failed");
            String errMessage = SdbUtils.getErrorMessage(t);
            if (errMessage == null) {
                statusListener.setPath(t.getMessage());
                AppLog.logErrorWithWindow("Exception while exporting domain.",
                        t, AppContext.sharedState.mainWindow);
                return;
            } else {
                statusListener.setPath(errMessage);
                AppLog.showMessage(errMessage, true, AppContext.sharedState.mainWindow);
            }
        }

    }

    /**
     * One item as export XML: its name, then a Name/Value pair per attribute value.
     */
    public static String itemToXml(Item item) throws Exception {
        // For example, item "a1" with attribute color=red gives
        // <Item><Name>a1</Name><Attribute><Name>color</Name><Value>red</Value></Attribute></Item>.
        StringBuilder xml = new StringBuilder("<Item><Name>");
        xml.append(escapeXml(item.getIdentifier())).append("</Name>");
        for (ItemAttribute attribute : item.getAttributes()) {
            xml.append("<Attribute><Name>").append(escapeXml(attribute.getName()))
                    .append("</Name><Value>").append(escapeXml(attribute.getValue()))
                    .append("</Value></Attribute>");
        }
        return xml.append("</Item>").toString();
    }

    public static String escapeXml(String text) {
        if (text == null) {
            return "";
        }
        // "&" is replaced first; otherwise the "&" inside the entities added afterwards would be
        // escaped again, turning "<" into "&amp;lt;". Null yields an empty string, so absent names
        // or values become empty elements.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
