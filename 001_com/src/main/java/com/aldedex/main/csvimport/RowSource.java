/*
 * Sets the contract shared by row sources: rows come from nextRow until it returns null, the item
 * name for the current row from itemName2, and close releases the source. toReplaceableItem turns
 * one row table into a SimpleDB item, with one attribute per value. valueTooLong is raised there
 * when a single string value or its key exceeds 1024 characters; nothing in these classes clears
 * it.
 */
package com.aldedex.main.csvimport;

import com.amazonaws.services.simpledb.model.ReplaceableAttribute;
import com.amazonaws.services.simpledb.model.ReplaceableItem;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class RowSource {
	public boolean valueTooLong = false;
	
	public abstract Hashtable nextRow();
	public abstract String itemName2();
	/**
	 * Sources without offset reads get an empty table, never null.
	 */
	public Hashtable nextRowAt(long startPointer, long endPointer) { return new Hashtable();}
	public abstract void close();
	
	/**
	 * This method convert Hashtable to SimpleDb Replaceable Item. 
	 * @param attrs Hashtable of attribute and value.
	 * @param name Name of SimpleDB item name.
	 * @param replace if set to true then existing attribute values are replaced.
	 * @return Return the ReplaceableItem built from the attributes.
	 */
	public final ReplaceableItem toReplaceableItem(Hashtable attrs, String name, boolean replace) {
		ReplaceableItem item = new ReplaceableItem();
		// The name must not be null; it is trimmed before use.
		item.withName(name.trim());
		String key = "";
		String value = null;
		Vector vector = null;
		for (Enumeration e = attrs.keys() ; e.hasMoreElements() ;) {
			try {
				key = (String) e.nextElement();
				// Encoding to UTF-8 and decoding back returns the same text except that unpaired
				// surrogates are replaced.
				String newKey = new String(key.getBytes("UTF-8"), "UTF-8");
				key = newKey;
			} catch (UnsupportedEncodingException ex) {
				// keep the key as it is
			}
			Object _value = attrs.get(key);
			// Each element of a vector value becomes its own attribute under the same name:
			// {color: [red, blue]} gives color=red and color=blue. The 1024 length check below
			// applies only to single string values.
			if (_value instanceof Vector) { 
				vector = (Vector) _value;
				int size = vector.size();
				for (int i = 0; i < size; i++) {
					String newValue = null;
					value = (String) vector.elementAt(i);
					try {				
						newValue = new String(value.getBytes("UTF-8"), "UTF-8");							
						value = newValue;
					} catch (UnsupportedEncodingException ex) {
						newValue = value; 
					}						
					if (key != null && !key.equalsIgnoreCase("") && value != null) {
						item.withAttributes(new ReplaceableAttribute()
							.withName(key.trim())
							.withValue(value.trim())								
							.withReplace(replace));
					}
				}
				vector = null;
			} else {
				String newValue = null;
				value = (String) _value;
				try {				
					newValue = new String(value.getBytes("UTF-8"), "UTF-8");
					value = newValue;
				} catch (UnsupportedEncodingException ex) {
					newValue = value; 
				}					
				// The attribute is still added after the flag is set.
				if(value.length() > 1024 || key.length() > 1024) {					
					valueTooLong = true;					
				}
				if (key != null && !key.equalsIgnoreCase("") && value != null) {
					item.withAttributes(new ReplaceableAttribute()
						.withName(key.trim())
						.withValue(value.trim())
						.withReplace(replace));
				}
			}	
		}
		return item;
	}
}
