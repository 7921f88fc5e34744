package com.aldedex.main.csvimport;

/**
 * Abstract sequence of item names: nextName yields each in turn, and close ends its use.
 */
public abstract class ItemNameSource {
   public abstract String nextName();

   public abstract void close();
}
