package com.aldedex.main.export;

import com.aldedex.main.AppContext;
import com.cymelia.amazonws.sdb.Domain;
import com.cymelia.amazonws.sdb.ItemAttribute;
import com.cymelia.amazonws.sdb.QueryWithAttributesResult;

import java.awt.Container;
import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.table.DefaultTableModel;

import net.solrovex.log.AppLog;
import net.solrovex.queue.BatchWorker;
import net.solrovex.queue.ProcessingThread;
import net.solrovex.queue.QueueItem;
import net.solrovex.support.HttpClientFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.xerces.impl.dv.util.Base64;

/**
 * 
 * This class export the DomainToCsv
 * 
 */

public class DomainCsvExporter 
{
	private boolean aborted = false;
	private boolean hasError = false;
	private String filePath = null;
	private String domainName = null;
	private Domain domain = null;
	private List columnNames = null;
	private String tempFilePath = null;
	private String valueSeparator = null;
	private QueueItem reporter = null;
	private BatchWorker taskState = null;
	private String fieldSeparator = null;
	private String selectLimit = null;
	private String quote  = "";

	public DomainCsvExporter(Domain dom, String startWith, String valueSeparator, String fieldSeparator, String quote ,String selectLimit, String filePath, QueueItem reporter) 
	{
		this.quote = quote;
		this.domain = dom;
		this.fieldSeparator = fieldSeparator;
		this.domainName = this.domain.getName();
		this.selectLimit = selectLimit;

		/* now build the file this report will write to */
		this.filePath = filePath + System.getProperty("file.separator") + domainName + "@" + startWith + ".csv";

		/* if the file already exists, make a new one, adding a timestamp value */
		File exists = null;
		if ((exists = new File(this.filePath)).exists()) {
			String ts = formatCurrentDate("yyyyMMddhhmmssSSS");
			this.filePath = filePath + System.getProperty("file.separator") + domainName + "@" + startWith + ts + ".csv";
		}

		this.tempFilePath  = this.filePath + "_Duplicate.csv";

		/* 
		 * an ArrayList to hold the columnNames we get.
		 */
		this.columnNames = new ArrayList(); 

		/* 
		 * value separator and report item
		 */
		this.valueSeparator = valueSeparator;
		this.reporter = reporter;

		/* 
		 * grab the task of the current processing thread, it tells us
		 * when a stop is requested.
		 */
		this.taskState = ((ProcessingThread)Thread.currentThread()).getTask(); 
	}

	public DomainCsvExporter()
	{
	}

	/**
	 * *
	 * converts the List of ItemAttributes received from SimpleDB to Hashtable
	 * Key-> Attribute name Value-> concatenated attribute value separated by
	 * valueSeparator
	 * @param attributes
	 * @return
	 */
	private Hashtable toAttributeMap(List attributes) 
	{
		Hashtable properties = new Hashtable();
		try {
			for (int i = 0; i < attributes.size(); i++) 
			{
				ItemAttribute attribute = ((ItemAttribute) attributes.get(i));
				String value = "";

				/* if it already exists */
				if ((value = (String) properties.get(quote + attribute.getName() + quote)) != null) {
					value += valueSeparator + attribute.getValue();
				}

				/* if not existing yet */
				else {
					value = attribute.getValue();
				}
				properties.put(quote + attribute.getName() + quote, value);
			}
		} catch (Throwable t) {
			this.hasError = true;
			this.reporter.setStatus("Failed");
			String msg = null;

			if ((msg = t.getMessage()) != null) {
				this.reporter.setDetail(msg);
			} else {
				this.reporter.setDetail(t.getMessage());
				AppLog.logError("Exception caught while getting attribute and values from list of item attribute.", t);
			}
		}
		return properties;
	}

	/**
	 * This is the main work of exporter, it exports all the items of the domain
	 * into the csv file.
	 */
	public final void export() 
	{
		OutputStreamWriter outputStreamWriter = null;
		try 
		{
			String lastEvaluatedKey = null;

			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(this.filePath), Charset.forName("UTF-8"));

			AppLog.showStatus("Exporting domain "+domain.getName()+" is being started.");

			do
			{
				StringBuilder builder = new StringBuilder();
				if (taskState.stopRequested)
				{
					AppLog.showStatus("Exporting domain "+domain.getName()+" has been interrupted.");
					aborted = true;
					this.reporter.setStatus("Failed");
					this.reporter.setDetail("Interrupted");
					break;
				}
				
				/*
				 * The simple query statement used to export data
				 */
				String query = "select * from `" + domain.getName() + "` limit " + this.selectLimit;
				
				// Selects item according to the query
				QueryWithAttributesResult result = domain.selectItems(query,lastEvaluatedKey);

				
				if(result == null){
					AppContext.setStatusMessage("No more items found",false,0);
					break;
				}
				
				// total items stored in result
				Map items = result.getItems();
				
				// total number of items retreived
				int size = items.size();
				
				// get the next token 
				lastEvaluatedKey = result.getNextToken();
				
				// iterator over the Map of items
				Iterator it = items.entrySet().iterator();
				
				if (size > 0)
				{
					
					for(int i = 0; i < size;)
					{
						if (taskState.stopRequested)
						{
							AppLog.showStatus("Exporting domain "+domain.getName()+" has been interrupted.");
							aborted = true;
							this.reporter.setStatus("Failed");
							this.reporter.setDetail("Interrupted");
							return;
						}
						
						// get the next entry in item 
						Map.Entry thisEntry = (Map.Entry)it.next();
						
						// get the itemName 
						String itemName = (String)thisEntry.getKey();
						
						// format the itemName according to requirement of csv
						String item = quote+itemName+quote+this.fieldSeparator;
						builder.append( new String(item.getBytes("UTF-8"), "UTF-8"));
						
						// get the attributes
						List values = (List) thisEntry.getValue();

						/*
						 * Converts the List of ItemAttributes received from SimpleDB to
						 * Hashtable Key-> Attribute name Value-> concatenated attribute value
						 * separated by valueSeparator
						 */
						Hashtable attrsMap;
						attrsMap = this.toAttributeMap(values);
						
						/*
						 *  This loop can be used to add column names to List
						 */
						for (Enumeration colKeyList = attrsMap.keys(); colKeyList.hasMoreElements() ;) 
						{
							String colKey = (String)colKeyList.nextElement();
							if(!this.columnNames.contains(colKey))
							{
								this.columnNames.add(colKey);
							}
						}
						
						/*
						 * Traverse the list of column name and get the value from attribute Map 
						 * and write to file
						 */
						for(int j=0;j<this.columnNames.size();j++)
						{
							String columnValue = (String) attrsMap.get(this.columnNames.get(j));
							if (columnValue != null) 
							{
								String value = quote+columnValue+quote+this.fieldSeparator;
								builder.append( new String(value.getBytes("UTF-8"), "UTF-8"));
								attrsMap.remove(this.columnNames.get(j));	
							} 
							else 
							{
								String cellValue = this.fieldSeparator;
								builder.append( new String(cellValue.getBytes("UTF-8"), "UTF-8"));
							}				
						}
						
						// drop the trailing separator and append new line
						builder.delete(builder.length()-this.fieldSeparator.length(), builder.length());
						builder.append( new String("\n".getBytes("UTF-8"), "UTF-8"));
						
						// increment i
						i++;
						
					}//end for
					
					// write the data to file
					outputStreamWriter.write(builder.toString());
				
				
				}//end if
					
			}//end do
				while (lastEvaluatedKey != null);
				
		} 
		catch (Exception e) 
		{
			this.reporter.setStatus("Failed");
			this.hasError = true;
			String msg = null;

			if ((msg = e.getMessage()) != null) 
			{
				this.reporter.setDetail(msg);
			} 
			else 
			{
				this.reporter.setDetail(e.getMessage());
				AppLog.logError("Exception caught while exporting items of domin into csv.", e);
			}
		}
		finally
		{			
			try 
			{
				if (outputStreamWriter != null)
				{
					outputStreamWriter.close();
					if(!this.hasError && !this.aborted)
					{
						writeFinalCsv();
					}
				}
			} 
			catch (IOException e) 
			{
				/* silently ignore */
			}
			
		}
		
	}

	/**
	 * Writes the final csv file with the column names to this domain's file.
	 */
	private void writeFinalCsv()
	{
		OutputStreamWriter outputStreamWriter = null;
		try
		{
			InputStreamReader in = new InputStreamReader(new FileInputStream(this.filePath),Charset.forName("UTF-8"));
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(this.tempFilePath),Charset.forName("UTF-8"));
			StringBuilder columnName = new StringBuilder();
			
			String item = "itemName"+this.fieldSeparator;
			columnName.append( new String(item.getBytes("UTF-8"), "UTF-8"));
			
			for(int j=0;j<this.columnNames.size();j++)
			{
				String cellValue = (String) this.columnNames.get(j)+this.fieldSeparator;
				columnName.append( new String(cellValue.getBytes("UTF-8"), "UTF-8"));			
			}
			
			// drop the trailing separator and append new line
			columnName.delete(columnName.length()-this.fieldSeparator.length(), columnName.length());
			columnName.append( new String("\n".getBytes("UTF-8"), "UTF-8"));
			
			outputStreamWriter.write(columnName.toString());
			
			int inChar;
			while((inChar=in.read())!=-1)
			{
				outputStreamWriter.write(inChar);
			}
			in.close();
			outputStreamWriter.close();
			
			File file = new File(this.filePath);
			file.delete();
			
			File fileDup = new File(this.tempFilePath);
			fileDup.renameTo(new File(this.filePath));
			
			this.reporter.setStatus("Success");
			AppLog.showStatus("Exporting domain "+domain.getName()+" has been finished.");
		}
		catch (Exception e) 
		{
			this.reporter.setStatus("Failed");			
			String msg = null;
			
			if ((msg = e.getMessage()) != null) 
			{
				this.reporter.setDetail(msg);
			} 
			else 
			{
				this.reporter.setDetail(e.getMessage());
				AppLog.logError("Exception caught while creating final csv.", e);
			}			
		}
		finally
		{
			try
			{
				if (outputStreamWriter != null)
				{
					outputStreamWriter.close();
				}
			}
			catch(IOException e)
			{
				/* silently ignore */
			}
		}
	}
	
	/**
	 * let's say these numbers have shrunk down to the point where we need to
	 * report on them differently. Convert the raw byte quantity to a string and
	 * use the smallest unit that makes sense
	 *
	 * @param d
	 * @return
	 */
	public static synchronized String formatBytes(Double d) 
	{
		try 
		{
			String converted = null;
			DecimalFormat df2 = new DecimalFormat("0.00");

			if (d >= Math.pow(1024, 4)) 
			{
				d = d / Math.pow(1024, 4);
				converted = df2.format(d) + " TB";
			} 
			else if ((d >= Math.pow(1024, 3)) && (d < Math.pow(1024, 4))) 
			{
				d = d / Math.pow(1024, 3);
				converted = df2.format(d) + " GB";
			} 
			else if ((d >= Math.pow(1024, 2)) && (d < Math.pow(1024, 3))) 
			{
				d = d / Math.pow(1024, 2);
				converted = df2.format(d) + " MB";
			} 
			else if ((d >= 1024) && (d < Math.pow(1024, 2))) 
			{
				d = d / 1024;
				converted = df2.format(d) + " KB";
			} 
			else if (d < 1024) 
			{
				converted = df2.format(d) + " B";
			}
			return converted;
		} 
		catch (RuntimeException re) 
		{ 
			String msg = stackTraceToString(re);
			throw sneakyThrow(new Exception("Exception in byteConverter Error-" + re.getMessage() + " stacktrace " + msg));
		} 
	}

	/**
	 * *
	 * Calculate MD5 Hash on received strData.
	 *
	 * @param strData
	 * @return
	 */
	public static String md5Hex(String strData) {
		try {
			StringBuffer sb = new StringBuffer();
			MessageDigest md5;

			/*
			 * Add char-set, encoding when calling getBytes()
			 */
			md5 = MessageDigest.getInstance("MD5");
			md5.update(strData.getBytes("UTF-8"), 0, strData.length());
			byte[] hashArray = md5.digest();

			/*
			 ** build a full 32-char padded string of hex
			 */
			for (int i = 0; i < hashArray.length; i++) {
				String tmp = Integer.toHexString(hashArray[i]);

				/*
				 * for any numbers under 16 add a '0' pad char for consistency 
				 */
				if (tmp.length() == 1) {
					StringBuffer sb1 = new StringBuffer();
					sb1.append('0');
					sb1.append(tmp);
					tmp = sb1.toString();
				}
				sb.append(tmp.substring(tmp.length() - 2));
			}
			String cAuthKey = sb.toString();
			return cAuthKey;
		} 
		catch (Exception ex) 
		{
			AppLog.logError("Utility error in GenerateMD5Hash : ", ex);
			return null;
		}
	}

	/**
	 * *
	 * Set the size of received component and lock it.
	 *
	 * @param c
	 * @param pix
	 */
	public static void setComponentSize(JComponent c, Dimension pix) {
		try 
		{
			c.setMinimumSize(pix);
			c.setMaximumSize(pix);
			c.setPreferredSize(pix);
			return;
		} 
		catch (RuntimeException aErr) 
		{
			AppLog.logError("Exception caught while setting component size : ", aErr);
		}
		
	}

	/**
	 * * Empty out the passed JTable.
	 * @param theT 
	 *
	 */
	public static void clearTable(DefaultTableModel theT) 
	{
		try 
		{
			int rows = theT.getRowCount();
			
			for (int tp = 0; tp < rows; tp++) 
			{
				theT.removeRow(0);
			}
			return;
		} 
		catch (RuntimeException aErr) 
		{
			AppLog.logError("Exception caught while getting the table empty : ", aErr);
		}
		
	}

	/**
	 * *
	 * Equivalent to System.currentTimeMillis().
	 *
	 * @return current time in milli-sec.
	 */
	public static synchronized long currentMillis() 
	{
	    Calendar cal = Calendar.getInstance();
		Date date = cal.getTime();
		long milis = date.getTime();
		return (milis);
	}

	/**
	 * *
	 * Return current time in passed format
	 *
	 * @param thisFormat
	 * @return
	 */
	public static synchronized String formatCurrentDate(String thisFormat) 
	{
		try 
		{
			if (thisFormat.equalsIgnoreCase("")) 
			{
				thisFormat = "yyyy-MM-dd'T'HH:mm:ss"; 
			}
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat formatter = null;
			if (thisFormat != null && !thisFormat.equalsIgnoreCase("")) 
			{
				formatter = new SimpleDateFormat(thisFormat, Locale.getDefault());
			} 
			else 
			{
				formatter = new SimpleDateFormat();
			}
			return (formatter.format(cal.getTime()));
		} 
		catch (Exception e) 
		{
			AppLog.logError(" Utility error in Getting current date format ", e);
			return "";
		}
	}

	/**
	 * *
	 * Return message time in passed format
	 *
	 * @param thisFormat
	 * @param dateInMillis
	 * @return
	 */
	public static synchronized String formatDate(String thisFormat, long dateInMillis) {
		if (thisFormat.equalsIgnoreCase("")) {
			thisFormat = "yyyy-MM-dd'T'HH:mm:ss";
		}
		SimpleDateFormat formatter = null;
		if (thisFormat != null && !thisFormat.equalsIgnoreCase("")) {
			formatter = new SimpleDateFormat(thisFormat, Locale.getDefault());
		} else {
			formatter = new SimpleDateFormat();
		}
		return (formatter.format(dateInMillis));
	}

	/**
	 * *
	 * this utility function returns String representation of exception stacktrace
	 *
	 * @param ex
	 * @return
	 */
	public static synchronized String stackTraceToString(Exception ex) {
		try {
			String stackTrace = "";
			StringWriter stringWriter = new StringWriter();
			ex.printStackTrace(new PrintWriter(stringWriter));
			stackTrace = stringWriter.toString();
			return stackTrace;
		} 
		catch (RuntimeException aErr) 
		{
			/*
			 * no error reporting 
			 */
			return "";
		}
	}
		
	/** 
	 * This is used to fetch data from URL
	 * @param url
	 * @return
	 */
	public static byte[] fetchUrlBytes(String url)
    {
		
		byte[] bFile = null;
		DefaultHttpClient client = null; 
		try 
		{
			client = HttpClientFactory.getClient();
			
			HttpGet getRequest = new HttpGet(url);
			
			try 
			{
				HttpResponse response = client.execute(getRequest);
				if(response.getStatusLine().toString().contains("404"))
				{
					AppLog.showStatus("Unable to get url stream, getting 404 Not Found error message");
					return null;
				}
				BasicResponseHandler handler = new BasicResponseHandler();
				String responseBody = handler.handleResponse(response);
				
				if (responseBody == null||responseBody.equalsIgnoreCase("")) 
				{
					/* no body is present in the response. */
					return null;
				}

				bFile = responseBody.getBytes("UTF-8");
			} 
			catch (IOException e) 
			{
				AppLog.logError(" Exception in  getting UrlStream Error- " + e.getMessage() + " Cause " + e.getCause(), e);
				return null;
			}
		}
		catch (Exception e) 
		{
			AppLog.logError("Unable to get UrlStream - "+e.getMessage()+"Cause "+e.getCause(), e);
			return null;
		}
		finally
		{
			if(client != null)
			{
				client.getConnectionManager().shutdown();
			}
		}
		
		return bFile;
	}
	
		
	/** 
	 * This gets the top window from the specified surface.
	 * 
	 * @param who the window to use as a starting surface.
	 * @return the window itself if a JFrame or JDialog, otherwise the JFrame or JDialog it is hosted in.
	 */
	public static Container findTopWindow(Container who) 
	{
		AppLog.logAtLevel("Enter- Reading Parent.", AppLog.debugLevel);
		if (who instanceof JDialog) 
		{
			/*
			 * if they pass us a JDialog, just return it 
			 */
			return who;
		}
		
		if (who instanceof JFrame) 
		{
			/*
			 * if they pass us a JFrame, just return it 
			 */
			return who;
		}
		/*
		 * bubble up to find our top level window. 
		 */
		Container pp = findTopWindow(who.getParent());
		
		AppLog.logAtLevel("Exit- Reading Parent.", AppLog.debugLevel);
		
		return pp;
	}
			
	/**
	 * * Format passed millis into a string representation of time value
	 * @param millis
	 * @return
	 */
	public static String formatDuration(double millis) 
	{
		try
		{
			String diff = "";
			DecimalFormat df = new DecimalFormat(".00");
			double sec = 0;
			String unit = "";
			
			if (millis < 1000) 
			{
				sec = millis;
				unit = "ms";
			} 
			else if ((sec = millis / 1000) < 60) 
			{
				unit = "sec";
			} 
			else if ((sec = millis / 60000) < 60) 
			{
				unit = "min";
			} 
			else if ((sec = millis / 3600000) < 24) 
			{
				unit = "hr";
			} 
			else 
			{
				sec = millis / (86400000);
				unit = "day";
			}
			
			return diff += "" + " " + df.format(sec) + " " + unit;
		}
		catch(Exception e)
		{
			return "";
		}
	}
	
	/**
	 * *
	 * Gets the stored object back from the Base64 string stored in database.
	 *
	 * @param objectToTransform
	 * @return De-serialized object from string, or null on failure.
	 */
	public static synchronized Object deserialize(String objectToTransform) 
	{
		ByteArrayInputStream bi = null;
		ObjectInputStream ois = null;
	
		try 
		{
			byte[] data = Base64.decode(objectToTransform); 
			bi = new ByteArrayInputStream(data);
			ois = new ObjectInputStream(bi);
			return (ois.readObject());
		} 
		catch (Exception e) 
		{
			String msg = stackTraceToString(e);
			AppLog.logError("Exception while getting De-Serialized String ", e);
		} 
		finally 
		{
			try 
			{
				if (bi != null) 
				{
					bi.close();
				}
				if (ois != null) 
				{
					ois.close();
				}
			} 
			catch (IOException e) 
			{
				/* silently ignore */
			}
		}
		return null;
	}

	/**
	 * *
	 * Checks a string for a valid email format, and returns a boolean result.
	 * @param emailString2Check
	 * @return
	 */
	public static boolean isValidEmail(String emailString2Check)
	{
		boolean isValid = false;
		
		Pattern pattern = Pattern.compile(".+@.+\\.[a-z]+");
        Matcher matcher = pattern.matcher(emailString2Check);
        isValid = matcher.matches();
        if(isValid)
        {
        	return true;
        }    
        return false;
        
	}

	/**
	 * Rethrows the passed throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
	
}
