/*
 * Feeds rows of a database query through the RowSource contract, one result-set row per nextRow
 * call. Both constructors open a DatabaseSession and connect at once. nextRow walks the current
 * result set and asks the session for the next page when it runs out. Each non-null listed column
 * becomes an attribute. The exception is a key column outside range mode, whose value becomes the
 * item name that itemName2 returns. In range mode itemName2 instead encodes the range bounds and
 * the row counter.
 */
package com.aldedex.main.csvimport;

import com.aldedex.main.DatabaseSession;
import com.cymelia.amazonws.sdb.DataUtils;

import net.solrovex.log.AppLog;

import java.util.Hashtable;

public final class DatabaseRowSource extends RowSource {
    
    private java.sql.ResultSet resultSet;
    private java.util.Vector columns;
    private java.util.Vector keyColumns;
    private DatabaseSession query;
    private String itemNameValue = "";
    private boolean rangeMode = false;
    private int rangeStart, rangeEnd;
    private String rangePrefix;    
    private DataUtils dataUtils;
    /**
     * Starts at -1 so the first call makes it 0; it is raised on every call, including those that
     * return null.
     */
    private int rowNumber = -1;
    
    
    public DatabaseRowSource(java.util.Vector columns, java.util.Vector keyColumns, String query,String user,String password,String driver,String driver_url,String regions,String fetchSize) {
        this.columns = columns;
        this.keyColumns = keyColumns;
        this.rangeMode = false;
        this.query = new DatabaseSession(query, user, password,driver,driver_url,regions,fetchSize);
        this.query.connect();
    }
    
    public DatabaseRowSource(java.util.Vector columns, java.util.Vector keyColumns, String query,String user,String password,String driver,String driver_url,String regions,String fetchSize, int rangeStart, int rangeEnd, String rangePrefix) {
        this.columns = columns;
        this.keyColumns = keyColumns;
        this.rangeMode = true;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.rangePrefix = rangePrefix;
        dataUtils = new DataUtils();        
        this.query = new DatabaseSession(query, user, password,driver,driver_url,regions,fetchSize);
        this.query.connect();
    }
    
    public final Hashtable nextRow(){
        rowNumber++;
        itemNameValue = "";
        java.util.Hashtable attributes = new java.util.Hashtable();
        try {            
            // When the current page is used up the next page is fetched. An empty or null page
            // ends the stream with null; any other exception is logged and ends it too.
            if (this.resultSet==null || !this.resultSet.next()) {                
                try{
                    this.resultSet = this.query.nextPage();
                    
                    // next on a freshly fetched page moves onto its first row, so that row is read
                    // by this same call rather than skipped.
                    if (this.resultSet == null || !this.resultSet.next()) {
                        return null;
                    }                    
                } catch (Exception ex) {                    
                    AppLog.logError("Exception caught while fetching next page from database at row number : " + rowNumber, ex);
                    return null;
                }
            }
            int size = this.columns.size();
            for(int x = 0; x < size; x++) {
                String column = this.columns.elementAt(x).toString();                
                // Entries of columns are turned into names with toString; blank names are skipped.
                if (column == null || column.equalsIgnoreCase("")) {
                    continue;
                }
                String value = null;                
                try {                    
                    // A failure reading one column skips only that column, not the row.
                    value = this.resultSet.getString(column);                    
                } catch (Exception ex) {
                    AppLog.logError("Exception caught while getting value for field :" + column + " and at row number : " + rowNumber, ex);
                    continue;
                }
                if (value == null) {
                    // SQL NULL cells are left out of the table.
                    continue;
                }                
                // With several key columns the last non-null one, in columns order, becomes the
                // item name.
                if (rangeMode || !keyColumns.contains(column)) {
                    attributes.put(column,value);
                } else {
                	this.itemNameValue = value;
                }               
            }
            return attributes;
        } catch (java.sql.SQLException  ex) {
            AppLog.logError("Exception caught while getting next row from database. ", ex);
        }
        return null;
    }
    
    public final String itemName2(){
        if (rangeMode) {
            // The counter includes every call, so the first row gets index 0 and the tenth gets 9.
            itemNameValue = dataUtils.encodeRealNumberRange(rangeStart, rangeEnd, rowNumber);
            if (!rangePrefix.equalsIgnoreCase("")) {
            	itemNameValue = rangePrefix + itemNameValue;
            }                      
        }
        return itemNameValue;
    }
    
    public final void close(){
        query.close();
    }
}
