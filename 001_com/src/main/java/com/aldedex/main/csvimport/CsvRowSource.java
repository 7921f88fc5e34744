/*
 * Reads delimited text rows from a file and hands each back as a table from header name to values,
 * through the RowSource contract. The header row is read once at construction from the line
 * numbered headerLine. nextRow then pulls rows through readRecord, which refills a shared buffer
 * of up to recordLimit rows from the parser whenever the current batch is used up. In range mode
 * nextRowAt instead parses from a given file offset and accepts the result only if parsing ends at
 * the expected end offset. itemName2 then builds names from the range bounds and the count of data
 * rows. The reader chain opened in a constructor stays open until close.
 */
package com.aldedex.main.csvimport;

import com.cymelia.amazonws.sdb.DataUtils;

import net.solrovex.log.AppLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

public final class CsvRowSource extends RowSource {
	private final File file;
	private final char delimiter; 
	private final char quoteChar; 
	private final String commentPrefix;	
	private final int headerLine;
	/**
	 * Line position returned by the parser after the last batch; its difference from
	 * previousOffset gives recordCount.
	 */
	private int lineOffset = 0;
	private int previousOffset = 0;
	private String currentItemName;
	private int recordLimit;
	private int recordCount = 0;
	/**
	 * Starts at -1 so the first increment gives 0, which forces the first batch load; nextRowAt's
	 * range reads share this index.
	 */
	private int recordIndex = -1;
	private int indexState = -1;
	private ArrayList records = new ArrayList();
	private final int itemNameColumn;
	private boolean rangeMode = false;
	private CsvParser parser;
	public final Vector headers;
	private ArrayList rangeRecods = new ArrayList();
	private int rangeStart, rangeEnd;
	private String rangePrefix;
	private int rowNumber = -1;
	/**
	 * Counts only data rows seen by nextRow, starting at -1 so the first data row gets 0;
	 * itemName2 encodes it in range mode.
	 */
	private int rowRangeCount = -1; 	
	private DataUtils dataUtils = null;
	private FileInputStream inputStream = null;
	private InputStreamReader reader = null;
	private LineNumberReader lineReader = null;
	private String separator = "";
	
	/**
	 * Opens the file and reads the header row at once, so a missing file or unsupported encoding
	 * fails here with a checked exception.
	 */
	public CsvRowSource(int recordLimit, File file, char delimiter, char quoteChar, String commentPrefix, int headerLine, int itemNameColumn, String separator) throws FileNotFoundException, UnsupportedEncodingException {
		this.recordLimit = recordLimit;
		this.file = file;
		this.delimiter = delimiter;
		this.quoteChar = quoteChar;
		this.commentPrefix = commentPrefix;		
		this.headerLine = headerLine;	
		this.itemNameColumn = itemNameColumn;
		this.parser = new CsvParser(delimiter, quoteChar, commentPrefix);
		this.inputStream = new FileInputStream(file);			
		// The row reader always decodes as UTF-8.
		this.reader = new InputStreamReader(inputStream, "UTF-8");
		this.lineReader = new LineNumberReader(reader);
		headers = readHeaders();	
		this.separator = separator;
	}
	
	/**
	 * Any failure is rethrown through sneakyThrow, so the same checked exceptions leave this
	 * constructor without a throws clause.
	 */
	public CsvRowSource(int recordLimit, File file, char delimiter, char quoteChar, String commentPrefix, int headerLine, int itemNameColumn, int rangeStart, int rangeEnd, String rangePrefix, String separator) {
		try {
			this.recordLimit = recordLimit;
			this.file = file;
			this.delimiter = delimiter;
			this.quoteChar = quoteChar;
			this.commentPrefix = commentPrefix;		
			this.headerLine = headerLine;	
			this.itemNameColumn = itemNameColumn;
			this.rangeMode = true;
			this.rangeStart = rangeStart;
			this.rangeEnd = rangeEnd;
			this.rangePrefix = rangePrefix;
			this.parser = new CsvParser(delimiter, quoteChar, commentPrefix);
			this.inputStream = new FileInputStream(file);			
			this.reader = new InputStreamReader(inputStream, "UTF-8");
			this.lineReader = new LineNumberReader(reader);
			this.separator = separator;
			headers = readHeaders();	
			dataUtils = new DataUtils();
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}
	
	public final Vector readRecord() {
		try{
			recordIndex++;
			// A batch is loaded on the first call and whenever the index reaches recordCount. With
			// recordLimit 100 and the parser moving from 0 to 100, calls 1 to 100 use indices 0 to
			// 99, and call 101 wraps to 0 and loads the next batch.
			if (recordIndex == 0 || recordIndex == recordCount) {
				recordIndex =0;
				records.clear();
				previousOffset = lineOffset;
				this.lineOffset = this.parser.parseLines(lineReader, lineOffset, recordLimit, records);
				recordCount = lineOffset - previousOffset;					
			}
			int size = records.size(); 
			// An empty batch, or a parse that advanced zero lines, is end of input and gives null.
			if (records == null || size == 0 || recordCount == 0) return null;
		} catch(Exception ex) {
			AppLog.logError("Exception caught while parsing row. ", ex);
			return null;
		}
		return (Vector) records.get(recordIndex);
	}
	
	/**
	 * Parses the file from startOffset and returns null unless the parser's next offset equals
	 * endOffset. While indexState is -1 the range is parsed again on each call, and recordIndex
	 * picks the next record from the fresh list.
	 */
	private Vector readRangeRecord(long startOffset, long endOffset){
		try{
			// recordIndex is -1 if nothing has been read yet.
			if (recordIndex < 0) recordIndex = 0;
			if (indexState == -1) {
				rangeRecods.clear();									
				long nextOffset = this.parser.parseFileFrom(file, startOffset, rangeRecods);
				if(nextOffset != endOffset) {					
					return null;
				}
			}
			int size = rangeRecods.size(); 
			// Running past the parsed records is turned into an exception so the catch below logs
			// it and returns null, ending the range.
			if (rangeRecods == null || size == 0 || recordIndex >= size) {
				throw new Exception("Verification fail. Last file poniter offest not matched.");
			}
		} catch(Exception ex) {
			AppLog.logError("Exception caught while parsing row for failed. ", ex);
			return null;
		}
		return (Vector) rangeRecods.get(recordIndex++);
	}
	
	public final Hashtable nextRow(){
		Hashtable attr = new Hashtable();		
		currentItemName = "";
		// rowNumber counts every call, skipped rows included. With headerLine 3, the third call
		// returns an empty table.
		rowNumber++;
		try{
			Vector row;
			row = readRecord();					
			if (row == null) {				
				return null;
			}	
			// An empty table marks a skipped row, and null marks the end of input. The parser gives
			// a blank or comment line as one empty field.
			if (row.isEmpty() || (row.size() == 1 && "".equals(row.elementAt(0)))) {				
				return attr;
			}
			if (rowNumber + 1 == headerLine) {				
				return attr;
			}
			// Only rows that survive the blank and header checks reach this count.
			rowRangeCount++;						
			int columnNumber = row.size();
			int columnNumber1 = this.headers.size();
			// Loops over the header count and stops at the end of a shorter row, so cells beyond
			// the last header are ignored.
			for(int x = 0; x < columnNumber1; x++) { 
				if (x >= columnNumber) break;
				try {
					// Outside range mode the item-name column becomes the item name and is kept
					// out of the attributes.
					if (!rangeMode && x == itemNameColumn) {
						currentItemName = (String) row.elementAt(x);
						if (currentItemName == null) {
							currentItemName = "";
						}
						continue;
					}
					String value = (String) row.elementAt(x);
					if (value == null) continue;										
					value = value.trim();
					// The separator is escaped with a backslash so a single regex metacharacter
					// splits literally: with separator "|", "a|b" gives the vector [a, b].
					String multiValue[] = value.split("\\" + separator);					
					Vector stes = new Vector();				
					Collections.addAll(stes, multiValue);
					attr.put(this.headers.elementAt(x), stes);
				} catch (Exception ex) {	
					AppLog.logError("Exception caught while getting next attribute-value form CSV. ", ex);
				}
			}															
		} catch(Exception ex) {
			AppLog.logError("Exception caught while getting next row from CSV. ", ex);
		}		
		// An error while reading yields whatever attributes were gathered, not null.
		return attr;
	}
	
	/**
	 * The parser is handed the file rather than the open line reader, so this read goes through a
	 * separate call.
	 */
	private Vector readHeaders(){		
		Vector vector = CsvParser.readRow(this.file, this.delimiter, this.quoteChar, this.commentPrefix, this.headerLine);		
		return vector;		
	}
	
	/**
	 * Unlike nextRow, values are stored as plain strings, not split into vectors on the separator.
	 */
	public final Hashtable nextRowAt(long startOffset, long endOffset){		
		currentItemName = "";
		Hashtable values = new Hashtable();			
		try{
			Vector row;
			row = readRangeRecord(startOffset, endOffset);							
			if (row == null) {
				return null;
			}																
			int columnNumber = row.size();
			int columnNumber1 = this.headers.size();
			for(int x = 0; x < columnNumber1; x++) { 
				if (x >= columnNumber) break;
				// Empty cells are skipped. Outside range mode the item-name column is taken as the
				// item name and is not stored as a value.
				if (!row.elementAt(x).equals("")) {
					if (!rangeMode && x == itemNameColumn) {
						currentItemName = (String) row.elementAt(x);
						if (currentItemName == null) {
							currentItemName = "";
						}
					} else {				
						values.put(this.headers.elementAt(x), row.elementAt(x));
					}
				}	
			}												
		} catch(Exception ex) {
			AppLog.logError("Exception caught while getting next row for failed. ", ex);
		}		
		return values;
	}
    
	/**
	 * In range mode the name is encoded from rangeStart, rangeEnd and rowRangeCount, with
	 * rangePrefix put in front when it is non-empty. Otherwise it returns the name captured by the
	 * last nextRow or nextRowAt call, or "" after a row with no name.
	 */
	public final String itemName2() {
		if (rangeMode) {						
			currentItemName = dataUtils.encodeRealNumberRange(rangeStart, rangeEnd, rowRangeCount);
			if (!rangePrefix.equalsIgnoreCase("")) {
				currentItemName = rangePrefix  + currentItemName;
			}
		}																			
		return currentItemName;		
	}
	
	/**
	 * Closes the outer readers before the stream; any failure while closing is ignored.
	 */
	public final void close(){
		try {
			if (inputStream != null) {
				lineReader.close();
				reader.close();
				inputStream.close();
			}
		} catch(Exception ex) {			
		}
	}
	
	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
