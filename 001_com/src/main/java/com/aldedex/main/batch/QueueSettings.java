package com.aldedex.main.batch;

import com.cymelia.amazonws.sdb.Domain;

import java.util.Vector;

import javax.swing.JTable;

/**
 * This is a class where It stores basic configuration for the queue settings.
 *
 */
public final class QueueSettings {

    /**
     * Reached only through getQueueName2 and setQueueName2. getQueueName and setQueueName use
     * selectedDomainName instead.
     */
    private String queueName;

    private char separator;
    private char delimiter;
    private String filePath;
    /**
     * No range check is made. Zero or a negative value is stored as given, and all int fields
     * start at 0.
     */
    private int batchSize;
    /**
     * Starts false until setHasHeader is called.
     */
    private boolean hasHeader;
    private int rowCount;
    private int columnCount;
    private int itemCount;
    private String sourcePath;
    /**
     * null until setState is called. Every reference field here starts null.
     */
    private MenuAction state;
    /**
     * A raw Vector, so the element type is not fixed by this class.
     */
    private Vector rows;
    private Vector headers;
    private String keyColumn;
    private String valueColumn;
    private String tempPath;
    private String region;
    /**
     * Held as a plain String, alongside accessKey.
     */
    private String secretKey;
    private String exportFormat;
    private String accessKey;
    private String charset;
    /**
     * Holds a live Swing component, so the settings object keeps that table reachable.
     */
    private JTable table;
    private String fieldName;
    private String profile;
    private String prefix;

    private String encoding;
    private Domain domain;
    /**
     * Backs getQueueName and setQueueName, despite their names.
     */
    private String selectedDomainName;
    private String suffix;

    /**
     * Gets domain name.
     * @return domain name.
     */
    public final String getQueueName() {
        // Returns selectedDomainName, not the queueName field.
        return selectedDomainName;
    }

    /**
     * Sets domain name.
     * @param e domain name set from swing.
     */
    public final void setQueueName(String e) {
        // Writes selectedDomainName, so getQueueName2 is unaffected.
        this.selectedDomainName = e;
    }

    /**
     * Domain.
     * @return domain.
     */
    public final Domain getDomain() {
        return domain;
    }

    /**
     * Domain.
     * @param e domain created.
     */
    public final void setDomain(Domain e) {
        // Stores the Domain reference as given. Null is accepted.
        this.domain = e;
    }

    /**
     * Encoding.
     * @return encoding used.
     */
    public final String getEncoding() {
        return encoding;
    }

    /**
     * Encoding.
     * @param e encoding used to be set.
     */
    public final void setEncoding(String e) {
        this.encoding = e;
    }

    /**
     * Gets suffix.
     * @return suffix string to be appended.
     */
    public final String getSuffix() {
        return suffix;
    }

    /**
     * Sets suffix.
     * @param e suffix to set.
     */
    public final void setSuffix(String e) {
        this.suffix = e;
    }

    /**
     * Gets filed name.
     * @return name of field.
     */
    public final String getFieldName() {
        return fieldName;
    }

    /**
     * Sets name of fieldName.
     * @param e name of the fieldName.
     */
    public final void setFieldName(String e) {
        this.fieldName = e;
    }

    /**
     * Profile.
     * @return profile for XML template.
     */
    public final String getProfile() {
        return profile;
    }

    /**
     * Sets profile for xml template.
     * @param e profile selected for the template.
     */
    public final void setProfile(String e) {
        this.profile = e;
    }

    /**
     * Gets prefix.
     * @return prefix to prepend.
     */
    public final String getPrefix() {
        return prefix;
    }

    /**
     * Sets prefix.
     * @param e prefix to set.
     */
    public final void setPrefix(String e) {
        this.prefix = e;
    }

    /**
     * Gets file path.
     * @return file path from queue settings.
     */
    public final String getFilePath() {
        return filePath;
    }

    /**
     * Sets file path.
     * @param e file path of disk.
     */
    public final void setFilePath(String e) {
        this.filePath = e;
    }

    /**
     * Table.
     * @return table used for creating XML template.
     */
    public final JTable getTable() {
        return table;
    }

    /**
     * Table.
     * @param e table of records.
     */
    public final void setTable(JTable e) {
        // Keeps the table reference itself, so later changes to the table show through.
        this.table = e;
    }

    /**
     * Delimiter.
     * @return character used as delimiter.
     */
    public final char getDelimiter() {
        return delimiter;
    }

    /**
     * Property delimiter.
     * @param e character used as delimiter.
     */
    public final void setDelimiter(char e) {
        // Any char is accepted, including the same char as the separator.
        this.delimiter = e;
    }

    /**
     * Property separator.
     * @return separator character used in import/export.
     */
    public final char getSeparator() {
        return separator;
    }

    /**
     * Property separator.
     * @param e separator character set by user.
     */
    public final void setSeparator(char e) {
        this.separator = e;
    }

    /**
     * Property row count.
     * @return number of records.
     */
    public final int getRowCount() {
        return rowCount;
    }

    /**
     * Property row count.
     * @param e number of active rows in results.
     */
    public final void setRowCount(int e) {
        this.rowCount = e;
    }

    /**
     * Property batch size.
     * @return batch size.
     */
    public final int getBatchSize() {
        return batchSize;
    }

    /**
     * Property batch size.
     * @param e batch size specified by user.
     */
    public final void setBatchSize(int e) {
        // Stored without checks. Zero or a negative size is kept as is.
        this.batchSize = e;
    }

    /**
     * Property column count.
     * @return number of active columns in views.
     */
    public final int getColumnCount() {
        return columnCount;
    }

    /**
     * Property column count.
     * @param e number of active columns in result.
     */
    public final void setColumnCount(int e) {
        this.columnCount = e;
    }

    /**
     * Property item count.
     * @return item under domain.
     */
    public final int getItemCount() {
        return itemCount;
    }

    /**
     * Property item count.
     * @param e item count of the domain.
     */
    public final void setItemCount(int e) {
        this.itemCount = e;
    }

    /**
     * Property has header.
     * @return true if settings has header else false.
     */
    public final boolean isHasHeader() {
        return hasHeader;
    }

    /**
     * Property has header.
     * @param e true if has header else false.
     */
    public final void setHasHeader(boolean e) {
        this.hasHeader = e;
    }

    /**
     * Property Temp path.
     * @return temp path.
     */
    public final String getTempPath() {
        return tempPath;
    }

    /**
     * Property Temp path.
     * @param e path of temp folder.
     */
    public final void setTempPath(String e) {
        this.tempPath = e;
    }

    /**
     * Property Charset.
     * @return charset.
     */
    public final String getCharset() {
        return charset;
    }

    /**
     * Property Charset.
     * @param e charset.
     */
    public final void setCharset(String e) {
        this.charset = e;
    }

    /**
     * Property export format.
     * @return export format.
     */
    public final String getExportFormat() {
        return exportFormat;
    }

    /**
     * Property export format.
     * @param e format in which user want to export data e.g. csv.
     */
    public final void setExportFormat(String e) {
        this.exportFormat = e;
    }

    /**
     * Property source path.
     * @return source path.
     */
    public final String getSourcePath() {
        return sourcePath;
    }

    /**
     * Property source path.
     * @param e source path i.e. file location.
     */
    public final void setSourcePath(String e) {
        this.sourcePath = e;
    }

    /**
     * Property key column.
     * @return key column.
     */
    public final String getKeyColumn() {
        return keyColumn;
    }

    /**
     * Property key column.
     * @param e key column.
     */
    public final void setKeyColumn(String e) {
        this.keyColumn = e;
    }

    /**
     * Property accessKey.
     * @return accessKey.
     */
    public final String getAccessKey() {
        return accessKey;
    }

    /**
     * Property AccessKey.
     * @param accessKe access key.
     */
    public final void setAccessKey(String accessKe) {
        // Stored exactly as passed, with no trimming.
        this.accessKey = accessKe;
    }

    /**
     * Property secretKey.
     * @return secretKey.
     */
    public final String getSecretKey() {
        return secretKey;
    }

    /**
     * Property secretKey.
     * @param secretKe secret key.
     */
    public final void setSecretKey(String secretKe) {
        // Stored exactly as passed, with no trimming.
        this.secretKey = secretKe;
    }

    /**
     * Property region.
     * @return region.
     */
    public final String getRegion() {
        return region;
    }

    /**
     * Property Region.
     * @param r region.
     */
    public final void setRegion(String r) {
        this.region = r;
    }

    /**
     * Property value column.
     * @return value column.
     */
    public final String getValueColumn() {
        return valueColumn;
    }

    /**
     * Property value column.
     * @param e value column.
     */
    public final void setValueColumn(String e) {
        this.valueColumn = e;
    }

    /**
     * Property rows.
     * @return vector containing rows.
     */
    public final Vector getRows() {
        return rows;
    }

    /**
     * Property rows.
     * @param v vector containing rows.
     */
    public final void setRows(Vector v) {
        // Stores the caller's Vector, not a copy, so later changes by the caller show through
        // here.
        this.rows = v;
    }

    /**
     * Property headers.
     * @return vector containing headers.
     */
    public final Vector getHeaders() {
        return headers;
    }

    /**
     * Property headers.
     * @param e vector containing headers.
     */
    public final void setHeaders(Vector e) {
        // Stores the caller's Vector, not a copy.
        this.headers = e;
    }

    /**
     * Property menu action.
     * @return MenuAction.
     */
    public final MenuAction getState() {
        return state;
    }

    /**
     * Property menu action.
     * @param e MenuAction.
     */
    public final void setState(MenuAction e) {
        this.state = e;
    }

    /**
     * Queue name.
     * @return queue name.
     */
    public final String getQueueName2() {
        // Returns the queueName field, which setQueueName does not change.
        return queueName;
    }

    /**
     * Queue name.
     * @param e queueName.
     */
    public final void setQueueName2(String e) {
        // Sets only queueName. selectedDomainName is left as it was.
        this.queueName = e;
    }
    //-- End of the class
}
