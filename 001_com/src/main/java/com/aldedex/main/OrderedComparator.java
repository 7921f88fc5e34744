package com.aldedex.main;

import java.util.Comparator;
import java.util.Date;

/**
 * 
 * OrderedComparator implements Comparator which provide all compare option for Sorting
 *
 */
public final class OrderedComparator implements Comparator {
	/**
	 * ascending for holding status of ascending order.
	 */
	private boolean ascending = false;

	/**
	 * Constructor OrderedComparator with ascending order
	 * 
	 * @param accending
	 *            requested order; ascending order is always used
	 */
	public OrderedComparator(boolean accending) {
		// The argument is ignored. ascending is always true, so the reversed branches never run.
		ascending = true;
	}

	/**
	 * Method are compare o1 and o2 according to their state
	 * 
	 * @param o1
	 *            - Comapre Object 1
	 * @param o2
	 *            - Comapre Object 2
	 * @return int returning the comparison status
	 */
	@Override
	public final int compare(Object o1, Object o2) {
		
	
		// Nulls sort before every other value, and two nulls compare as equal.
		if (o1 == null && o2 == null) {
			return 0;
		} else if (o1 == null) {
			return -1;
		} else if (o2 == null) {
			return 1;
		}
		
		// Strings compare ignoring case, so "b" and "B" give 0. The casts assume both objects have
		// the same type; a Date against a String throws ClassCastException.
		if (o1 instanceof Comparable && o2 instanceof Comparable) {

			if (ascending) {
				
				if (o1 instanceof Date ) {
					return ((Date) o1).compareTo((Date) o2);
				} else if (o1 instanceof String) {
					
					return ((String) o1).compareToIgnoreCase((String) o2);
				} else {
					
					return ((Comparable) o1).compareTo((Comparable) o2);
				}
			} else {
				if(o2 instanceof Date){
					return ((Date) o2).compareTo((Date) o1);}
            	else if(o2 instanceof String )
            		return ((String) o2).compareToIgnoreCase((String)o1 );
            	else
            	return ((Comparable) o2).compareTo((Comparable) o1);				
			}
		} else {
			
			if (ascending) {
				
				// Objects that are not Comparable compare by their toString text, which sorts "10"
				// before "9".
				if (o1 instanceof Date) {
					return ((Date) o1).compareTo((Date) o2);
				} else if (o1 instanceof String ) {
					return ((String) o1).compareToIgnoreCase((String)o2);
				} else
					return o1.toString().compareTo(o2.toString());
			} else {
				if(o2 instanceof Date){
					return ((Date) o2).compareTo((Date) o1);}
            	else if(o2 instanceof String )
            		return ((String) o2).compareToIgnoreCase((String)o1 );
            	else
            	return o2.toString().compareTo(o1.toString());
			}
		}
	}
}
